/*
 * Formats times for display in the default time zone: chat-style relative times, booking-style day
 * names and elapsed durations. Day distances come from startOfDay, which moves each instant to
 * local midnight so two times are compared by calendar day. getDayName and getWeekString supply
 * the day labels for both display styles.
 */
package com.angcyo.uiview.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示格式
 */
public class TimeUtil {

    public static final long MINUTE = 60 * 1000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    public static String getDateTimeString(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call, so none is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDatetime(long millis) {
        return getDateTimeString(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTimeShowString(long millis, boolean abbreviate) {
        return getTimeShowString(millis, abbreviate, true);
    }

    /**
     * 聊天/列表中的时间: 刚刚, x分钟前, 今天 HH:mm, 昨天 HH:mm, 星期x, MM-dd, yyyy-MM-dd
     *
     * @param abbreviate 一周以前只显示日期, 不显示时间
     * @param relative   一小时以内显示 刚刚 / x分钟前
     */
    public static String getTimeShowString(long millis, boolean abbreviate, boolean relative) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // Relative text covers only past times under an hour: 30 s ago gives "刚刚" and 25 minutes
        // ago gives "25分钟前". Future times, or relative set to false, fall through to the day
        // logic.
        if (relative && diff >= 0 && diff < HOUR) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            return diff / MINUTE + "分钟前";
        }

        Calendar today = startOfDay(now);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String hm = getDateTimeString(millis, "HH:mm");

        // Whole days between the two midnights. A time earlier today gives 0, so only "HH:mm"
        // shows, and yesterday gives 1. Future days give a negative number and also show only
        // "HH:mm".
        long dayDiff = (today.getTimeInMillis() - startOfDay(millis).getTimeInMillis()) / DAY;
        if (dayDiff <= 0) {
            return hm;
        }
        if (dayDiff == 1) {
            return "昨天 " + hm;
        }
        if (dayDiff < 7) {
            String week = getWeekString(time.get(Calendar.DAY_OF_WEEK));
            return abbreviate ? week : week + " " + hm;
        }
        String date;
        // Older than a week: the year appears only when it differs from the current year.
        if (today.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            date = getDateTimeString(millis, "MM-dd");
        } else {
            date = getDateTimeString(millis, "yyyy-MM-dd");
        }
        return abbreviate ? date : date + " " + hm;
    }

    /**
     * 预约时间: 今天 HH:mm, 明天 HH:mm, 后天 HH:mm, 其他 MM-dd HH:mm (不是今年 yyyy-MM-dd HH:mm)
     */
    public static String getTimeShowRentString(long millis) {
        String hm = getDateTimeString(millis, "HH:mm");
        String day = getDayName(millis);
        if (day != null) {
            return day + " " + hm;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (Calendar.getInstance().get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return getDateTimeString(millis, "MM-dd HH:mm");
        }
        return getDateTimeString(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 跟在日期后面的说明: (今天) (明天) (后天) (星期x)
     */
    public static String getTimeShowRentString2(long millis) {
        String day = getDayName(millis);
        if (day == null) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(millis);
            day = getWeekString(time.get(Calendar.DAY_OF_WEEK));
        }
        return "(" + day + ")";
    }

    /**
     * 时长: x天x小时x分钟, 不足1分钟显示 x秒
     */
    public static String getElapseTimeForShow(int millis) {
        // Seconds appear only when no larger unit is present. For example, 90061000 ms is 90061 s,
        // giving "1天1小时1分钟"; 45000 ms gives "45秒" and negatives give "0秒".
        long seconds = Math.max(0, millis) / 1000L;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        if (minutes > 0) {
            builder.append(minutes).append("分钟");
        }
        if (builder.length() == 0) {
            builder.append(seconds).append("秒");
        }
        return builder.toString();
    }

    /**
     * 取最大的一个单位: x天, x小时, x分钟, x秒
     */
    public static String getElapseTimeForShow2(int millis) {
        // 7200000 ms gives "2小时"; smaller units are discarded, not rounded.
        long seconds = Math.max(0, millis) / 1000L;
        if (seconds >= 24 * 3600) {
            return seconds / (24 * 3600) + "天";
        }
        if (seconds >= 3600) {
            return seconds / 3600 + "小时";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * 今天, 明天, 后天, 否则 null
     */
    private static String getDayName(long millis) {
        // Counts forward from today, so past days never get a name and the callers fall back to a
        // date or week name.
        long dayDiff = (startOfDay(millis).getTimeInMillis() - startOfDay(System.currentTimeMillis()).getTimeInMillis()) / DAY;
        if (dayDiff == 0) {
            return "今天";
        }
        if (dayDiff == 1) {
            return "明天";
        }
        if (dayDiff == 2) {
            return "后天";
        }
        return null;
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String getWeekString(int dayOfWeek) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weeks.
        return weeks[(dayOfWeek - 1) % 7];
    }
}
