/*
 * A coupon that is Parcelable, so it can be passed between screens and nested in FlightOrder.
 * Money and time values stay strings; only selectState and selected are typed. The Parcel
 * constructor reads nineteen strings, an int and a byte in exactly the order writeToParcel writes
 * them, so any new field must go at the same position in both methods.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券
 */
public class Coupon implements Parcelable {
    public String id;
    public String name;
    public String type;
    public String title;
    public String description;
    public String remark;
    public String code;
    public String currency;
    /**
     * 优惠金额
     */
    public String amount;
    /**
     * 使用门槛：订单金额不低于此值
     */
    public String minAmount;
    /**
     * 所属订单金额
     */
    public String orderAmount;
    public String scope;
    public String source;
    public String status;
    public String userId;
    public String startTime;
    public String endTime;
    public String createTime;
    public String useTime;
    /**
     * 选择状态，-1 为默认
     */
    public int selectState;
    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * Leaves every string null, selectState at 0 and selected false.
     */
    public Coupon() {
    }

    protected Coupon(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        remark = in.readString();
        code = in.readString();
        currency = in.readString();
        amount = in.readString();
        minAmount = in.readString();
        orderAmount = in.readString();
        scope = in.readString();
        source = in.readString();
        status = in.readString();
        userId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        createTime = in.readString();
        useTime = in.readString();
        selectState = in.readInt();
        // selected travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeString(code);
        dest.writeString(currency);
        dest.writeString(amount);
        dest.writeString(minAmount);
        dest.writeString(orderAmount);
        dest.writeString(scope);
        dest.writeString(source);
        dest.writeString(status);
        dest.writeString(userId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(createTime);
        dest.writeString(useTime);
        dest.writeInt(selectState);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FlightOrder names this CREATOR directly for its coupons list, while readParcelable finds it
     * by reflection for the single coupon.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
