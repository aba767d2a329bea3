// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Makes marker icons from drawable resources.
 */
public class IconFactory {

    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    /**
     * Makes a new factory on every call, while the SDK hands out one shared instance.
     */
    public static IconFactory getInstance(Context context) {
        return new IconFactory(context.getApplicationContext());
    }

    /**
     * Draws the resource (bitmap or vector drawable) at its intrinsic size, 1 px if it has none.
     */
    public Icon fromResource(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new Icon(bitmap);
    }
}
