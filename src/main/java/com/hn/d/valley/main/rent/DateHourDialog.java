/*
 * A dialog that lets the user pick a date and time from WheelTime2 wheels, plus a static helper
 * that turns a yyyy-MM-dd birthday into an age. A DateConfig supplies the starting date and
 * whether a range is set, and it receives the wheels when the user confirms. When the dialog
 * content is built, the wheels are created first. Then the submit and cancel buttons are wired,
 * and the range and starting time are applied. setTime and setCyclic both use the wheels, so they
 * only work after that setup has run.
 */
package com.hn.d.valley.main.rent;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.base.UIIDialogImpl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHourDialog extends UIIDialogImpl {
    public static DateFormat Date_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private WheelTime2 wheelTime;
    DateConfig mDateConfig;
    /**
     * Six flags handed to WheelTime2 when it is built; the first and last are off.
     */
    boolean[] mShowType = new boolean[]{false, true, true, true, true, false};

    public DateHourDialog(DateConfig dateConfig) {
        this.mDateConfig = dateConfig;
    }


    /**
     * 通过出生的年月日, 获取年龄
     */
    public static int getBirthday(String birthday) {
        // Full years are counted, so a birthday not yet reached this year is not counted.
        // Empty or unparsable input gives 0.
        int age = 0;
        if (TextUtils.isEmpty(birthday)) {
            return age;
        } else {
            // Today's year, month and day are read before cal is reused to hold the parsed
            // birthday.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int curr_year = cal.get(Calendar.YEAR);
            int curr_month = cal.get(Calendar.MONTH);
            int curr_day = cal.get(Calendar.DAY_OF_MONTH);
            try {
                cal.setTime(Date_FORMAT.parse(birthday));
                int year = cal.get(Calendar.YEAR);
                age = curr_year - year;
                int month = cal.get(Calendar.MONTH);
                // Both months come from Calendar.MONTH, so both are zero-based and compare
                // directly. Example: the year difference is 30, the birth month index is 5 and the
                // current index is 2, so the birthday has not come yet and the age becomes 29.
                if (curr_month < month || (curr_month == month && curr_day < cal.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return age;
    }

    @Override
    protected View inflateDialogView(FrameLayout parent, LayoutInflater inflater) {
        return inflate(com.hn.d.valley.R.layout.dialog_pickerview_time);
    }

    /**
     * Builds the wheels on the timepicker view, then wires the buttons. Submit passes the wheels
     * to the config before closing, and cancel only closes.
     */
    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        wheelTime = new WheelTime2(mViewHolder.v(com.hn.d.valley.R.id.timepicker), mShowType);

        mViewHolder.v(com.hn.d.valley.R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateConfig.onDateSelector(wheelTime);
                finishDialog();
            }
        });
        mViewHolder.v(com.hn.d.valley.R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });


        // Clears every wheel label.
        wheelTime.setLabels(null, null, null, null, null, null);

        setCyclic(false);

        // The range is only set when the config's max date is non-empty and parses. The range used
        // runs from five minutes after now (5 * 60 * 1000 = 300000 ms) to one month after now. If
        // parsing fails, no range is set.
        if (!TextUtils.isEmpty(mDateConfig.getMaxDate())) {
            try {
                Date maxDate = Date_FORMAT.parse(mDateConfig.getMaxDate());
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTime(maxDate);

                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTimeInMillis(System.currentTimeMillis() + 5 * 60 * 1000);
                Calendar maxCal = Calendar.getInstance();
                maxCal.setTimeInMillis(System.currentTimeMillis());
                maxCal.add(Calendar.MONTH,1);

                wheelTime.setRangDate(minCalendar, maxCal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Starts from now; a parse failure below leaves this value in place.
        Calendar selectedDate = Calendar.getInstance();
        String currentDate = mDateConfig.getCurrentDate();
        if (!TextUtils.isEmpty(currentDate)) {
            try {
                // A yyyy-MM-dd string has no time part, so the picker starts at midnight of that
                // day.
                selectedDate.setTime(Date_FORMAT.parse(currentDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no current date, the picker starts five minutes ahead, matching the lower end
            // of the range.
            selectedDate.setTimeInMillis(System.currentTimeMillis() + 5 * 60 * 1000);
        }

        setTime(selectedDate.getTime());

    }

    /**
     * A null date means now. Needs wheelTime to exist, so it must run after initDialogContentView.
     */
    public void setTime(Date date) {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();

        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        // The minute is turned into a step count of five-minute blocks plus one. For example,
        // minute 37 gives 37 / 5 = 7, then 8, so setPicker receives 8 rather than 37.
        int remainder = minute / 5;
        minute = remainder + 1;
        wheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // Forwards to the wheels; wheelTime is only set once initDialogContentView has run.
        wheelTime.setCyclic(cyclic);
    }


    /**
     * The dialog reads getMaxDate and getCurrentDate as yyyy-MM-dd strings. onDateSelector runs on
     * submit, before the dialog closes.
     */
    public interface DateConfig {
        String getMaxDate();

        String getCurrentDate();

        void onDateSelector(WheelTime2 wheelTime);
    }

    /**
     * The default config returns today as the max date, so the range is always set. It returns no
     * current date, so the picker opens five minutes ahead, and the choice is only logged.
     */
    public static class SimpleDateConfig implements DateConfig {

        @Override
        public void onDateSelector(WheelTime2 wheelTime) {
            L.e("onDateSelector() -> " + wheelTime.getTime());
        }

        @Override
        public String getMaxDate() {
            return Date_FORMAT.format(new Date(System.currentTimeMillis()));
        }

        @Override
        public String getCurrentDate() {
            return null;
        }
    }
}
