package com.braredex.melbourne.event;

import com.braredex.melbourne.data.MyCardBean;

/**
 * Wraps a card, kept as the given reference with no copy; null is accepted.
 */
public class MyCardHolder {
    public MyCardBean myCard;

    public MyCardHolder(MyCardBean myCard) {
        this.myCard = myCard;
    }
}
