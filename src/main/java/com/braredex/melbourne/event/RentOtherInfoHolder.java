package com.braredex.melbourne.event;

import com.braredex.melbourne.data.RentOtherInfoBean;

/**
 * Holds one rent info object. The field stays null until a caller assigns it.
 */
public class RentOtherInfoHolder {
    public RentOtherInfoBean rentOtherInfo;
}
