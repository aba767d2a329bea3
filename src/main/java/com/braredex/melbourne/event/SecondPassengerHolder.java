/*
 * A distinct type with PassengerHolder's shape: one Passenger2 in a public field.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.Passenger2;

public class SecondPassengerHolder {
    public Passenger2 passenger;
}
