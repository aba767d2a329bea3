/*
 * Empty marker type with no fields; the type alone is the signal.
 */
package com.braredex.melbourne.event;

public class CooperationRefreshEvent {
}
