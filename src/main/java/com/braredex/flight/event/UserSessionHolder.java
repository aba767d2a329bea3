/*
 * Holds one CountryCodeData2.CountryCode in the public field country, initially null.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.CountryCodeData2;

public class UserSessionHolder {
    public CountryCodeData2.CountryCode country;
}
