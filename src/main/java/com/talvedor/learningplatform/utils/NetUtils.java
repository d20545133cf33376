/*
 * Tests whether a whole string matches Android's web URL pattern; null gives false.
 */
package com.talvedor.learningplatform.utils;

import android.util.Patterns;

public class NetUtils {
    //是否为网址
    public static boolean isUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
