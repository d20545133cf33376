/*
 * Keeps app settings and objects in one private preferences file. Objects are stored as Gson JSON
 * strings and turned back using the caller's class. One shared instance is created lazily, and
 * every method takes a Context and opens the same file by name.
 */
package com.talvedor.learningplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * SharedPreferences 存取，对象以 JSON 字符串保存
 */
public class SPUtils {
    private static final String SP_NAME = "learning_platform";
    private static SPUtils instance;
    private final Gson gson = new Gson();

    public static synchronized SPUtils getInstance() {
        if (instance == null) instance = new SPUtils();
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    //没有保存过返回 null
    public <T> T getData(Context context, String key, Class<T> cls) {
        String json = sp(context).getString(key, null);
        // A missing key gives null rather than a default object, so callers must check.
        return json == null ? null : gson.fromJson(json, cls);
    }

    public void saveData(Context context, String key, Object value) {
        sp(context).edit().putString(key, gson.toJson(value)).apply();
    }

    public <T> void saveDataList(Context context, String key, List<T> list) {
        sp(context).edit().putString(key, gson.toJson(list)).apply();
    }

    public void clearData(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
