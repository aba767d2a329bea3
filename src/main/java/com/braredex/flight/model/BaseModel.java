/*
 * Base for entities that a list sorts and shows, with defaults already set.
 */
package com.braredex.flight.model;

/**
 * 需要在list中排序和显示的实体应该继承此类
 */
public class BaseModel {
    /**
     * -1 means no position has been assigned.
     */
    public int sortIndex = -1;
    /**
     * Starts as an empty string rather than null, so text can be joined onto it without a null
     * check.
     */
    public String subtitle = "";
    public String description = "";
}
