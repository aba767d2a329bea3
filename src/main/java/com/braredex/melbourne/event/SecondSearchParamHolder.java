package com.braredex.melbourne.event;

import com.braredex.melbourne.data.SearchParamBean;

/**
 * Same content as SearchParamHolder. The distinct type lets both be sent without being confused.
 */
public class SecondSearchParamHolder {
    public SearchParamBean searchParam;

    public SecondSearchParamHolder(SearchParamBean searchParam) {
        this.searchParam = searchParam;
    }
}
