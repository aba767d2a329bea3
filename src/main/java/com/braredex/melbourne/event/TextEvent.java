/*
 * Carries one text string in a public field, null until assigned.
 */
package com.braredex.melbourne.event;

public class TextEvent {
    public String text;
}
