/*
 * Models a rental order: listing, location, prices, tenant contact, consultant, payment options,
 * coupons, price breakdown and status history, with three nested Parcelable types for the center
 * point, price lines and status records. The whole object graph is parcelable, and the Parcel
 * constructor reads strings, ints, nested parcelables and typed lists in exactly the order
 * writeToParcel writes them. Single nested objects go through writeParcelable and readParcelable
 * with their class loader. Lists go through writeTypedList and createTypedArrayList with each
 * element type's CREATOR, and a null list is written as a marker and comes back null rather than
 * empty.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 租房订单
 */
public class RentOrder implements Parcelable {
    /**
     * 订单号
     */
    public String orderNum;
    /**
     * status and orderType are ints, so a missing value reads as 0. Every other scalar here is a
     * string that reads null.
     */
    public int status;
    public int orderType;
    public String houseId;
    public String houseInfo;
    public String placeName;
    public String address;
    /**
     * 千米数
     */
    public String distance;
    /**
     * Coordinates are kept as strings and are not parsed in this class.
     */
    public String lat;
    public String lng;
    /**
     * 周边中心（学校）位置
     */
    public Center center;
    /**
     * 图片地址数组的 JSON 文本
     */
    public String images;
    /**
     * Currency, prices and totals are text as received, and no arithmetic is done on them here.
     */
    public String currency;
    public String price;
    public String totalSign;
    public String totalPrice;
    public String startTime;
    public String endTime;
    public String rentTime;
    public String rentTimeUnit;
    public String tenantName;
    public String areaCode;
    public String mobile;
    public String email;
    public String wechat;
    /**
     * Consultant, PayInfo and Coupon are written with writeParcelable, so each of those types must
     * itself be Parcelable with a CREATOR.
     */
    public Consultant consultant;
    public PayInfo payInfo;
    /**
     * 已使用的优惠券
     */
    public Coupon coupon;
    /**
     * A list separate from the single coupon field. Both are parceled, the single one as a nested
     * object and the list as a typed list.
     */
    public List<Coupon> coupons;
    /**
     * 价格明细
     */
    public List<PriceItem> items;
    /**
     * Status records are parceled with RentOrderItem.CREATOR, so their order within the list is
     * preserved.
     */
    public List<RentOrderItem> statusList;

    /**
     * Latitude and longitude strings of the center point, parceled lat first, then lng.
     */
    public static class Center implements Parcelable {
        public String lat;
        public String lng;

        public Center() {
        }

        /**
         * Reads lat then lng, matching writeToParcel.
         */
        protected Center(Parcel in) {
            lat = in.readString();
            lng = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lat);
            dest.writeString(lng);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Center> CREATOR = new Creator<Center>() {
            @Override
            public Center createFromParcel(Parcel in) {
                return new Center(in);
            }

            @Override
            public Center[] newArray(int size) {
                return new Center[size];
            }
        };
    }

    /**
     * One price line. Every field, including the paid and refundable flags, is a string, so checks
     * against "1" are text comparisons.
     */
    public static class PriceItem implements Parcelable {
        /**
         * "service_amount"、"all" 或 "deposit"
         */
        public String type;
        /**
         * "1" 已支付
         */
        public String status;
        public String payChannel;
        public String price;
        public String servicePrice;
        /**
         * "1" 可退款
         */
        public String refundable;

        public PriceItem() {
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        protected PriceItem(Parcel in) {
            type = in.readString();
            status = in.readString();
            payChannel = in.readString();
            price = in.readString();
            servicePrice = in.readString();
            refundable = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(status);
            dest.writeString(payChannel);
            dest.writeString(price);
            dest.writeString(servicePrice);
            dest.writeString(refundable);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild each price line.
         */
        public static final Creator<PriceItem> CREATOR = new Creator<PriceItem>() {
            @Override
            public PriceItem createFromParcel(Parcel in) {
                return new PriceItem(in);
            }

            @Override
            public PriceItem[] newArray(int size) {
                return new PriceItem[size];
            }
        };
    }

    /**
     * 状态记录
     */
    public static class RentOrderItem implements Parcelable {
        /**
         * Each status record is three strings, and time is not parsed here.
         */
        public String status;
        public String reason;
        public String time;

        public RentOrderItem() {
        }

        /**
         * Reads status, reason and time in the order they were written.
         */
        protected RentOrderItem(Parcel in) {
            status = in.readString();
            reason = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(reason);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RentOrderItem> CREATOR = new Creator<RentOrderItem>() {
            @Override
            public RentOrderItem createFromParcel(Parcel in) {
                return new RentOrderItem(in);
            }

            @Override
            public RentOrderItem[] newArray(int size) {
                return new RentOrderItem[size];
            }
        };
    }

    public RentOrder() {
    }

    /**
     * Every read pairs with the write at the same position in writeToParcel. A field added to one
     * side only shifts all later fields and usually makes a nested read fail.
     */
    protected RentOrder(Parcel in) {
        orderNum = in.readString();
        status = in.readInt();
        orderType = in.readInt();
        houseId = in.readString();
        houseInfo = in.readString();
        placeName = in.readString();
        address = in.readString();
        distance = in.readString();
        lat = in.readString();
        lng = in.readString();
        // Center's class loader lets readParcelable find Center.CREATOR, and a center written as
        // null comes back null.
        center = in.readParcelable(Center.class.getClassLoader());
        images = in.readString();
        currency = in.readString();
        price = in.readString();
        totalSign = in.readString();
        totalPrice = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        rentTime = in.readString();
        rentTimeUnit = in.readString();
        tenantName = in.readString();
        areaCode = in.readString();
        mobile = in.readString();
        email = in.readString();
        wechat = in.readString();
        // Consultant, PayInfo and Coupon are read with their own class loaders, in the order they
        // were written.
        consultant = in.readParcelable(Consultant.class.getClassLoader());
        payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        // createTypedArrayList builds each element with the given CREATOR. A list written as null
        // yields null, and an empty list yields an empty ArrayList.
        coupons = in.createTypedArrayList(Coupon.CREATOR);
        items = in.createTypedArrayList(PriceItem.CREATOR);
        statusList = in.createTypedArrayList(RentOrderItem.CREATOR);
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them. Nested parcelables
     * carry their class name so the reader can rebuild them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNum);
        dest.writeInt(status);
        dest.writeInt(orderType);
        dest.writeString(houseId);
        dest.writeString(houseInfo);
        dest.writeString(placeName);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeParcelable(center, flags);
        dest.writeString(images);
        dest.writeString(currency);
        dest.writeString(price);
        dest.writeString(totalSign);
        dest.writeString(totalPrice);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(rentTime);
        dest.writeString(rentTimeUnit);
        dest.writeString(tenantName);
        dest.writeString(areaCode);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(wechat);
        dest.writeParcelable(consultant, flags);
        dest.writeParcelable(payInfo, flags);
        dest.writeParcelable(coupon, flags);
        // writeTypedList writes a count and then each element, or a null marker when the list is
        // null.
        dest.writeTypedList(coupons);
        dest.writeTypedList(items);
        dest.writeTypedList(statusList);
    }

    /**
     * Returns 0 because no field, nested ones included, is treated as a file descriptor here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a RentOrder, and with it the whole nested graph, through the
     * protected constructor.
     */
    public static final Creator<RentOrder> CREATOR = new Creator<RentOrder>() {
        @Override
        public RentOrder createFromParcel(Parcel in) {
            return new RentOrder(in);
        }

        @Override
        public RentOrder[] newArray(int size) {
            return new RentOrder[size];
        }
    };
}
