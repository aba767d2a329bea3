package com.braredex.flight.model;

/**
 * "我的" -> 旅客备注
 */
public class Note {
    /**
     * Traveler note text; null until assigned.
     */
    public String note;
}
