// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): the dialog a picker is shown in.
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {
    // called once when the picker is created: build the dialog around picker.view()
    void onCreate(BasePicker picker);

    void showDialog();
}
