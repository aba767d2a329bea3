// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.camera;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
