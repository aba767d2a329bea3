package com.braredex.flight.event;

import com.braredex.flight.model.FlightItem;

public class HotelHolder {
    public FlightItem hotel;

    public HotelHolder(FlightItem item) {
        hotel = item;
    }
}
