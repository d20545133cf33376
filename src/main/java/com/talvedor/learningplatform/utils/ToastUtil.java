/*
 * Shows short toasts centred on the screen, either queuing one per call or replacing the previous
 * one.
 */
package com.talvedor.learningplatform.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间的提示
 */
public class ToastUtil {
    private static Toast toast;

    public static void toastCenter(Context context, String msg) {
        Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    //只保留一个提示，新的替换旧的
    public static void toastCenterOne(Context context, String msg) {
        if (toast != null) toast.cancel();
        // The application context keeps this static field from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
