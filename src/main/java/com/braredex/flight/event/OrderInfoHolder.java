/*
 * Stores the CapitalCard given to the constructor in a public field, kept by reference.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.CapitalCard;

public class OrderInfoHolder {
    public CapitalCard card;

    public OrderInfoHolder(CapitalCard capitalCard) {
        card = capitalCard;
    }
}
