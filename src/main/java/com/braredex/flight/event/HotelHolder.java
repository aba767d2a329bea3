/*
 * Holds a FlightItem in the public field school, set by the constructor.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.FlightItem;

public class HotelHolder {
    public FlightItem school;

    public HotelHolder(FlightItem school) {
        this.school = school;
    }
}
