// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
