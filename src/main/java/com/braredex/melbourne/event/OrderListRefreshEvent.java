/*
 * Empty marker type. Instances carry no data; the type is the signal.
 */
package com.braredex.melbourne.event;

public class OrderListRefreshEvent {
}
