/*
 * Holds the extra housing requirements a user picked: eight boolean flags, the joined labels,
 * their count and free text. It is Parcelable so the choice can move between screens. Each boolean
 * is parceled as one byte, written as 1 for true and read back as true for any nonzero byte. The
 * eleven values are read in the order they are written.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租房的其他需求
 */
public class FlightInfo implements Parcelable {
    public boolean separateBathroom;
    public boolean windowsToSouth;
    public boolean closeToBus;
    public boolean keepPets;
    public boolean chineseRoommate;
    public boolean haveKitchen;
    public boolean haveGarage;
    public boolean quietArea;
    /**
     * 选中的需求，拼接成一个字符串
     */
    public String labels;
    /**
     * 选中的需求个数
     */
    public int labelCount;
    /**
     * 其他需求说明
     */
    public String otherInfo = "";

    /**
     * Leaves all flags false, labels null, labelCount 0 and otherInfo at its initializer.
     */
    public FlightInfo() {
    }

    /**
     * Reads eight bytes, a string, an int and a string in write order. otherInfo's initializer is
     * replaced by whatever was written, null included.
     */
    protected FlightInfo(Parcel in) {
        separateBathroom = in.readByte() != 0;
        windowsToSouth = in.readByte() != 0;
        closeToBus = in.readByte() != 0;
        keepPets = in.readByte() != 0;
        chineseRoommate = in.readByte() != 0;
        haveKitchen = in.readByte() != 0;
        haveGarage = in.readByte() != 0;
        quietArea = in.readByte() != 0;
        labels = in.readString();
        labelCount = in.readInt();
        otherInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (separateBathroom ? 1 : 0));
        dest.writeByte((byte) (windowsToSouth ? 1 : 0));
        dest.writeByte((byte) (closeToBus ? 1 : 0));
        dest.writeByte((byte) (keepPets ? 1 : 0));
        dest.writeByte((byte) (chineseRoommate ? 1 : 0));
        dest.writeByte((byte) (haveKitchen ? 1 : 0));
        dest.writeByte((byte) (haveGarage ? 1 : 0));
        dest.writeByte((byte) (quietArea ? 1 : 0));
        dest.writeString(labels);
        dest.writeInt(labelCount);
        dest.writeString(otherInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(Parcel in) {
            return new FlightInfo(in);
        }

        @Override
        public FlightInfo[] newArray(int size) {
            return new FlightInfo[size];
        }
    };
}
