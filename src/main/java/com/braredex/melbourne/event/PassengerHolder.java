/*
 * Carries one Passenger2 in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.Passenger2;

public class PassengerHolder {
    public Passenger2 passenger;
}
