/*
 * Has no members at all, so instances hold no data.
 */
package com.braredex.flight.event;

public class ExtraInfo {
}
