package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 生成接送机订单后返回的订单号
 */
public class Notice extends BaseModel {
    /**
     * Id of the car order just generated; sorting and display fields come from BaseModel.
     */
    @SerializedName("content")
    public String orderId;
}
