package com.braredex.flight.event;

public class TextTriple {
    public String title;
    public String subtitle;
    public String detailText;
}
