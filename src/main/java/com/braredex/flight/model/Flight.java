/*
 * One page of a flight search: status and nextToken drive paging, and items holds the flights.
 * Only FlightItem and its FlightSegment are Parcelable, so a single flight can be handed to
 * another screen while the page object cannot. FlightItem nests two FlightSegment lists and reuses
 * FlightOrder's RuleBean for its rules. Parceling a FlightItem therefore writes the segments
 * through FlightSegment's writer and the rule through RuleBean's own writer.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 机票查询结果的一页
 */
public class Flight {
    /**
     * "E" 表示查询结束
     */
    public String status;
    /**
     * 下一页的查询令牌
     */
    public String nextToken;
    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<FlightItem> items;

    /**
     * 一个航班（含去程和返程）
     */
    public static class FlightItem implements Parcelable {
        public String flightId;
        public int ticketType;
        /**
         * "C" 为商务舱
         */
        public String cabinClass;
        public String price;
        public int stopCount;
        public int transferCount;
        public int stopoverCount;
        /**
         * 去程飞行分钟数
         */
        public long goFlyTime;
        public long returnFlyTime;
        /**
         * 去程飞行时长文字
         */
        public String goFlightTime;
        public String returnFlightTime;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        public String goDepartureTime;
        public String goArrivalTime;
        public String returnDepartureTime;
        public String returnArrivalTime;
        /**
         * 到达日比出发日多的天数
         */
        public int goAddDays;
        public int returnAddDays;
        /**
         * 承运航司
         */
        public List<String> goCarriers;
        public List<String> returnCarriers;
        public List<FlightSegment> goSegments;
        public List<FlightSegment> returnSegments;
        public FlightOrder.FlightDetail.RuleBean rule;

        /**
         * 航段
         */
        public static class FlightSegment implements Parcelable {
            public String flightNo;
            public String airlineName;
            public String airlineLogo;
            public String aircraftModel;
            public String cabinName;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            public String departTime;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            public String arriveTime;
            public String departCity;
            public String arriveCity;
            public String departAirport;
            public String arriveAirport;
            public String departTerminal;
            public String arriveTerminal;
            /**
             * 经停城市
             */
            public String stopCity;
            /**
             * 中转城市
             */
            public String transferCity;

            public FlightSegment() {
            }

            /**
             * Reads fifteen strings in the order writeToParcel writes them; a string written as
             * null reads back as null.
             */
            protected FlightSegment(Parcel in) {
                flightNo = in.readString();
                airlineName = in.readString();
                airlineLogo = in.readString();
                aircraftModel = in.readString();
                cabinName = in.readString();
                departTime = in.readString();
                arriveTime = in.readString();
                departCity = in.readString();
                arriveCity = in.readString();
                departAirport = in.readString();
                arriveAirport = in.readString();
                departTerminal = in.readString();
                arriveTerminal = in.readString();
                stopCity = in.readString();
                transferCity = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(flightNo);
                dest.writeString(airlineName);
                dest.writeString(airlineLogo);
                dest.writeString(aircraftModel);
                dest.writeString(cabinName);
                dest.writeString(departTime);
                dest.writeString(arriveTime);
                dest.writeString(departCity);
                dest.writeString(arriveCity);
                dest.writeString(departAirport);
                dest.writeString(arriveAirport);
                dest.writeString(departTerminal);
                dest.writeString(arriveTerminal);
                dest.writeString(stopCity);
                dest.writeString(transferCity);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * FlightItem's constructor uses this CREATOR through createTypedArrayList to rebuild
             * each element of goSegments and returnSegments.
             */
            public static final Creator<FlightSegment> CREATOR = new Creator<FlightSegment>() {
                @Override
                public FlightSegment createFromParcel(Parcel in) {
                    return new FlightSegment(in);
                }

                @Override
                public FlightSegment[] newArray(int size) {
                    return new FlightSegment[size];
                }
            };
        }

        public FlightItem() {
        }

        /**
         * Must mirror writeToParcel field by field: strings, ints, longs and lists are read in
         * their write order. A mismatch in type or position shifts every value read after it.
         */
        protected FlightItem(Parcel in) {
            flightId = in.readString();
            ticketType = in.readInt();
            cabinClass = in.readString();
            price = in.readString();
            stopCount = in.readInt();
            transferCount = in.readInt();
            stopoverCount = in.readInt();
            goFlyTime = in.readLong();
            returnFlyTime = in.readLong();
            goFlightTime = in.readString();
            returnFlightTime = in.readString();
            goDepartureTime = in.readString();
            goArrivalTime = in.readString();
            returnDepartureTime = in.readString();
            returnArrivalTime = in.readString();
            goAddDays = in.readInt();
            returnAddDays = in.readInt();
            // createStringArrayList and createTypedArrayList return null for a list written as
            // null and a new ArrayList otherwise, so the carrier and segment lists may be null
            // after the round trip.
            goCarriers = in.createStringArrayList();
            returnCarriers = in.createStringArrayList();
            goSegments = in.createTypedArrayList(FlightSegment.CREATOR);
            returnSegments = in.createTypedArrayList(FlightSegment.CREATOR);
            // writeParcelable stored the class name before the data. RuleBean's class loader lets
            // readParcelable resolve it and find RuleBean.CREATOR, and a null rule reads back as
            // null.
            rule = in.readParcelable(FlightOrder.FlightDetail.RuleBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flightId);
            dest.writeInt(ticketType);
            dest.writeString(cabinClass);
            dest.writeString(price);
            dest.writeInt(stopCount);
            dest.writeInt(transferCount);
            dest.writeInt(stopoverCount);
            // The two fly times are longs, so the constructor must call readLong for them at the
            // same position.
            dest.writeLong(goFlyTime);
            dest.writeLong(returnFlyTime);
            dest.writeString(goFlightTime);
            dest.writeString(returnFlightTime);
            dest.writeString(goDepartureTime);
            dest.writeString(goArrivalTime);
            dest.writeString(returnDepartureTime);
            dest.writeString(returnArrivalTime);
            dest.writeInt(goAddDays);
            dest.writeInt(returnAddDays);
            // writeStringList and writeTypedList write a -1 length for a null list, which the
            // create methods turn back into null.
            dest.writeStringList(goCarriers);
            dest.writeStringList(returnCarriers);
            dest.writeTypedList(goSegments);
            dest.writeTypedList(returnSegments);
            // flags is passed on so the nested RuleBean writer sees the same write flags.
            dest.writeParcelable(rule, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The CREATOR that readParcelable and createTypedArrayList look up to rebuild a
         * FlightItem.
         */
        public static final Creator<FlightItem> CREATOR = new Creator<FlightItem>() {
            @Override
            public FlightItem createFromParcel(Parcel in) {
                return new FlightItem(in);
            }

            @Override
            public FlightItem[] newArray(int size) {
                return new FlightItem[size];
            }
        };
    }
}
