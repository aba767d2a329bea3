/*
 * Holds one passenger's name, gender, ticket type, identity document, price and ticket number,
 * plus birthday, document expiry, nationality and document-type code, which map from the
 * single-letter JSON keys given in @SerializedName rather than from their field names. It is
 * Parcelable so it can be passed between Android components. The Parcel constructor reads the
 * fourteen strings in exactly the order writeToParcel writes them, so the two lists must always
 * change together. CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 乘机人
 */
public class Passenger2 implements Parcelable {
    /**
     * All fields are strings, including price and the numeric type, so they travel through JSON
     * and the Parcel as text with no parsing.
     */
    public String id;
    public String lastName;
    public String firstName;
    /**
     * "M" 为男
     */
    public String gender;
    /**
     * 票种，数字字符串
     */
    public String type;
    public String cardType;
    /**
     * 证件号
     */
    public String cardNo;
    public String price;
    public String ticketNumber;
    /**
     * 出生日期 yyyy-MM-dd
     */
    @SerializedName("g")
    public String birthday;
    /**
     * 证件有效期 yyyy-MM-dd
     */
    @SerializedName("k")
    public String cardExpiry;
    /**
     * 国籍名称
     */
    @SerializedName("l")
    public String nationalityName;
    /**
     * 国籍代码
     */
    @SerializedName("s")
    public String nationalityCode;
    /**
     * 证件类型代码
     */
    @SerializedName("t")
    public String cardTypeCode;

    public Passenger2() {
    }

    /**
     * Reads fields by position, not by name. A null written by writeToParcel comes back as null,
     * so unset fields survive the round trip.
     */
    protected Passenger2(Parcel in) {
        id = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        gender = in.readString();
        type = in.readString();
        cardType = in.readString();
        cardNo = in.readString();
        price = in.readString();
        ticketNumber = in.readString();
        birthday = in.readString();
        cardExpiry = in.readString();
        nationalityName = in.readString();
        nationalityCode = in.readString();
        cardTypeCode = in.readString();
    }

    /**
     * flags is ignored here because every field is a plain string, with no nested parcelable to
     * pass it on to.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(gender);
        dest.writeString(type);
        dest.writeString(cardType);
        dest.writeString(cardNo);
        dest.writeString(price);
        dest.writeString(ticketNumber);
        dest.writeString(birthday);
        dest.writeString(cardExpiry);
        dest.writeString(nationalityName);
        dest.writeString(nationalityCode);
        dest.writeString(cardTypeCode);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by name to unparcel the class, so removing or renaming it
     * breaks reading a Passenger2 back.
     */
    public static final Creator<Passenger2> CREATOR = new Creator<Passenger2>() {
        @Override
        public Passenger2 createFromParcel(Parcel in) {
            return new Passenger2(in);
        }

        @Override
        public Passenger2[] newArray(int size) {
            return new Passenger2[size];
        }
    };
}
