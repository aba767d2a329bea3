/*
 * Holds the account details from a third-party sign-in (platform, user id, access token, nickname
 * and avatar URL) so they can be passed between screens as a Parcelable until a phone number is
 * bound. The Parcel constructor reads the five strings in the same order writeToParcel writes
 * them.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录后待绑定手机号的账号信息
 */
public class ThirdPartyBindInfo implements Parcelable {
    /**
     * 第三方平台，如 "wxsession"
     */
    public String platform;
    /**
     * 第三方用户 id
     */
    public String openId;
    /**
     * The token travels in the Parcel as a plain string along with the other fields.
     */
    public String accessToken;
    public String nickname;
    public String avatarUrl;

    public ThirdPartyBindInfo() {
    }

    /**
     * Order must match writeToParcel exactly. A field missing from either list shifts all later
     * ones, for example putting the token into nickname.
     */
    protected ThirdPartyBindInfo(Parcel in) {
        platform = in.readString();
        openId = in.readString();
        accessToken = in.readString();
        nickname = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(openId);
        dest.writeString(accessToken);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild the bind info through the protected constructor.
     */
    public static final Creator<ThirdPartyBindInfo> CREATOR = new Creator<ThirdPartyBindInfo>() {
        @Override
        public ThirdPartyBindInfo createFromParcel(Parcel in) {
            return new ThirdPartyBindInfo(in);
        }

        @Override
        public ThirdPartyBindInfo[] newArray(int size) {
            return new ThirdPartyBindInfo[size];
        }
    };
}
