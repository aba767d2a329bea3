/*
 * Wraps one CapitalCard, passed to the constructor, in a public mutable field.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.CapitalCard;

public class MyCardHolder {
    public CapitalCard myCard;

    public MyCardHolder(CapitalCard myCard) {
        this.myCard = myCard;
    }
}
