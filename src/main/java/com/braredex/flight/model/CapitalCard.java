/*
 * A withdrawal account passed between screens as a Parcelable. The Parcel constructor must read
 * the four strings in exactly the order writeToParcel writes them, because a Parcel carries no
 * field names.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现账户（银行卡或支付宝）
 */
public class CapitalCard implements Parcelable {
    /**
     * 提现时作为 cardId 发送
     */
    public String id;
    /**
     * "1" 银行卡 "2" 支付宝
     */
    public String type;
    /**
     * 银行卡号或支付宝账号
     */
    public String cardNo;
    public String bankName;

    public CapitalCard() {
    }

    /**
     * Null strings survive the round trip, because writeString and readString both carry null.
     */
    protected CapitalCard(Parcel in) {
        id = in.readString();
        type = in.readString();
        cardNo = in.readString();
        bankName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(cardNo);
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field Android looks up to rebuild a CapitalCard from a Parcel.
     */
    public static final Creator<CapitalCard> CREATOR = new Creator<CapitalCard>() {
        @Override
        public CapitalCard createFromParcel(Parcel in) {
            return new CapitalCard(in);
        }

        @Override
        public CapitalCard[] newArray(int size) {
            return new CapitalCard[size];
        }
    };
}
