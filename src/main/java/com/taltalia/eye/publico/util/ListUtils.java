/*
 * Turns lists of strings or integers into JSON array text and back with one shared Gson. Writing a
 * null list gives "[]". Reading goes through parse, which gives null for empty or malformed text;
 * the public readers turn that null into an empty ArrayList, so callers never get null. filter is
 * a plain ordered selection that also treats a null list as empty.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stores lists in preferences and database fields as JSON arrays and reads them back; an empty
 * or unreadable text gives an empty list.
 */
public final class ListUtils {

    /**
     * A Gson instance is thread-safe, so all callers share this one.
     */
    private static final Gson GSON = new Gson();

    private ListUtils() {
    }

    public static String getListToStringData(List<String> list) {
        return GSON.toJson(list == null ? new ArrayList<String>() : list);
    }

    public static List<String> getStringToListData(String json) {
        // Delegates so that both readers return the same ArrayList instance.
        return getStringToArrayListData(json);
    }

    public static ArrayList<String> getStringToArrayListData(String json) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds an
        // ArrayList<String> and not a list of untyped objects.
        ArrayList<String> list = parse(json, new TypeToken<ArrayList<String>>() {
        });
        return list != null ? list : new ArrayList<>();
    }

    public static String getIntegerListToStringData(List<Integer> list) {
        return GSON.toJson(list == null ? new ArrayList<Integer>() : list);
    }

    public static ArrayList<Integer> getIntegerToArrayListData(String json) {
        ArrayList<Integer> list = parse(json, new TypeToken<ArrayList<Integer>>() {
        });
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Returns null for empty text, malformed JSON, and the text "null" (which Gson reads as null).
     * The callers replace each of these with an empty list.
     */
    private static <T> T parse(String json, TypeToken<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The items that match, in order.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // The predicate is called only when the list is non-null and non-empty.
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
