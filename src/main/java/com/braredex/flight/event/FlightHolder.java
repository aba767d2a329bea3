/*
 * Holds one FlightInfo in the public field otherInfo, null until set.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.FlightInfo;

public class FlightHolder {
    public FlightInfo otherInfo;
}
