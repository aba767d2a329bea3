/*
 * Holds an array of string hash sets. The constructor stores the given array itself, not a copy.
 */
package com.braredex.melbourne.event;

import java.util.HashSet;

public class StringSetArrayHolder {
    public HashSet<String>[] sets;

    public StringSetArrayHolder(HashSet<String>[] sets) {
        this.sets = sets;
    }
}
