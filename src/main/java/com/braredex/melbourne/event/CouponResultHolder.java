/*
 * Carries one Coupon in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

import com.braredex.flight.model.Coupon;

public class CouponResultHolder {
    public Coupon coupon;
}
