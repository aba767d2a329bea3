/*
 * Empty marker type with no fields; only its type matters.
 */
package com.braredex.melbourne.event;

public class RefreshEvent {
}
