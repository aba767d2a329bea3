/*
 * Groups three public strings, all null until the caller assigns them.
 */
package com.braredex.flight.event;

public class TextTriple {
    public String cityName;
    public String cityGps;
    public String type;
}
