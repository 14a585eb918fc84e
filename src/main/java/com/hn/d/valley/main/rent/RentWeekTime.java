/*
 * Describes the seven days of a week as fixed hour ranges over a 168-hour span, from Monday at 0
 * to 24 through Sunday at 144 to 168, and maps an hour span to the day that holds it. The shared
 * day constants order by id, so sorting a list of them puts Monday first. Static helpers compare
 * two lists of days, one after sorting and one in the lists' current order.
 */
package com.hn.d.valley.main.rent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RentWeekTime implements Comparable<RentWeekTime> {
    public int start;

    public int end;

    public String day;

    /**
     * 方便比较大小
     */
    private int id;

    public int getId() {
        return id;
    }

    /**
     * Package-private: instances come from the seven constants here or from code in this package.
     */
    RentWeekTime(int id, String day, int start, int end) {
        this.start = start;
        this.end = end;
        this.day = day;
        this.id = id;
    }

    /**
     * Lists of different sizes return false without being touched; otherwise both lists are sorted
     * in place, so the callers' lists are reordered. Elements are then matched with equals, which
     * RentWeekTime does not override, so days match only when they are the same constant instance.
     */
    public static <T extends Comparable<T>> boolean compare(List<T> left, List<T> right) {
        if (left.size() != right.size()) {
            return false;
        } else {
            Collections.sort(left);
            Collections.sort(right);
            for (int i = 0; i < left.size(); i++) {
                if (!left.get(i).equals(right.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Compares the lists in their current order without sorting, and a null element matches only a
     * null. If one list is longer, its iterator still has elements at the end, so the result is
     * false.
     */
    public static boolean equals(List<RentWeekTime> s1, List<RentWeekTime> s2)
    {
        ListIterator<RentWeekTime> e1 = s1.listIterator();
        ListIterator<RentWeekTime> e2 = s2.listIterator();
        while(e1.hasNext() && e2.hasNext())
        {
            RentWeekTime o1 = e1.next();
            Object o2 = e2.next();
            if(!(o1==null ? o2==null : o1.equals(o2)))
                return false;
        }
        return !(e1.hasNext() || e2.hasNext());
    }

    /**
     * The day's name, as the week grids show it.
     */
    @Override
    public String toString() {
        return day;
    }

    /**
     * Builds a new list on each call, from Monday to Sunday, holding the shared constants. Callers
     * may reorder it, but changing a day's public fields changes that day everywhere.
     */
    public static List<RentWeekTime> weeks() {
        List<RentWeekTime> list = new ArrayList<>();
        list.add(Monday);
        list.add(Tuesday);
        list.add(Wednesday);
        list.add(Thursday);
        list.add(Friday);
        list.add(Saturday);
        list.add(Sunday);
        return list;
    }

    /**
     * Returns the first day whose range holds the whole span from getF to getT. Example: 30 to 40
     * gives Tuesday; 24 to 24 gives Monday because the first test already matches; a span crossing
     * midnight, such as 20 to 30, fits no day and falls back to Monday.
     */
    public static RentWeekTime Hour2RentWeek(RentMsgUIView.HourDuration hour) {
        if (hour.getF() >= 0 && hour.getT() <= 24) {
            return Monday;
        } else if (hour.getF() >= 24 && hour.getT() <= 48) {
            return Tuesday;
        } else if (hour.getF() >= 48 && hour.getT() <= 72) {
            return Wednesday;
        } else if (hour.getF() >= 72 && hour.getT() <= 96) {
            return Thursday;
        } else if (hour.getF() >= 96 && hour.getT() <= 120) {
            return Friday;
        } else if (hour.getF() >= 120 && hour.getT() <= 144) {
            return Saturday;
        } else if (hour.getF() >= 144 && hour.getT() <= 168) {
            return Sunday;
        }
        return Monday;
    }

    public static RentWeekTime Monday = new RentWeekTime(0, "星期一", 0, 24);

    public static RentWeekTime Tuesday = new RentWeekTime(1, "星期二", 24, 48);

    public static RentWeekTime Wednesday = new RentWeekTime(2, "星期三", 48, 72);

    public static RentWeekTime Thursday = new RentWeekTime(3, "星期四", 72, 96);

    public static RentWeekTime Friday = new RentWeekTime(4, "星期五", 96, 120);

    public static RentWeekTime Saturday = new RentWeekTime(5, "星期六", 120, 144);

    public static RentWeekTime Sunday = new RentWeekTime(6, "星期天", 144, 168);


    /**
     * Orders by id; with the constants' ids from 0 to 6, the difference stays between -6 and 6.
     */
    @Override
    public int compareTo(RentWeekTime another) {
        return id - another.id;
    }
}
