/*
 * Holds a single Coupon object in the public field named coupons.
 */
package com.braredex.flight.event;

import com.braredex.flight.model.Coupon;

public class CouponHolder {
   public Coupon coupons;
}
