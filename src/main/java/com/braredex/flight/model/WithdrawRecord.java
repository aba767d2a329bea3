package com.braredex.flight.model;

/**
 * 一条提现记录
 */
public class WithdrawRecord {
    public String amount;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String createTime;
    /**
     * 提现到的账户，如 "支付宝 a@b.com"
     */
    public String account;
    /**
     * "0" 审核中 "1" 已到账 "2" 未通过
     */
    public String status;
}
