/*
 * Checks and requests runtime permissions through the AndroidX compatibility helpers.
 */
package com.talvedor.learningplatform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    //是否已获得全部权限
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer comes back through the activity's permission callback under requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
