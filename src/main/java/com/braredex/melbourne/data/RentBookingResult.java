/*
 * Carries the outcome of a booking: order and payment identifiers, an order type code, amounts as
 * doubles with their currency details, and an attached operator user. It parcels all of this in
 * one fixed order. The nested OperatorUserEntity comes first, written with writeParcelable and
 * read back with its own class loader. The remaining twelve fields follow as strings, one int and
 * doubles.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RentBookingResult implements Parcelable {

    public OperatorUserEntity operatorUser;
    public String orderId;
    public int orderType;
    public String payid;
    public String homeStayOrderId;
    /**
     * Money values are doubles, so binary rounding applies; for example 0.1 + 0.2 gives
     * 0.30000000000000004. ratio, by contrast, stays a String.
     */
    public double amount;
    public double currency_amount;
    public String currency_code;
    public String ratio;
    public String currency_desc;
    public double currency_fee;
    public double currency_price;
    public String currency_sign;

    public RentBookingResult() {
    }

    /**
     * Types must match by position as well as by order. A readDouble at a slot written with
     * writeString would misread the bytes, so changing a field's type means changing both methods
     * together.
     */
    protected RentBookingResult(Parcel in) {
        // Null when operatorUser was null at write time.
        operatorUser = in.readParcelable(OperatorUserEntity.class.getClassLoader());
        orderId = in.readString();
        orderType = in.readInt();
        payid = in.readString();
        homeStayOrderId = in.readString();
        amount = in.readDouble();
        currency_amount = in.readDouble();
        currency_code = in.readString();
        ratio = in.readString();
        currency_desc = in.readString();
        currency_fee = in.readDouble();
        currency_price = in.readDouble();
        currency_sign = in.readString();
    }

    public static final Creator<RentBookingResult> CREATOR = new Creator<RentBookingResult>() {
        @Override
        public RentBookingResult createFromParcel(Parcel in) {
            return new RentBookingResult(in);
        }

        @Override
        public RentBookingResult[] newArray(int size) {
            return new RentBookingResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the content, and the Parcel constructor
        // relies on that to rebuild the operator user first.
        dest.writeParcelable(operatorUser, flags);
        dest.writeString(orderId);
        dest.writeInt(orderType);
        dest.writeString(payid);
        dest.writeString(homeStayOrderId);
        dest.writeDouble(amount);
        dest.writeDouble(currency_amount);
        dest.writeString(currency_code);
        dest.writeString(ratio);
        dest.writeString(currency_desc);
        dest.writeDouble(currency_fee);
        dest.writeDouble(currency_price);
        dest.writeString(currency_sign);
    }

    /**
     * Operator contact and location details as eight strings, parcelled in declaration order.
     */
    public static class OperatorUserEntity implements Parcelable {

        public OperatorUserEntity() {
        }

        public String id;
        public String displayname;
        public String email;
        public String phone;
        public String wechat;
        public String country;
        public String state;
        public String city;

        /**
         * Reads the eight strings in the same order writeToParcel writes them; any string written
         * as null comes back null.
         */
        protected OperatorUserEntity(Parcel in) {
            id = in.readString();
            displayname = in.readString();
            email = in.readString();
            phone = in.readString();
            wechat = in.readString();
            country = in.readString();
            state = in.readString();
            city = in.readString();
        }

        public static final Creator<OperatorUserEntity> CREATOR = new Creator<OperatorUserEntity>() {
            @Override
            public OperatorUserEntity createFromParcel(Parcel in) {
                return new OperatorUserEntity(in);
            }

            @Override
            public OperatorUserEntity[] newArray(int size) {
                return new OperatorUserEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(displayname);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeString(wechat);
            dest.writeString(country);
            dest.writeString(state);
            dest.writeString(city);
        }
    }
}
