package com.braredex.melbourne.event;

import com.braredex.melbourne.data.Passenger;

/**
 * Carries one passenger as a public field; it stays null until a caller assigns it.
 */
public class PassengerHolder {
    public Passenger passenger;
}
