package com.braredex.melbourne.event;

import com.braredex.melbourne.data.Passenger;

/**
 * Same shape as PassengerHolder. Only the separate type keeps the two apart.
 */
public class SecondPassengerHolder {
    public Passenger passenger;
}
