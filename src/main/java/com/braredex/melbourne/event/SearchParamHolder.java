/*
 * Wraps one FlightSearch, supplied through the constructor, in a public mutable field.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.FlightSearch;

public class SearchParamHolder {
    public FlightSearch searchParam;

    public SearchParamHolder(FlightSearch searchParam) {
        this.searchParam = searchParam;
    }
}
