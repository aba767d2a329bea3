/*
 * Pairs an int hid with an int type; there is no other data or logic.
 */
package com.braredex.melbourne.data;

public class WebToHouseDetailResult {
    public int hid;
    public int type;
}
