/*
 * Adds an order id string to whatever BaseModel carries.
 */
package com.braredex.melbourne.data;

import com.braredex.flight.model.BaseModel;

public class CarGenerateOrderResult extends BaseModel {
    public String orderId;
}
