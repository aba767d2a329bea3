/*
 * Pairs a name with an int type; the two-argument constructor takes the type first.
 */
package com.braredex.flight.event;

public class TypedName {

    public String name;
    public int type;

    //no arg constructor
    public TypedName() {
    }

    public TypedName(int type, String content) {
        name = content;
        this.type = type;
    }
}
