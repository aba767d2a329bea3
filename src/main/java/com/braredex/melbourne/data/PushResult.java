/*
 * Holds a push message's action, order id, link, image URL, two int type codes and a nested aps
 * block, and moves them across Parcel boundaries. writeToParcel and the Parcel constructor handle
 * the seven fields in the same order. The nested ApsEntity is written with writeParcelable, which
 * records its class name, so that readParcelable can find ApsEntity's CREATOR through the class
 * loader it is given.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PushResult implements Parcelable {


    public String action;
    public String orderId;
    public String link;
    public String imgUrl;
    public ApsEntity aps;
    public int linktype;
    public int msgType;

    public PushResult() {
    }

    protected PushResult(Parcel in) {
        action = in.readString();
        orderId = in.readString();
        link = in.readString();
        imgUrl = in.readString();
        // Passes ApsEntity's own class loader so the nested class can be resolved on read; an aps
        // that was null when written comes back null.
        aps = in.readParcelable(ApsEntity.class.getClassLoader());
        linktype = in.readInt();
        msgType = in.readInt();
    }

    public static final Creator<PushResult> CREATOR = new Creator<PushResult>() {
        @Override
        public PushResult createFromParcel(Parcel in) {
            return new PushResult(in);
        }

        @Override
        public PushResult[] newArray(int size) {
            return new PushResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(orderId);
        dest.writeString(link);
        dest.writeString(imgUrl);
        // flags is forwarded, so the nested write sees the same flags as the outer one.
        dest.writeParcelable(aps, flags);
        dest.writeInt(linktype);
        dest.writeInt(msgType);
    }

    /**
     * Sound, alert and badge as three strings, parcelled in that order; badge is a String here,
     * not a number.
     */
    public static class ApsEntity implements Parcelable {

        public ApsEntity() {
        }

        public String sound;
        public String alert;
        public String badge;

        protected ApsEntity(Parcel in) {
            sound = in.readString();
            alert = in.readString();
            badge = in.readString();
        }

        public static final Creator<ApsEntity> CREATOR = new Creator<ApsEntity>() {
            @Override
            public ApsEntity createFromParcel(Parcel in) {
                return new ApsEntity(in);
            }

            @Override
            public ApsEntity[] newArray(int size) {
                return new ApsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sound);
            dest.writeString(alert);
            dest.writeString(badge);
        }
    }
}
