/*
 * Wraps one FlightItem, given at construction, in the public field searchSchoolResult.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.FlightItem;

public class SearchSchoolResultHolder {
    public FlightItem searchSchoolResult;

    public SearchSchoolResultHolder(FlightItem searchSchoolResult) {
        this.searchSchoolResult = searchSchoolResult;
    }
}
