// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Shows a MapboxMap without map tiles: a plain background with the map's lines and markers
 * placed by Web Mercator projection around the camera target at the camera zoom (512 dp world at
 * zoom 0). getMapAsync delivers the map on the main thread through View.post. The lifecycle
 * methods have nothing to do here but are kept for the activities that forward them.
 */
public class MapView extends View {

    private static final int BACKGROUND = 0xFFEFEBE3;

    private final MapboxMap map = new MapboxMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        // Until moveCamera sets a target, only the background is drawn, while the SDK still
        // renders its map at a default camera.
        if (map.cameraPosition == null || map.cameraPosition.target == null) {
            return;
        }
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                float[] xy = project(line.getPoints().get(i));
                if (i == 0) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[0], xy[1]);
                }
            }
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        for (MarkerOptions marker : map.markers) {
            float[] xy = project(marker.getPosition());
            Bitmap bitmap = marker.getIcon().getBitmap();
            // The icon stands on its point: bottom centre at the position.
            canvas.drawBitmap(bitmap, xy[0] - bitmap.getWidth() / 2f, xy[1] - bitmap.getHeight(), null);
        }
    }

    private float[] project(LatLng point) {
        double scale = 512 * Math.pow(2, map.cameraPosition.zoom) * density;
        LatLng target = map.cameraPosition.target;
        double x = (mercatorX(point) - mercatorX(target)) * scale + getWidth() / 2.0;
        double y = (mercatorY(point) - mercatorY(target)) * scale + getHeight() / 2.0;
        return new float[]{(float) x, (float) y};
    }

    private static double mercatorX(LatLng point) {
        return (point.getLongitude() + 180) / 360;
    }

    private static double mercatorY(LatLng point) {
        double lat = Math.toRadians(point.getLatitude());
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
