/*
 * Parcelable base that stores self as a single byte, 1 for true; reading treats any nonzero byte
 * as true.
 */
package com.braredex.flight.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客服对话中的一条消息。self 为 true 表示由用户发出；子类先读写这里的字段，再读写自己的字段。
 */
public abstract class ChatMessage implements Parcelable {
    public boolean self;

    public ChatMessage() {
    }

    protected ChatMessage(Parcel in) {
        self = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (self ? 1 : 0));
    }
}
