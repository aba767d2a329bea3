package com.braredex.melbourne.data;

/**
 * Adds the single field tn to what BaseData already holds.
 */
public class UnionPayInfo extends BaseData {
    public String tn;
}
