package com.braredex.melbourne.data;

/**
 * Reply of AirTicket/order/allow; only whether the call succeeds is used, so no field is read.
 */
public class FlightAllowData {
}
