/*
 * Wraps a list of withdrawal records, each giving update time, type, status, price, withdrawal id
 * and customer id as Strings.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class WithdrawRecordResult {

    public List<ListEntity> list;

    public static class ListEntity {

        public String updatetime;
        public String withdrawtype;
        public String status;
        public String price;
        public String withdraw_id;
        public String cust_id;
    }
}
