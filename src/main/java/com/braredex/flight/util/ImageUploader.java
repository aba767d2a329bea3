/*
 * Turns picture bytes or a file into the address of an uploaded picture. compress(File, key) reads
 * the file and hands the bytes to compress(byte[]). That method scales and re-encodes them, then
 * passes the result to upload. upload calls post, whose ProgressBody pushes partial results into
 * the same subscriber while OkHttp writes the body, before upload emits the final result. One
 * lazily built OkHttpClient and one Gson serve every upload.
 */
package com.braredex.flight.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.flight.AppConfig;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.network.NetworkInterceptor;
import com.braredex.flight.network.SignInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片压缩与上传。
 * An upload is a multipart POST of the picture (part "file") to AppConfig.BASE_URL + UPLOAD_PATH;
 * the reply is the usual envelope whose data is the stored picture's address.
 * Uploads report progress: results below 1 carry only progress, the last one has progress 1 and
 * path set to the address. All work runs on the io scheduler.
 */
public class ImageUploader {

    public static final String UPLOAD_PATH = "upload/image";

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /**
     * Built on first use by client(), which is synchronized so that concurrent uploads end up
     * sharing one instance.
     */
    private static OkHttpClient client;
    private static Gson gson = new Gson();

    /**
     * A new object is made for each emission. Progress-only results leave path and key null.
     */
    public static class CompressResult {
        /** the key passed to compress(File, String) */
        public String key;
        /** address of the uploaded picture, set once progress is 1 */
        public String path;
        /** 0 … 1 */
        public float progress;
    }

    /**
     * Uploads the bytes as they are.
     */
    public static Observable<CompressResult> upload(final byte[] bytes) {
        // The OnSubscribe runs once per subscription, so each subscriber triggers its own POST.
        // post blocks until the reply, emitting partial results before the final one.
        return Observable.create(new Observable.OnSubscribe<CompressResult>() {
            @Override
            public void call(Subscriber<? super CompressResult> subscriber) {
                try {
                    CompressResult result = new CompressResult();
                    result.path = post(bytes, subscriber);
                    result.progress = 1f;
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Compresses the picture, then uploads it with progress.
     */
    public static Observable<CompressResult> compress(final byte[] bytes) {
        // fromCallable defers the decode and encode until subscription, when they run on the io
        // scheduler.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return compressImage(bytes);
            }
        }).flatMap(new Func1<byte[], Observable<CompressResult>>() {
            @Override
            public Observable<CompressResult> call(byte[] compressed) {
                return upload(compressed);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Compresses and uploads the file and emits only the finished result, with key set.
     */
    public static Observable<CompressResult> compress(final File file, final String key) {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return FileUtils.readBytes(file.getPath());
            }
        }).flatMap(new Func1<byte[], Observable<CompressResult>>() {
            @Override
            public Observable<CompressResult> call(byte[] bytes) {
                // last() drops the progress results and passes on only the finished one, which
                // carries the address.
                return compress(bytes).last();
            }
        }).map(new Func1<CompressResult, CompressResult>() {
            @Override
            public CompressResult call(CompressResult result) {
                // Only the final result gets the key. It is set on the same object upload emitted.
                result.key = key;
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Scales the picture down to MAX_SIDE and re-encodes it as JPEG. Bytes that do not decode as a
     * picture are returned unchanged.
     */
    private static byte[] compressImage(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sampleSize = 1;
        // The sample size doubles until the long side, divided by it with integer division, fits.
        // For example, 4000x3000 gives 4000, then 2000, then 1000, so sampleSize is 4 and the
        // decode is about 1000x750. A 2600 px side ends at 650, not 1280, because only powers of
        // two are tried.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off so that this decode produces real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            return bytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is always JPEG, whatever the input format, which matches the image/jpeg type
        // and the "image.jpg" name used in post.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // The bitmap is not used after encoding, so its pixel memory is released right away.
        bitmap.recycle();
        return out.toByteArray();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // SignInterceptor, as an application interceptor, runs once per call before
            // NetworkInterceptor, which sees each request actually sent on the network.
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new SignInterceptor())
                    .addNetworkInterceptor(new NetworkInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * @return the address in the reply's data
     */
    private static String post(byte[] bytes, Subscriber<? super CompressResult> subscriber) throws IOException {
        // A single form part named "file". Its content type and length come from ProgressBody.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpg", new ProgressBody(bytes, subscriber))
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + UPLOAD_PATH)
                .post(body)
                .build();
        // execute is synchronous, so ProgressBody.writeTo runs on this io thread while the request
        // is sent. Its progress results therefore always come before the final one.
        Response response = client().newCall(request).execute();
        try {
            // A non-2xx status is raised as IOException, so the subscriber's onError sees it.
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            ApiResponse<String> reply = gson.fromJson(response.body().string(),
                    new TypeToken<ApiResponse<String>>() {
                    }.getType());
            // The envelope's data string becomes CompressResult.path.
            return reply.data;
        } finally {
            // Closing in finally releases the connection on success and on failure alike.
            response.close();
        }
    }

    /**
     * Picture part that reports how much of it has been written. It stops short of 1, which is
     * kept for the finished result.
     */
    private static class ProgressBody extends RequestBody {
        /**
         * The picture bytes to send, the same array the caller passed in.
         */
        private final byte[] bytes;
        /**
         * The subscriber that receives the progress results during the write.
         */
        private final Subscriber<? super CompressResult> subscriber;

        ProgressBody(byte[] bytes, Subscriber<? super CompressResult> subscriber) {
            this.bytes = bytes;
            this.subscriber = subscriber;
        }

        @Override
        public MediaType contentType() {
            return JPEG;
        }

        @Override
        public long contentLength() {
            // The exact length lets the multipart body declare its total size.
            return bytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            int written = 0;
            // Writes in 8 KB chunks. With 20000 bytes, it reports 0.4096 after 8192 bytes, 0.8192
            // after 16384, and nothing after the last chunk. An empty array writes and reports
            // nothing.
            while (written < bytes.length) {
                int count = Math.min(8192, bytes.length - written);
                sink.write(bytes, written, count);
                written += count;
                if (written < bytes.length) {
                    CompressResult result = new CompressResult();
                    result.progress = (float) written / bytes.length;
                    subscriber.onNext(result);
                }
            }
        }
    }
}
