/*
 * A plain holder for the most recent housing-search order: the requester, the school, the house
 * and the rent terms, with every value kept as a string.
 */
package com.braredex.flight.model;

/**
 * 最新的找房订单
 */
public class FindOrder {
    public String name;
    public String avatarUrl;
    /**
     * "0".."3"
     */
    public String gender;
    public String school;
    public String schoolId;
    public String schoolName;
    public String schoolKey;
    public String houseId;
    /**
     * "1" 日租 "2" 周租 "3" 月租 "4" 年租
     */
    public String rentType;
    public String roomType;
    public String startDate;
    public String endDate;
    public String price;
    public String currency;
}
