package com.braredex.melbourne.data;

public class CarGenerateOrderResult extends BaseData {
    public String orderId;
}
