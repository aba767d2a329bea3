/*
 * Same shape as SearchParamHolder, but a distinct type holding another FlightSearch.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.FlightSearch;

public class SecondSearchParamHolder {
    public FlightSearch searchParam;

    public SecondSearchParamHolder(FlightSearch searchParam) {
        this.searchParam = searchParam;
    }
}
