/*
 * Holds one string in the public field password, null until assigned.
 */
package com.braredex.flight.event;

public class TokenHolder {
    public String password;
}
