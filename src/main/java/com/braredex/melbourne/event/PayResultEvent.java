/*
 * Pairs an int result code with a message. The empty constructor leaves the code at 0 and the
 * message null.
 */
package com.braredex.melbourne.event;

public class PayResultEvent {
    public String message;
    public int code;

    public PayResultEvent() {
    }

    public PayResultEvent(int code, String message) {
        this.message = message;
        this.code = code;
    }
}
