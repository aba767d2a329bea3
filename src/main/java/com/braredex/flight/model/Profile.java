/*
 * Holds the user's name, phone, email, zip code and address, all as strings.
 */
package com.braredex.flight.model;

/**
 * "我的"->"信息管理"数据实体
 */
public class Profile {
    public String name;
    public String phone;
    public String email;
    public String zipCode;
    public String address;
}
