/*
 * Gson target for the WeChat token reply; openid and unionid map by their own names.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 access_token 接口的返回
 */
public class WechatTokenInfo {
    /**
     * 微信接口字段名为 access_token
     */
    @SerializedName("access_token")
    public String accessToken;
    public String openid;
    public String unionid;
}
