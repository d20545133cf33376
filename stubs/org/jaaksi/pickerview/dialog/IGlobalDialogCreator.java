// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): creates the dialog of every picker.
package org.jaaksi.pickerview.dialog;

import android.content.Context;

public interface IGlobalDialogCreator {
    IPickerDialog create(Context context);
}
