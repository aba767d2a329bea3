/*
 * Wraps a FlightSearch given to the constructor in a public field, kept by reference.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.FlightSearch;

public class SearchFilterHolder {
    public FlightSearch query;

    public SearchFilterHolder(FlightSearch searchQuery) {
        query = searchQuery;
    }
}
