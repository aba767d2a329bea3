/*
 * Gson-mapped user profile with every field kept as a string; only id names its JSON key
 * explicitly, the others match their field names.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料
 */
public class UserInfo2 {
    /**
     * 用户 id
     */
    @SerializedName("id")
    public String id;
    public String name;
    public String nickname;
    public String avatar;
    /**
     * "0" 为男
     */
    public String gender;
    public String birthday;
    public String constellation;
    public String email;
    /**
     * 手机号
     */
    public String tel;
    /**
     * 电话区号，不含 +
     */
    public String areaCode;
}
