// Stand-in for the Mapbox Android SDK map classes (com.mapbox.mapboxsdk), whose native renderer cannot load here; written from the app's calls.
package com.mapbox.mapboxsdk.geometry;

/**
 * A point given as latitude and longitude in degrees.
 */
public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
