/*
 * Same shape as CountryCodeEntityHolder: one country entry in a public field.
 */
package com.braredex.melbourne.event;

import com.braredex.melbourne.data.CountryCodeData;

public class CountryCodeItemHolder {
    public CountryCodeData.ListEntity countryCodeItem;
}
