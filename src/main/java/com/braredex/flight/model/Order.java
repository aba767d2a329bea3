package com.braredex.flight.model;

import java.util.List;

/**
 * 订单实体
 */
public class Order {
    public String orderNo;

    /**
     * Not static, so each OrderItem needs an enclosing Order instance.
     */
    public class OrderItem {
        public String type;
        public String name;
        public String code;
        public String remark;
        public int quantity;
    }

    public List<OrderItem> items;
    public String createTime;
}
