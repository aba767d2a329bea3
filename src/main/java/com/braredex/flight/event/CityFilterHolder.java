/*
 * Wraps the FlightSearch passed to the constructor in a public, reassignable field.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.FlightSearch;

public class CityFilterHolder {
    public FlightSearch query;

    public CityFilterHolder(FlightSearch searchQuery) {
        query = searchQuery;
    }
}
