/*
 * Flat record of one company entry: id, name, city, icon, office address, status and timestamps,
 * all as strings.
 */
package com.braredex.melbourne.data;

public class CompanyListResult {
    public String city;
    public String created_at;
    public String deleted_at;
    public String icon;
    public String id;
    public String name;
    public String office_address;
    public String status;
    public String updated_at;
}
