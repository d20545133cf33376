/*
 * Sets the status bar colour and chooses dark or light status-bar icons for an activity.
 */
package com.talvedor.learningplatform.help;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色与图标深浅
 */
public class StatusBarUtil {
    public static void setStatusBarMode(Activity activity, boolean darkIcons, int colorResId) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor needs API 21 or later.
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons; only this bit changes and the other
        // visibility flags are kept.
        if (darkIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
