/*
 * Carries totals and counts plus a list of unpaid order entries, each with its own list of
 * passengers, across Android Parcel boundaries. All three levels implement Parcelable by hand.
 * writeToParcel writes fields in a fixed order, and the protected Parcel constructor, reached
 * through each class's CREATOR, reads them back in that same order. The outer list is written with
 * writeTypedList and rebuilt with createTypedArrayList using UnpaiedEntity.CREATOR, which does the
 * same for PassengersEntity, so one parcel nests all three layouts. Amounts and counts are held as
 * Strings, so no arithmetic or parsing happens here.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PromotionUnpayResult implements Parcelable {


    /**
     * Money and count values are Strings, so formatting and parsing are left to callers.
     */
    public String totalAmount;
    public String withdrawAmount;
    public String paidCount;
    public String unpaidCount;
    public String customerCount;
    public List<UnpaiedEntity> unpaied;

    /**
     * Empty constructor for code that sets the fields directly; every field starts null.
     */
    public PromotionUnpayResult() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * only one side shifts every later read; for example, swapping the first two writes would
     * silently swap totalAmount and withdrawAmount on the receiving side.
     */
    protected PromotionUnpayResult(Parcel in) {
        totalAmount = in.readString();
        withdrawAmount = in.readString();
        paidCount = in.readString();
        unpaidCount = in.readString();
        customerCount = in.readString();
        // createTypedArrayList returns null when a null list was written, because writeTypedList
        // marks null with -1. A null unpaied therefore comes back as null, not as an empty list.
        unpaied = in.createTypedArrayList(UnpaiedEntity.CREATOR);
    }

    /**
     * The framework finds this field by the exact name CREATOR, so it must stay public, static and
     * final under that name.
     */
    public static final Creator<PromotionUnpayResult> CREATOR = new Creator<PromotionUnpayResult>() {
        @Override
        public PromotionUnpayResult createFromParcel(Parcel in) {
            return new PromotionUnpayResult(in);
        }

        @Override
        public PromotionUnpayResult[] newArray(int size) {
            return new PromotionUnpayResult[size];
        }
    };

    /**
     * 0 declares that no file descriptors are among the contents; the fields are only strings and
     * nested parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalAmount);
        dest.writeString(withdrawAmount);
        dest.writeString(paidCount);
        dest.writeString(unpaidCount);
        dest.writeString(customerCount);
        dest.writeTypedList(unpaied);
    }

    /**
     * One unpaid order row. Every field is a String except orderStatus, and the row nests a
     * passenger list, using the same ordered read and write pairing as the outer class.
     */
    public static class UnpaiedEntity implements Parcelable {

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
        /**
         * The only int in the row. It is written with writeInt after the 17 strings, so its read
         * must also come after flight_id; reading a string at that position would consume the
         * int's bytes instead.
         */
        public int orderStatus;
        public List<PassengersEntity> passengers;

        public UnpaiedEntity() {
        }


        /**
         * Mirrors writeToParcel field by field: 17 readString calls, then one readInt, then the
         * passenger list.
         */
        protected UnpaiedEntity(Parcel in) {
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
            orderStatus = in.readInt();
            // Null when a null list was written, so callers should check it before iterating.
            passengers = in.createTypedArrayList(PassengersEntity.CREATOR);
        }

        public static final Creator<UnpaiedEntity> CREATOR = new Creator<UnpaiedEntity>() {
            @Override
            public UnpaiedEntity createFromParcel(Parcel in) {
                return new UnpaiedEntity(in);
            }

            @Override
            public UnpaiedEntity[] newArray(int size) {
                return new UnpaiedEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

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
            dest.writeTypedList(passengers);
        }

        /**
         * A passenger row of 33 String fields, parcelled as 33 writeString calls in declaration
         * order and read back by 33 readString calls in the same order.
         */
        public static class PassengersEntity implements Parcelable {

            /**
             * The fields are declared below this constructor; their position has no effect, and
             * they all start null.
             */
            public PassengersEntity() {
            }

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

            /**
             * Reads the 33 strings in the order writeToParcel writes them; a null written by
             * writeString comes back as null.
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

            @Override
            public int describeContents() {
                return 0;
            }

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
        }
    }
}
