/*
 * Wraps the app's default SharedPreferences. Typed get and put dispatch on the runtime type of the
 * value. On top of these sit removal, Gson-backed list storage, and a most-recent-first history
 * built on setList. Every write uses apply, so the change is visible in memory at once and reaches
 * disk asynchronously.
 */
package com.braredex.flight.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.braredex.flight.model.ListParameterizedType;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置读写；列表以 JSON 保存
 */
public class PreferenceUtils {

    private static Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @param defaultValue decides the type read: String, Boolean, Integer, Long or Float
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including null, reads a String, and a non-null default of another
        // type fails its String cast. Reading a key stored under a different type throws
        // ClassCastException from SharedPreferences.
        return sp.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything unmatched is cast to String. A null value is stored through putString(key,
            // null), which SharedPreferences treats as removing the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * @return the stored list, or a new empty list when nothing is stored; either can be changed
     */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        // A missing key and an empty string both end as a new empty list.
        String json = prefs(context).getString(key, null);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            // ListParameterizedType supplies List<cls> as the element type for Gson. A stored
            // "null" parses to null, which the next line turns into an empty list.
            list = gson.fromJson(json, new ListParameterizedType<>(cls));
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> void setList(Context context, String key, List<T> list) {
        // The whole list is replaced. A null list is stored as "null", which getList reads back as
        // an empty list.
        prefs(context).edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * 保存历史：item 移到最前（先去掉相等的旧项），只保留前 max 项，然后保存。list 本身被修改。
     */
    public static <T> void saveList(Context context, String key, List<T> list, T item, int max) {
        // remove uses equals and drops only the first equal element. For example, [b, a, c] with
        // item a and max 2 becomes [a, b, c], then [a, b].
        list.remove(item);
        list.add(0, item);
        // A max of 0 removes everything, including the item just added.
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
        setList(context, key, list);
    }

    /**
     * Same as saveList.
     */
    public static <T> void addToHistory(Context context, String key, List<T> list, T item, int max) {
        saveList(context, key, list, item, max);
    }

    /**
     * Same as saveList.
     */
    public static <T> void addToList(Context context, String key, List<T> list, T item, int max) {
        saveList(context, key, list, item, max);
    }
}
