package com.braredex.flight.model;

/**
 * 公告通知内容
 */
public class Notice extends BaseModel {
    /**
     * Notice body text; sorting and display fields come from BaseModel.
     */
    public String content;
}
