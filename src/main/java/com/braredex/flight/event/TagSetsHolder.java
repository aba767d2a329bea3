/*
 * Holds an array of string sets by reference; the constructor does not copy it.
 */
package com.braredex.flight.event;

import java.util.HashSet;

public class TagSetsHolder {
    public HashSet<String>[] insuranceSelections;

    public TagSetsHolder(HashSet<String>[] selections){
        insuranceSelections = selections;
    }
}
