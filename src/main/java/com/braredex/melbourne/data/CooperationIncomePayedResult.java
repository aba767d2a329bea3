/*
 * Nests income records three levels deep: paied wraps a total count and a list of order entries,
 * and each entry carries its passengers. None of these types implement Parcelable or Serializable,
 * so unlike the entries in CooperationIncomeResult they cannot go into an Intent or Bundle as they
 * are. Every field except orderStatus is a String.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class CooperationIncomePayedResult {
    public PaiedEntity paied;
    public static class PaiedEntity {

        /**
         * Kept as text. Nothing here ties totalNum to list.size().
         */
        public String totalNum;
        public List<ListEntity> list;

        public static class ListEntity {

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
             * The only int field; it stays 0 until assigned.
             */
            public int orderStatus;
            public List<PassengersEntity> passengers;

            /**
             * Per-order passenger record with ticket, insurance and identity-card fields, all kept
             * as text.
             */
            public static class PassengersEntity {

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
                public String id;
                public String cust_id;
                public String is_constant;
                public String type;
                public String cust_type;
                public String province_id;
                public String is_delete;
            }
        }
    }
}
