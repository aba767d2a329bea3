// Stand-in for the MultiImageSelector Rx fork (me.nereo.multi_image_selector), not served here; written from the app's calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Headless activity (no layout) behind MultiImageSelector: starts the system image picker and
 * passes the chosen images' file paths to the waiting subscriber, then finishes. A content: Uri
 * is copied into the cache directory so that a plain file path can be handed back.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_KEY = "multi_image_selector_key";
    private static final String EXTRA_MULTIPLE = "multi_image_selector_multiple";
    private static final int REQUEST_IMAGE = 1;

    private static final Map<String, Subscriber<? super List<String>>> waiting = new HashMap<>();
    private static int nextKey;

    static Intent newIntent(Context context, boolean multiple, Subscriber<? super List<String>> subscriber) {
        String key = String.valueOf(nextKey++);
        waiting.put(key, subscriber);
        return new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_MULTIPLE, multiple);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        try {
            startActivityForResult(intent, REQUEST_IMAGE);
        } catch (ActivityNotFoundException e) {
            deliver(new ArrayList<String>(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        IOException error = null;
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            try {
                for (Uri uri : uris) {
                    paths.add(toPath(uri));
                }
            } catch (IOException e) {
                error = e;
            }
        }
        deliver(paths, error);
    }

    private void deliver(List<String> paths, IOException error) {
        Subscriber<? super List<String>> subscriber = waiting.remove(getIntent().getStringExtra(EXTRA_KEY));
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            if (error != null) {
                subscriber.onError(error);
            } else {
                if (!paths.isEmpty()) {
                    subscriber.onNext(paths);
                }
                subscriber.onCompleted();
            }
        }
        finish();
    }

    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "multi_image_selector");
        dir.mkdirs();
        File file = File.createTempFile("picked", ".jpg", dir);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
