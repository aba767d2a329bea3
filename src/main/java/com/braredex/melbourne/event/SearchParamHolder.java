package com.braredex.melbourne.event;

import com.braredex.melbourne.data.SearchParamBean;

/**
 * Wraps search parameters by reference, with no copy; null is accepted.
 */
public class SearchParamHolder {
    public SearchParamBean searchParam;

    public SearchParamHolder(SearchParamBean searchParam) {
        this.searchParam = searchParam;
    }
}
