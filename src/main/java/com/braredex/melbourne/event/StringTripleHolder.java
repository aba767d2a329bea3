/*
 * Groups three independent strings in public fields, all null until set.
 */
package com.braredex.melbourne.event;

public class StringTripleHolder {
    public String first;
    public String second;
    public String third;
}
