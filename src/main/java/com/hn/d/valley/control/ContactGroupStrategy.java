package com.hn.d.valley.control;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The order of the letter groups of a contact list: each group text has an order, lower orders
 * come first; groups of the same order go by their text, with "#" last. Group texts nobody added
 * come after all added ones.
 */
public class ContactGroupStrategy {

    public static final String GROUP_SHARP = "#";

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    /**
     * Adds A to Z and "#" at the given order.
     */
    public void addABC(int order) {
        for (char c = 'A'; c <= 'Z'; c++) {
            add(String.valueOf(c), order, String.valueOf(c));
        }
        add(GROUP_SHARP, order, GROUP_SHARP);
    }

    public void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /**
     * The title shown for a group; an unknown group shows its own text.
     */
    public String getTitle(String group) {
        String title = titles.get(group);
        return title == null ? group : title;
    }

    public int compare(String group1, String group2) {
        int order1 = order(group1);
        int order2 = order(group2);
        if (order1 != order2) {
            return order1 < order2 ? -1 : 1;
        }
        if (TextUtils.equals(group1, group2)) {
            return 0;
        }
        if (GROUP_SHARP.equals(group1)) {
            return 1;
        }
        if (GROUP_SHARP.equals(group2)) {
            return -1;
        }
        return String.valueOf(group1).compareTo(String.valueOf(group2));
    }

    private int order(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }
}
