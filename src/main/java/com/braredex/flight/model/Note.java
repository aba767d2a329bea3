package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * "我的" -> 未读消息数
 */
public class Note {
    /**
     * Unread message count as text; null until assigned.
     */
    @SerializedName("note")
    public String unreadCount;
}
