/*
 * Shows a picker's view in an AlertDialog. onCreate builds the dialog and showDialog shows it. 确定
 * calls the picker's onConfirm, and 取消 only dismisses the dialog.
 */
package com.talvedor.learningplatform.views;

import androidx.appcompat.app.AlertDialog;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * 选择器的弹窗：取消 / 确定（确定后把选中项回调给选择器的监听）
 */
public class PickerDialog implements IPickerDialog {
    private AlertDialog mDialog;

    @Override
    public void onCreate(BasePicker picker) {
        mDialog = new AlertDialog.Builder(picker.getContext())
                .setView(picker.view())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> picker.onConfirm())
                .create();
        mDialog.setCanceledOnTouchOutside(BasePicker.sDefaultCanceledOnTouchOutside);
    }

    @Override
    public void showDialog() {
        // mDialog is set only in onCreate, so calling this before onCreate throws a
        // NullPointerException.
        mDialog.show();
    }
}
