package com.braredex.melbourne.data;

import com.braredex.flight.model.BaseModel;

/**
 * Adds the single field tn to what BaseModel already holds.
 */
public class UnionPayInfo extends BaseModel {
    public String tn;
}
