/*
 * Declares an empty class, so instances carry nothing beyond their type.
 */
package com.braredex.flight.event;

public class InitOrderEntry {
}
