// Stand-in for the haibin CalendarView library's month view (library not served here): shows one
// month as a week-day grid starting with the current month, moves a month back or forward, and
// reports the month change and the day the user taps.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends FrameLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * First day of the shown month.
     */
    private final java.util.Calendar mShown = java.util.Calendar.getInstance();
    private final LinearLayout mGrid;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(LinearLayout.VERTICAL);
        addView(mGrid);
        mShown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    /**
     * Year of today.
     */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * Month of today, 1 to 12.
     */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    private void moveMonth(int months) {
        mShown.add(java.util.Calendar.MONTH, months);
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mShown.get(java.util.Calendar.YEAR), mShown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    /**
     * One row of week-day names, then one row per week; days before the 1st stay blank.
     */
    private void showMonth() {
        mGrid.removeAllViews();
        int year = mShown.get(java.util.Calendar.YEAR);
        int month = mShown.get(java.util.Calendar.MONTH) + 1;
        int blank = mShown.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = mShown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (blank + days + 6) / 7 * 7;
        LinearLayout row = null;
        for (int cell = -7; cell < cells; cell++) {
            if ((cell + 7) % 7 == 0) {
                row = new LinearLayout(getContext());
                mGrid.addView(row);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 20, 0, 20);
            row.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int day = cell - blank + 1;
            if (cell < 0) {
                text.setText(WEEK[cell + 7]);
            } else if (day >= 1 && day <= days) {
                text.setText(String.valueOf(day));
                text.setOnClickListener(v -> select(year, month, day));
            }
        }
    }

    private void select(int year, int month, int day) {
        if (mCalendarSelectListener != null) {
            Calendar calendar = new Calendar();
            calendar.year = year;
            calendar.month = month;
            calendar.day = day;
            mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * This view never calls onCalendarOutOfRange because it sets no date range; in the library,
     * the callback fires when a day outside the set range is picked.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
