/*
 * Wraps an airport search response. code and message report the outcome, and data holds the
 * matches plus three more Airport lists, all as nested plain fields named like the response keys.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 机场查询结果
 */
public class AirportSearchResponse {
    /**
     * 0 表示成功
     */
    public int code;
    public String message;
    public AirportSearchResult data;

    public static class AirportSearchResult {
        /**
         * 搜索结果
         */
        public List<Airport> searchAirports;
        public List<Airport> firstSectionAirports;
        public List<Airport> secondSectionAirports;
        public List<Airport> thirdSectionAirports;

        public static class Airport {
            public String airportCode;
            public String airportName;
            public String terminalName;
            /**
             * "纬度,经度"，可为空
             */
            public String location;
            /**
             * Coordinates also arrive as separate latitude and longitude strings, beside the
             * combined location.
             */
            public String latitude;
            public String longitude;
            public String cityCode;
            public String cityName;
            public String countryCode;
        }
    }
}
