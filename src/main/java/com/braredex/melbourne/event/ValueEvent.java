/*
 * Carries one string value in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

public class ValueEvent {
    public String value;
}
