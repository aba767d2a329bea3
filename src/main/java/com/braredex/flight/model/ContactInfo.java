/*
 * A plain holder for a contact's name, mobile number and dialing code.
 */
package com.braredex.flight.model;

/**
 * 上次使用的用车联系人
 */
public class ContactInfo {
    public String name;
    public String mobile;
    /**
     * 电话区号，如 +61
     */
    public String countryCode;
}
