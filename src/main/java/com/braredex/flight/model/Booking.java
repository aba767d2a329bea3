/*
 * Holds one booking: an int status and an itinerary whose segments each give an airline, a flight
 * number, two airports and two times.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 历史预订队列
 */
public class Booking {

    public static class Itinerary {
        public static class Segment {
            public String airline;
            public String flightNo;
            public String departAirport;
            public String arriveAirport;
            public String departTime;
            public String arriveTime;
        }
        /**
         * The legs in the order the JSON lists them.
         */
        public List<Segment> segments;
    }

    public int status;
    public Itinerary detail;
}
