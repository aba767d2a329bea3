/*
 * Holds a single Passenger2 in a public field that starts as null.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.Passenger2;

public class AccountHolder {
    public Passenger2 passenger;
}
