// Stand-in for the haibin CalendarView library's day value (library not served here): the day a
// user picked in CalendarView.
package com.haibin.calendarview;

public class Calendar {

    int year;
    /**
     * 1 to 12.
     */
    int month;
    int day;

    /**
     * Start of the day in the default time zone.
     */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
