/*
 * Carries one RentFilterBean in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

import com.braredex.melbourne.data.RentFilterBean;

public class RentFilterHolder {
    public RentFilterBean rentFilter;
}
