/*
 * Gson target for the WeChat userinfo reply, keeping only the nickname and avatar image URL.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 userinfo 接口的返回
 */
public class WechatUserInfo {
    public String nickname;
    /**
     * 微信接口字段名为 headimgurl
     */
    @SerializedName("headimgurl")
    public String headImgUrl;
}
