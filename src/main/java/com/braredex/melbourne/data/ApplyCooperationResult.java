/*
 * Holds a total amount and a nested InfoBean record, and lets both be written to and rebuilt from
 * an Android Parcel. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructors read them back in that same order. CREATOR is the static entry point the platform
 * calls to rebuild instances. Every field is a String, so amounts, flags and dates pass through as
 * text and are never parsed here.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyCooperationResult implements Parcelable {
    public String totalAmount;
    public InfoBean info;

    public ApplyCooperationResult() {
    }

    /**
     * Rebuilds an instance from a Parcel. Reads must follow writeToParcel exactly, so totalAmount
     * comes first and info second.
     */
    protected ApplyCooperationResult(Parcel in) {
        totalAmount = in.readString();
        // Passes InfoBean's class loader so the class name stored by writeParcelable can be
        // resolved. An info written as null reads back as null.
        info = in.readParcelable(InfoBean.class.getClassLoader());
    }

    /**
     * Returns 0 because no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes totalAmount and then info. Any field added here must be read at the same position in
     * the Parcel constructor, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalAmount);
        dest.writeParcelable(info, flags);
    }

    /**
     * Public static CREATOR that the platform looks up to recreate instances. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ApplyCooperationResult> CREATOR = new Creator<ApplyCooperationResult>() {
        @Override
        public ApplyCooperationResult createFromParcel(Parcel in) {
            return new ApplyCooperationResult(in);
        }

        @Override
        public ApplyCooperationResult[] newArray(int size) {
            return new ApplyCooperationResult[size];
        }
    };

    /**
     * Nested record of 39 String fields. It is parcelled on its own so the outer class can embed
     * it with writeParcelable and read it with readParcelable.
     */
    public static class InfoBean implements Parcelable {

        public String id;
        public String cust_id;
        public String src;
        public String sp_type;
        public String sp_username;
        public String sp_phone;
        public String sp_countrycode;
        public String sp_wechat;
        public String sp_qq;
        public String sp_email;
        public String sp_url;
        public String sp_qrcode;
        public String sp_status;
        public String sp_remark;
        public String sp_idcard_url;
        public String sp_short_url;
        public String sp_long_url;
        public String sp_rent_short_url;
        public String sp_car_short_url;
        public String sp_rent_long_url;
        public String sp_car_long_url;
        public String sp_busscard_url;
        public String is_delete;
        public String createtime;
        public String updatetime;
        public String sp_reason;
        public String sp_idcard;
        public String sp_company;
        public String sp_host;
        public String sp_host_ok;
        public String sp_last_date;
        public String sp_date_num;
        public String sp_air_phone;
        public String sp_car_splitratio;
        public String sp_house_rebate;
        public String sp_flight_splitratio;
        public String sp_advisor_reason;
        public String admin_id;
        public String recommend;

        public InfoBean() {
        }

        /**
         * Reads the 39 strings in exactly the order writeToParcel writes them. A mismatch shifts
         * values silently: if a new string were written after id but not read here, cust_id would
         * receive src's value, sp_type would receive sp_username's, and so on to the end.
         */
        protected InfoBean(Parcel in) {
            id = in.readString();
            cust_id = in.readString();
            src = in.readString();
            sp_type = in.readString();
            sp_username = in.readString();
            sp_phone = in.readString();
            sp_countrycode = in.readString();
            sp_wechat = in.readString();
            sp_qq = in.readString();
            sp_email = in.readString();
            sp_url = in.readString();
            sp_qrcode = in.readString();
            sp_status = in.readString();
            sp_remark = in.readString();
            sp_idcard_url = in.readString();
            sp_short_url = in.readString();
            sp_long_url = in.readString();
            sp_rent_short_url = in.readString();
            sp_car_short_url = in.readString();
            sp_rent_long_url = in.readString();
            sp_car_long_url = in.readString();
            sp_busscard_url = in.readString();
            is_delete = in.readString();
            createtime = in.readString();
            updatetime = in.readString();
            sp_reason = in.readString();
            sp_idcard = in.readString();
            sp_company = in.readString();
            sp_host = in.readString();
            sp_host_ok = in.readString();
            sp_last_date = in.readString();
            sp_date_num = in.readString();
            sp_air_phone = in.readString();
            sp_car_splitratio = in.readString();
            sp_house_rebate = in.readString();
            sp_flight_splitratio = in.readString();
            sp_advisor_reason = in.readString();
            admin_id = in.readString();
            recommend = in.readString();
        }

        /**
         * Returns 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Null fields are written as null strings and read back as null, so unset values survive
         * the round trip unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(cust_id);
            dest.writeString(src);
            dest.writeString(sp_type);
            dest.writeString(sp_username);
            dest.writeString(sp_phone);
            dest.writeString(sp_countrycode);
            dest.writeString(sp_wechat);
            dest.writeString(sp_qq);
            dest.writeString(sp_email);
            dest.writeString(sp_url);
            dest.writeString(sp_qrcode);
            dest.writeString(sp_status);
            dest.writeString(sp_remark);
            dest.writeString(sp_idcard_url);
            dest.writeString(sp_short_url);
            dest.writeString(sp_long_url);
            dest.writeString(sp_rent_short_url);
            dest.writeString(sp_car_short_url);
            dest.writeString(sp_rent_long_url);
            dest.writeString(sp_car_long_url);
            dest.writeString(sp_busscard_url);
            dest.writeString(is_delete);
            dest.writeString(createtime);
            dest.writeString(updatetime);
            dest.writeString(sp_reason);
            dest.writeString(sp_idcard);
            dest.writeString(sp_company);
            dest.writeString(sp_host);
            dest.writeString(sp_host_ok);
            dest.writeString(sp_last_date);
            dest.writeString(sp_date_num);
            dest.writeString(sp_air_phone);
            dest.writeString(sp_car_splitratio);
            dest.writeString(sp_house_rebate);
            dest.writeString(sp_flight_splitratio);
            dest.writeString(sp_advisor_reason);
            dest.writeString(admin_id);
            dest.writeString(recommend);
        }

        /**
         * Found by readParcelable through the class loader passed in the outer constructor, so it
         * must stay public, static and named CREATOR.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}
