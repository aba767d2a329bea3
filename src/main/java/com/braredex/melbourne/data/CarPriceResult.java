/*
 * Lists price quotes, one per vehicle type, each with seat and luggage capacity, fees and support
 * flags.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class CarPriceResult {

    public List<CarsEntity> cars;

    public static class CarsEntity {

        public String vehicleType;
        public String catTitle;
        public String seatNumber;
        public String luggageNumber;
        public String luggageDesc;
        /**
         * Fees and price are whole ints, so any fractional amount cannot be held; the flags below
         * are plain booleans that default to false.
         */
        public int pickupFee;
        public String estTime;
        public int price;
        public String priceMark;
        public String distance;
        public int childSeatFee;
        public boolean isSupportPickup;
        public boolean isSupportChildSeat;
        public boolean isMustChildSeat;
    }
}
