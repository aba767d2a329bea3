// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView: its camera and the markers and lines added to it. Each change
 * redraws the view.
 */
public class MapboxMap {

    private final MapView mapView;
    final List<MarkerOptions> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    CameraPosition cameraPosition;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The stand-in draws every style the same way.
     */
    public void setStyleUrl(String styleUrl) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition();
        mapView.invalidate();
    }

    /**
     * Returns nothing here, while the SDK returns the Marker it adds; addPolyline likewise returns
     * no Polyline.
     */
    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
        mapView.invalidate();
    }

    public void addPolyline(PolylineOptions polylineOptions) {
        polylines.add(polylineOptions);
        mapView.invalidate();
    }
}
