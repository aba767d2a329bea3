package com.braredex.melbourne.event;

import com.braredex.melbourne.data.SearchSchoolResult;

/**
 * Wraps a school search result, kept as the given reference.
 */
public class SearchSchoolResultHolder {
    public SearchSchoolResult searchSchoolResult;

    public SearchSchoolResultHolder(SearchSchoolResult searchSchoolResult) {
        this.searchSchoolResult = searchSchoolResult;
    }
}
