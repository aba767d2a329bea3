/*
 * Holds the maximum price, maximum distance and currency label for all listings, houses and
 * apartments as three Limits objects mapped from JSON.
 */
package com.braredex.flight.model;

/**
 * 学校周边租房的筛选范围，按房源类型分
 */
public class RentFilterLimits {
    public Limits all;
    public Limits house;
    public Limits apartment;

    public static class Limits {
        public int maxPrice;
        public int maxDistance;
        /**
         * 货币符号
         */
        public String label;
    }
}
