/*
 * Plain file helpers. readBytes copies a file through an 8 KB buffer into memory, and
 * readFileBytes is another name for it.
 */
package com.braredex.flight.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Reads the whole file. A read failure is rethrown unchecked, so inside an Rx chain it reaches
     * the subscriber's error callback.
     */
    public static byte[] readBytes(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop. Each chunk is appended in the
            // order it was read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // in stays null when the FileInputStream constructor itself failed, so there is
            // nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A failure to close is only printed, and the bytes already read are still
                    // returned.
                    e.printStackTrace();
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Same as readBytes, including its unchecked rethrow.
     */
    public static byte[] readFileBytes(String path) {
        return readBytes(path);
    }
}
