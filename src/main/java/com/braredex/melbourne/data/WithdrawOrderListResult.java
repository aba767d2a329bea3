/*
 * Holds one withdrawal order: customer and order ids, amount, status strings, flight ticket
 * details, a list of passengers and withdrawal ratio fields. Amounts and prices are kept as
 * Strings, so any arithmetic needs parsing by the caller. orderStatus and houseWithdrawRate are
 * the only int fields.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class WithdrawOrderListResult {

    public String custid;
    public String orderid;
    public String amount;
    public String updatetime;
    public String des;
    public String status;
    public String profileimgurl;
    public String phonenumber;
    public String username;
    public String flight_id;
    public String ticket_status;
    public String from_date;
    public String is_paied;
    public String addprice;
    public String ordertype;
    public String deal_status;

    /**
     * Null until assigned; each entry is a PassengersEntity below.
     */
    public List<PassengersEntity> passengers;
    public int orderStatus;
    public String order_src_type;
    public String splitratio;
    public int houseWithdrawRate;
    public String last_withdraw_amount;

    /**
     * One passenger on the order: names, card details, ticket and insurance numbers, prices and
     * status flags, all held as Strings.
     */
    public static class PassengersEntity {

        public String life_insurance_no;
        public String create_time;
        public String is_ins_paied;
        public String ins_accident_no;
        public String insurance_type;
        public String age_type;
        public String card_type;
        public String ctrip_price;
        public String order_id;
        public String life_insurance_status;
        public String insurance_num;
        public String surname;
        public String price_type;
        public String id;
        public String givenname;
        public String total_price;
        public String ins_travel_no;
        public String nationality;
        public String type;
        public String pass_id;
        public String is_constant;
        public String cust_id;
        public String birthday;
        public String insurance_no;
        public String cust_type;
        public String card_expired;
        public String province_id;
        public String is_delete;
        public String card_num;
        public String ticket_no;
        public String gender;
        public String card_issue_place;
        public String update_time;

    }
}
