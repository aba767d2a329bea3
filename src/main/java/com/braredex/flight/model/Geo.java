/*
 * Holds a geocoding reply: an int status code and a result whose POI list gives a name and a
 * latitude and longitude pair as doubles for each place.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * Geo API
 */
public class Geo {
    public Status status;

    public static class Status {
        public int code;
    }

    public static class Result {
        public List<Location> pois;

        public static class Location {
            public String name;
            public LatLng2 location;

            public static class LatLng2 {
                public double latitude;
                public double longitude;
            }
        }
    }
    public Result result;
}
