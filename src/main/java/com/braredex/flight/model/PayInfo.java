/*
 * Describes what a payment costs through each of three channels, each a nested Channel of string
 * amounts, plus the order id, pay type and total used for rental payments. Both classes are
 * Parcelable. PayInfo writes its three channels as nested parcelables, then two strings and a
 * double, and its Parcel constructor reads them back in that same order. Any channel may be null:
 * writeParcelable records the null and readParcelable returns it.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 各支付渠道的金额与费率
 */
public class PayInfo implements Parcelable {
    /**
     * 微信
     */
    public Channel wechat;
    /**
     * 支付宝
     */
    public Channel alipay;
    /**
     * 银联
     */
    public Channel unionpay;
    /**
     * 支付单号（租房订单用它发起支付）
     */
    public String orderId;
    /**
     * 租房支付类型，如 "deposit"
     */
    public String payType;
    /**
     * 租房应付总额
     */
    public double totalAmount;

    /**
     * 单个支付渠道
     */
    public static class Channel implements Parcelable {
        /**
         * 渠道应付金额
         */
        public String amount;
        /**
         * 服务端抵扣
         */
        public String deduction;
        /**
         * 手续费率，如 "2%"
         */
        public String feeRate;
        /**
         * Like the other channel fields, the fee and total are kept as text as received, and this
         * class does no arithmetic on them.
         */
        public String serviceFee;
        public String totalPrice;

        public Channel() {
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them. Changing one side
         * without the other shifts every later field.
         */
        protected Channel(Parcel in) {
            amount = in.readString();
            deduction = in.readString();
            feeRate = in.readString();
            serviceFee = in.readString();
            totalPrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(deduction);
            dest.writeString(feeRate);
            dest.writeString(serviceFee);
            dest.writeString(totalPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel in) {
                return new Channel(in);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

    public PayInfo() {
    }

    /**
     * Channel's class loader is passed so readParcelable can find Channel.CREATOR. Each read pairs
     * with one writeParcelable in writeToParcel, at the same position.
     */
    protected PayInfo(Parcel in) {
        wechat = in.readParcelable(Channel.class.getClassLoader());
        alipay = in.readParcelable(Channel.class.getClassLoader());
        unionpay = in.readParcelable(Channel.class.getClassLoader());
        orderId = in.readString();
        payType = in.readString();
        // totalAmount is a primitive double, so an unset total arrives as 0.0 rather than null.
        totalAmount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is handed down so each nested Channel is written under the same context as its
        // parent.
        dest.writeParcelable(wechat, flags);
        dest.writeParcelable(alipay, flags);
        dest.writeParcelable(unionpay, flags);
        dest.writeString(orderId);
        dest.writeString(payType);
        dest.writeDouble(totalAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcel to rebuild a PayInfo. It delegates to the protected constructor, which
     * also rebuilds the nested channels.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
