/*
 * A width and a height held as plain ints, with no unit given.
 */
package com.braredex.flight.model;

/**
 * 封面尺寸
 */
public class Dimension {
    public int width;
    public int height;
}
