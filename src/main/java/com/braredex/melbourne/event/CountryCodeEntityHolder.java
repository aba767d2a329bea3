/*
 * Carries one CountryCodeData entry in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

import com.braredex.melbourne.data.CountryCodeData;

public class CountryCodeEntityHolder {
    public CountryCodeData.ListEntity countryCodeItem;
}
