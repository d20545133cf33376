// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): the common part of the
// pickers — a row of PickerView columns shown in the dialog made by sDefaultDialogCreator.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;

public abstract class BasePicker {
    public static Rect sDefaultPaddingRect;
    public static int sDefaultPickerBackgroundColor = Color.WHITE;
    public static boolean sDefaultCanceledOnTouchOutside = true;
    public static IGlobalDialogCreator sDefaultDialogCreator;

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    private final IPickerDialog mDialog;

    public BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setBackgroundColor(sDefaultPickerBackgroundColor);
        if (sDefaultPaddingRect != null)
            mPickerContainer.setPadding(sDefaultPaddingRect.left, sDefaultPaddingRect.top, sDefaultPaddingRect.right, sDefaultPaddingRect.bottom);
        mDialog = sDefaultDialogCreator.create(context);
        mDialog.onCreate(this);
    }

    public Context getContext() {
        return mContext;
    }

    // the picker's content, put into the dialog by IPickerDialog.onCreate
    public View view() {
        return mPickerContainer;
    }

    public void show() {
        mDialog.showDialog();
    }

    // the dialog's confirm button: report the current selection
    public abstract void onConfirm();
}
