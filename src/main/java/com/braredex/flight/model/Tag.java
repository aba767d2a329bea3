package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 生成机票订单后返回的订单号
 */
public class Tag {
    /**
     * Id of the order just generated.
     */
    @SerializedName("label")
    public String orderId;
}
