// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): only the time-picker
// listener type, which the app implements but never builds a TimePicker for.
package org.jaaksi.pickerview.picker;

import java.util.Date;

public class TimePicker {
    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }
}
