// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.camera;

/**
 * A camera move, made by CameraUpdateFactory and applied with MapboxMap.moveCamera.
 */
public class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }
}
