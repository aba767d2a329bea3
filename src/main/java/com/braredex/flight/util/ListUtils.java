/*
 * Null-tolerant collection helpers. Every size check goes through size, so null counts as 0 and
 * isEmpty(null) is true.
 */
package com.braredex.flight.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * 集合工具，null 按空集合处理
 */
public class ListUtils {

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Same as size.
     */
    public static int getSize(Collection<?> list) {
        return size(list);
    }

    /**
     * Same as size.
     */
    public static int count(Collection<?> list) {
        return size(list);
    }

    public static boolean isEmpty(Collection<?> list) {
        return size(list) == 0;
    }

    /**
     * 以逗号连接，如 [a, b] 得到 "a,b"；null 得到 ""
     */
    public static String join(Collection<String> list) {
        // An empty list also gives "". Elements are joined in the collection's iteration order.
        return list == null ? "" : TextUtils.join(",", list);
    }
}
