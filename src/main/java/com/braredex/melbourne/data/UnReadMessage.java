/*
 * Carries the unread message count, kept as a String rather than a number.
 */
package com.braredex.melbourne.data;

public class UnReadMessage {
    public String unReadNum;
}
