package com.braredex.flight.model;

/**
 * 产品的标签
 */
public class Tag {
    /**
     * Text shown on the product tag.
     */
    public String label;
}
