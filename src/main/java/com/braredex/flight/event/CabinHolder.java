/*
 * Holds one RentFilter in the public field filter, null until assigned.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.RentFilter;

public class CabinHolder {
    public RentFilter filter;
}
