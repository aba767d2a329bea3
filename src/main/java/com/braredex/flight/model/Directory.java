package com.braredex.flight.model;

import java.util.List;

/**
 * 机场和航空公司列表
 */
public class Directory {
    /**
     * An airport entry: code, name, city and country.
     */
    public static class Airport {
        public String code;
        public String name;
        public String city;
        public String country;
    }
    public List<Airport> airports;

    /**
     * An airline entry, with a shortName kept apart from the full name.
     */
    public static class Airline {
        public String code;
        public String name;
        public String shortName;
        public String country;
    }
    public List<Airline> airlines;
}
