package com.braredex.flight.event;

import com.braredex.flight.model.CapitalCard;

public class OrderInfoHolder {
    public CapitalCard order;

    public OrderInfoHolder(CapitalCard capitalCard) {
        order = capitalCard;
    }
}
