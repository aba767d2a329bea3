package com.braredex.flight.model;

/**
 * 一次提现包含的订单
 */
public class WithdrawOrder {
}
