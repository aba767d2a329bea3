package com.braredex.melbourne.event;

import com.braredex.melbourne.data.CouponResult;

/**
 * Holds one coupon result. The field is null until it is set.
 */
public class CouponResultHolder {
    public CouponResult coupon;
}
