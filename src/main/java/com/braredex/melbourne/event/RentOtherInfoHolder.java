/*
 * Carries one FlightInfo in the public field rentOtherInfo, null until assigned.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.FlightInfo;

public class RentOtherInfoHolder {
    public FlightInfo rentOtherInfo;
}
