/*
 * Carries only the page size used when a list is loaded.
 */
package com.braredex.flight.model;

/**
 * 机票列表加载时专属字段
 */
public class Pagination {
    public int pageSize;
}
