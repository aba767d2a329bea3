/*
 * Empty marker type with no fields; it signals by its type alone.
 */
package com.braredex.melbourne.event;

public class LeavePayEvent {
}
