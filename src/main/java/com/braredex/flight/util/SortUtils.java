/*
 * Sorts an object array in place by natural order through Arrays.sort, in which equal elements
 * keep their relative order.
 */
package com.braredex.flight.util;

import java.util.Arrays;

public class SortUtils {

    /**
     * Sorts the array in place by the elements' natural order.
     */
    public static <T extends Comparable<? super T>> void sort(T[] array) {
        Arrays.sort(array);
    }
}
