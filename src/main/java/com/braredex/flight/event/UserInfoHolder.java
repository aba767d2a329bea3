/*
 * Holds one CountryCodeData2.CountryCode in a public field, null until assigned.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.CountryCodeData2;

public class UserInfoHolder {
    public CountryCodeData2.CountryCode countryCode;

}
