/*
 * Holds one orderId string in a public field, null until it is set.
 */
package com.braredex.flight.event;

public class CodeHolder {
    public String orderId;
}
