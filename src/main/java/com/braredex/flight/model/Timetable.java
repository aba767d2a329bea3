package com.braredex.flight.model;

import java.util.List;

/**
 * "我的"->“时刻表”
 */
public class Timetable {
    public static class TimetableEntry {
        public String airline;
        public String flightNo;
        public String departTime;
        public String departAirport;
        public String arriveTime;
        public String arriveAirport;
        public int duration;
    }
    /**
     * Timetable entries, each one flight with airports, times and an int duration.
     */
    public List<TimetableEntry> schedules;
}
