/*
 * Holds income totals plus a list of order entries; each entry and its passengers can be written
 * to and rebuilt from an Android Parcel. The outer result is not Parcelable, so only ListEntity
 * objects can go into an Intent or Bundle this way. ListEntity.writeToParcel writes seventeen
 * strings, then orderStatus as an int, then the passenger list through writeTypedList, and its
 * Parcel constructor reads them back in the same order. PassengersEntity follows the same
 * write-then-read-in-order rule for its own string fields.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CooperationIncomeResult {
    public String totalAmount;
    public String withdrawAmount;
    /**
     * customerCount is an int, while paidCount and unpaidCount are strings, so those two must be
     * parsed before any arithmetic or comparison with it.
     */
    public int customerCount;
    public String paidCount;
    public String unpaidCount;
    /**
     * This class never parcels the list; each ListEntity must be parcelled on its own.
     */
    public List<ListEntity> list;

    /**
     * Parcelable entry for one order together with its passengers.
     */
    public static class ListEntity implements Parcelable {

        public String custid;
        public String orderid;
        public String username;
        public String phonenumber;
        public String des;
        public String addprice;
        public String splitratio;
        public String amount;
        public String ordertype;
        public String status;
        public String updatetime;
        public String order_src_type;
        public String from_date;
        public String is_paied;
        public String ticket_status;
        public String profileimgurl;
        public String flight_id;
        public int orderStatus;
        public List<PassengersEntity> passengers;

        public ListEntity() {
        }

        /**
         * Field order must mirror writeToParcel exactly: 17 strings, then one int, then the typed
         * list.
         */
        protected ListEntity(Parcel in) {
            custid = in.readString();
            orderid = in.readString();
            username = in.readString();
            phonenumber = in.readString();
            des = in.readString();
            addprice = in.readString();
            splitratio = in.readString();
            amount = in.readString();
            ordertype = in.readString();
            status = in.readString();
            updatetime = in.readString();
            order_src_type = in.readString();
            from_date = in.readString();
            is_paied = in.readString();
            ticket_status = in.readString();
            profileimgurl = in.readString();
            flight_id = in.readString();
            // Must stay readInt to match writeInt. Reading this value as a string would consume
            // the wrong bytes and misalign the passenger list that follows.
            orderStatus = in.readInt();
            // Pairs with writeTypedList, which stores no class names, so elements are rebuilt
            // directly through PassengersEntity.CREATOR. A null list reads back as null and an
            // empty list as an empty ArrayList.
            passengers = in.createTypedArrayList(PassengersEntity.CREATOR);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here defines the Parcel layout. A field added to only one side shifts every
         * later value: for example, a string inserted after custid but not read would make orderid
         * read that new value, and username read orderid's.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(custid);
            dest.writeString(orderid);
            dest.writeString(username);
            dest.writeString(phonenumber);
            dest.writeString(des);
            dest.writeString(addprice);
            dest.writeString(splitratio);
            dest.writeString(amount);
            dest.writeString(ordertype);
            dest.writeString(status);
            dest.writeString(updatetime);
            dest.writeString(order_src_type);
            dest.writeString(from_date);
            dest.writeString(is_paied);
            dest.writeString(ticket_status);
            dest.writeString(profileimgurl);
            dest.writeString(flight_id);
            dest.writeInt(orderStatus);
            // Writes the element count, then each passenger through its own writeToParcel.
            dest.writeTypedList(passengers);
        }

        /**
         * Public static CREATOR that lets Intents and Bundles rebuild entries. newArray allocates
         * an array of nulls.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                return new ListEntity(in);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };

        /**
         * Passenger record parcelled as a flat run of string fields, so it can sit inside
         * ListEntity's typed list.
         */
        public static class PassengersEntity implements Parcelable {

            public String order_id;
            public String pass_id;
            public String create_time;
            public String update_time;
            public String ticket_no;
            public String insurance_no;
            public String insurance_type;
            public String surname;
            public String givenname;
            public String age_type;
            public String birthday;
            public String gender;
            public String card_type;
            public String card_num;
            public String card_expired;
            public String card_issue_place;
            public String nationality;
            public String is_ins_paied;
            public String insurance_num;
            public String life_insurance_status;
            public String life_insurance_no;
            public String total_price;
            public String price_type;
            public String ins_accident_no;
            public String ins_travel_no;
            public String ctrip_price;
            public String id;
            public String cust_id;
            public String is_constant;
            public String type;
            public String cust_type;
            public String province_id;
            public String is_delete;

            public PassengersEntity() {
            }

            /**
             * Reads in the same order writeToParcel writes. A new field needs the same position on
             * both sides.
             */
            protected PassengersEntity(Parcel in) {
                order_id = in.readString();
                pass_id = in.readString();
                create_time = in.readString();
                update_time = in.readString();
                ticket_no = in.readString();
                insurance_no = in.readString();
                insurance_type = in.readString();
                surname = in.readString();
                givenname = in.readString();
                age_type = in.readString();
                birthday = in.readString();
                gender = in.readString();
                card_type = in.readString();
                card_num = in.readString();
                card_expired = in.readString();
                card_issue_place = in.readString();
                nationality = in.readString();
                is_ins_paied = in.readString();
                insurance_num = in.readString();
                life_insurance_status = in.readString();
                life_insurance_no = in.readString();
                total_price = in.readString();
                price_type = in.readString();
                ins_accident_no = in.readString();
                ins_travel_no = in.readString();
                ctrip_price = in.readString();
                id = in.readString();
                cust_id = in.readString();
                is_constant = in.readString();
                type = in.readString();
                cust_type = in.readString();
                province_id = in.readString();
                is_delete = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Null strings are written as nulls and read back as null, so unset fields survive the
             * round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(order_id);
                dest.writeString(pass_id);
                dest.writeString(create_time);
                dest.writeString(update_time);
                dest.writeString(ticket_no);
                dest.writeString(insurance_no);
                dest.writeString(insurance_type);
                dest.writeString(surname);
                dest.writeString(givenname);
                dest.writeString(age_type);
                dest.writeString(birthday);
                dest.writeString(gender);
                dest.writeString(card_type);
                dest.writeString(card_num);
                dest.writeString(card_expired);
                dest.writeString(card_issue_place);
                dest.writeString(nationality);
                dest.writeString(is_ins_paied);
                dest.writeString(insurance_num);
                dest.writeString(life_insurance_status);
                dest.writeString(life_insurance_no);
                dest.writeString(total_price);
                dest.writeString(price_type);
                dest.writeString(ins_accident_no);
                dest.writeString(ins_travel_no);
                dest.writeString(ctrip_price);
                dest.writeString(id);
                dest.writeString(cust_id);
                dest.writeString(is_constant);
                dest.writeString(type);
                dest.writeString(cust_type);
                dest.writeString(province_id);
                dest.writeString(is_delete);
            }

            /**
             * Passed to createTypedArrayList in ListEntity's Parcel constructor, so renaming or
             * removing it breaks that read.
             */
            public static final Creator<PassengersEntity> CREATOR = new Creator<PassengersEntity>() {
                @Override
                public PassengersEntity createFromParcel(Parcel in) {
                    return new PassengersEntity(in);
                }

                @Override
                public PassengersEntity[] newArray(int size) {
                    return new PassengersEntity[size];
                }
            };
        }
    }
}
