/*
 * Models an airport transfer order: route, use time, car, contact, driver details, total price,
 * payment options, coupons and status history, plus nested Car and TransferOrderItem types.
 * Everything is Parcelable. The Parcel constructor reads strings, one int, a nested Car, more
 * strings, a nested PayInfo and two typed lists in exactly the order writeToParcel writes them.
 * Unlike RentOrder, status here is a string while orderType stays an int.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 接送机订单
 */
public class TransportOrder implements Parcelable {
    public String orderId;
    /**
     * status is text and reads null when absent, while orderType is an int and reads 0.
     */
    public String status;
    public int orderType;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String useTime;
    public String flightNum;
    public String startPlace;
    public String startPlaceDetail;
    public String arrivePlace;
    public String arrivePlaceDetail;
    /**
     * Written with writeParcelable, so Car travels as a nested object with its class name.
     */
    public Car car;
    public String contactName;
    public String areaCode;
    public String mobile;
    public String wechat;
    public String driverName;
    public String driverPhone;
    public String driverWechat;
    /**
     * The total is text as received and is not parsed here.
     */
    public String totalPrice;
    public PayInfo payInfo;
    public List<Coupon> coupons;
    public List<TransferOrderItem> statusList;

    /**
     * Holds model and description strings, parceled in that order.
     */
    public static class Car implements Parcelable {
        public String model;
        public String description;

        public Car() {
        }

        /**
         * Reads model then description, matching writeToParcel.
         */
        protected Car(Parcel in) {
            model = in.readString();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(model);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Car> CREATOR = new Creator<Car>() {
            @Override
            public Car createFromParcel(Parcel in) {
                return new Car(in);
            }

            @Override
            public Car[] newArray(int size) {
                return new Car[size];
            }
        };
    }

    /**
     * 状态记录
     */
    public static class TransferOrderItem implements Parcelable {
        /**
         * Each record is a status and a time, both strings. Unlike RentOrder's records there is no
         * reason field, so the two record types cannot be swapped in a Parcel.
         */
        public String status;
        public String time;

        public TransferOrderItem() {
        }

        /**
         * Reads status then time, matching writeToParcel.
         */
        protected TransferOrderItem(Parcel in) {
            status = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild each status record.
         */
        public static final Creator<TransferOrderItem> CREATOR = new Creator<TransferOrderItem>() {
            @Override
            public TransferOrderItem createFromParcel(Parcel in) {
                return new TransferOrderItem(in);
            }

            @Override
            public TransferOrderItem[] newArray(int size) {
                return new TransferOrderItem[size];
            }
        };
    }

    public TransportOrder() {
    }

    /**
     * Each read pairs with the write at the same position in writeToParcel. Changing one side only
     * misaligns every later field.
     */
    protected TransportOrder(Parcel in) {
        orderId = in.readString();
        status = in.readString();
        orderType = in.readInt();
        useTime = in.readString();
        flightNum = in.readString();
        startPlace = in.readString();
        startPlaceDetail = in.readString();
        arrivePlace = in.readString();
        arrivePlaceDetail = in.readString();
        // Car's class loader lets readParcelable find Car.CREATOR, and a null car comes back null.
        car = in.readParcelable(Car.class.getClassLoader());
        contactName = in.readString();
        areaCode = in.readString();
        mobile = in.readString();
        wechat = in.readString();
        driverName = in.readString();
        driverPhone = in.readString();
        driverWechat = in.readString();
        totalPrice = in.readString();
        // PayInfo's own Parcel constructor rebuilds its three nested channels.
        payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        // Typed lists are rebuilt with each element's CREATOR. A list written as null stays null
        // rather than becoming empty.
        coupons = in.createTypedArrayList(Coupon.CREATOR);
        statusList = in.createTypedArrayList(TransferOrderItem.CREATOR);
    }

    /**
     * Writes in the same sequence the constructor reads, passing flags down to the nested Car and
     * PayInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(status);
        dest.writeInt(orderType);
        dest.writeString(useTime);
        dest.writeString(flightNum);
        dest.writeString(startPlace);
        dest.writeString(startPlaceDetail);
        dest.writeString(arrivePlace);
        dest.writeString(arrivePlaceDetail);
        dest.writeParcelable(car, flags);
        dest.writeString(contactName);
        dest.writeString(areaCode);
        dest.writeString(mobile);
        dest.writeString(wechat);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeString(driverWechat);
        dest.writeString(totalPrice);
        dest.writeParcelable(payInfo, flags);
        // writeTypedList writes a count and each element, or a null marker for a null list.
        dest.writeTypedList(coupons);
        dest.writeTypedList(statusList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a TransportOrder, including its nested objects and lists.
     */
    public static final Creator<TransportOrder> CREATOR = new Creator<TransportOrder>() {
        @Override
        public TransportOrder createFromParcel(Parcel in) {
            return new TransportOrder(in);
        }

        @Override
        public TransportOrder[] newArray(int size) {
            return new TransportOrder[size];
        }
    };
}
