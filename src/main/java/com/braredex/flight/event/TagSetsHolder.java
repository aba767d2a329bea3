package com.braredex.flight.event;

import java.util.HashSet;

public class TagSetsHolder {
    public HashSet<String>[] tagSets;

    public TagSetsHolder(HashSet<String>[] tagSetsArray){
        tagSets = tagSetsArray;
    }
}
