/*
 * Holds an access token with its openid, refresh token, scope, unionid and expires_in, and is
 * Parcelable so it can be passed between Android components.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WXAccessToken implements Parcelable {
    public String access_token;
    public String openid;
    public int expires_in;
    public String refresh_token;
    public String scope;
    public String unionid;


    /**
     * Reads in the order scope, unionid, expires_in, openid, refresh_token, access_token. This
     * must match writeToParcel exactly, because Parcel values carry no names.
     */
    protected WXAccessToken(Parcel in) {
        scope = in.readString();
        unionid = in.readString();
        expires_in = in.readInt();
        openid = in.readString();
        refresh_token = in.readString();
        access_token = in.readString();
    }

    public static final Creator<WXAccessToken> CREATOR = new Creator<WXAccessToken>() {
        @Override
        public WXAccessToken createFromParcel(Parcel in) {
            return new WXAccessToken(in);
        }

        @Override
        public WXAccessToken[] newArray(int size) {
            return new WXAccessToken[size];
        }
    };

    /**
     * Leaves every string null and expires_in at 0.
     */
    public WXAccessToken() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scope);
        dest.writeString(unionid);
        dest.writeInt(expires_in);
        dest.writeString(openid);
        dest.writeString(refresh_token);
        dest.writeString(access_token);
    }
}
