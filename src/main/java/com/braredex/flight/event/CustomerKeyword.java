package com.braredex.flight.event;

/**
 * 支付结果
 */
public class CustomerKeyword {
    /**
     * 0 成功 1 失败 2 取消
     */
    public int type;
    /**
     * 提示文字
     */
    public String name;
}
