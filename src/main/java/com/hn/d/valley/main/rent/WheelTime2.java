/*
 * Builds six number wheels (year, month, day, hour, minute, second) inside the given view, hides
 * those whose type flag is false, and reads back the chosen values. setRangDate must come before
 * setPicker, which fills every adapter. The getters and getTime need setPicker to have run first.
 * Changing the year or month rebuilds the day wheel so that it holds only that month's days.
 */
package com.hn.d.valley.main.rent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.angcyo.github.pickerview.adapter.NumericWheelAdapter;
import com.angcyo.github.pickerview.lib.WheelView;
import com.angcyo.github.pickerview.listener.OnItemSelectedListener;

import java.util.Calendar;

/**
 * 年, 月, 日, 时, 分 (5 分钟一格), 秒 六个滚轮, type 决定显示哪几个.
 * 滚轮放进 view (一个 ViewGroup) 里, 选中的值通过 selectorXxx 读取 (月从 1 开始).
 */
public class WheelTime2 {

    /**
     * Needs at least six entries, one per wheel, in wheel order.
     */
    private final boolean[] type;
    private final WheelView wvYear, wvMonth, wvDay, wvHours, wvMins, wvSeconds;
    /**
     * The default year range, used by setPicker unless setRangDate changes it.
     */
    private int startYear = 1990, endYear = 2100;

    public WheelTime2(View view, boolean[] type) {
        this.type = type;
        ViewGroup group = (ViewGroup) view;
        wvYear = addWheel(group, 0);
        wvMonth = addWheel(group, 1);
        wvDay = addWheel(group, 2);
        wvHours = addWheel(group, 3);
        wvMins = addWheel(group, 4);
        wvSeconds = addWheel(group, 5);
        // One listener serves both year and month, since either can change the length of the
        // month.
        OnItemSelectedListener dayChange = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        wvYear.setOnItemSelectedListener(dayChange);
        wvMonth.setOnItemSelectedListener(dayChange);
    }

    private WheelView addWheel(ViewGroup group, int index) {
        WheelView wheelView = new WheelView(group.getContext());
        wheelView.setVisibility(type[index] ? View.VISIBLE : View.GONE);
        // Wheels are added in order with zero width and weight 1, so visible wheels share the
        // width equally and gone wheels take none. The view must be a ViewGroup that accepts
        // LinearLayout params.
        group.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheelView;
    }

    /**
     * 标签 (年, 月...) 这里的滚轮不显示标签
     */
    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
    }

    /**
     * Applies to hidden wheels as well.
     */
    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
        wvHours.setCyclic(cyclic);
        wvMins.setCyclic(cyclic);
        wvSeconds.setCyclic(cyclic);
    }

    /**
     * 年的范围
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        // Only the years are kept; the month and day of the range are not used.
        startYear = startDate.get(Calendar.YEAR);
        endYear = endDate.get(Calendar.YEAR);
    }

    /**
     * @param month  从 0 开始
     * @param minute 分钟滚轮的位置 (5 分钟一格)
     */
    public void setPicker(int year, int month, int day, int hours, int minute, int seconds) {
        // Positions are indexes into the adapters: year 2020 with a start of 1990 is index 30,
        // month 0 is index 0 (which shows 1), and day 5 is index 4.
        wvYear.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wvYear.setCurrentItem(year - startYear);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        wvMonth.setCurrentItem(month);
        // The day adapter is built here from the chosen year and month, before its position is
        // set.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        wvHours.setAdapter(new NumericWheelAdapter(0, 23));
        wvHours.setCurrentItem(hours);
        wvMins.setAdapter(new NumericMinuateWheelAdapter(0, 11));
        wvMins.setCurrentItem(minute);
        wvSeconds.setAdapter(new NumericWheelAdapter(0, 59));
        wvSeconds.setCurrentItem(seconds);
    }

    private void updateDays() {
        // Returns early until setPicker has given the year and month wheels their adapters.
        if (wvYear.getAdapter() == null || wvMonth.getAdapter() == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month wheel counts from 1 and Calendar counts from 0, hence the minus one.
        calendar.set(getSelectorYear(), getSelectorMonth() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old day position is kept but clamped: 31 January (index 30) switched to February
        // 2023, which has 28 days, becomes index 27, the 28th.
        int current = wvDay.getAdapter() == null ? 0 : wvDay.getCurrentItem();
        wvDay.setAdapter(new NumericWheelAdapter(1, max));
        wvDay.setCurrentItem(Math.min(current, max - 1));
    }

    private static int value(WheelView wheelView) {
        // Reads the adapter's value at the current position and casts it to int; this fails if the
        // wheel has no adapter yet.
        return (int) wheelView.getAdapter().getItem(wheelView.getCurrentItem());
    }

    public int getSelectorYear() {
        return value(wvYear);
    }

    public int getSelectorMonth() {
        return value(wvMonth);
    }

    public int getSelectorDay() {
        return value(wvDay);
    }

    public int getSelectorHours() {
        return value(wvHours);
    }

    public int getSelectorMins() {
        return value(wvMins);
    }

    public String getTime() {
        // Values are not zero-padded, so 5 March 2024 gives "2024-3-5" for the date part.
        return getSelectorYear() + "-" + getSelectorMonth() + "-" + getSelectorDay() + " "
                + getSelectorHours() + ":" + getSelectorMins() + ":" + value(wvSeconds);
    }
}
