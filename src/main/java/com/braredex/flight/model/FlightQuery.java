package com.braredex.flight.model;

/**
 * 机票查询条件
 */
public class FlightQuery {
    /**
     * 起飞机场 Code
     */
    public String origin;

    /**
     * 到达机场 Code
     */
    public String destination;

    /**
     * 是否单程
     */
    public boolean oneWay;

    /**
     * 成人数量
     */
    public int adults;

    /**
     * 儿童数量
     */
    public int children;
}
