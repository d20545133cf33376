package com.talvedor.learningplatform.login;

import android.app.Activity;
import android.widget.EditText;

import com.talvedor.learningplatform.ServerRule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The stand-in server, with its console captured to read the captcha and SMS codes it prints, as a
 * user does; the app's requests run in line (io and main schedulers in the calling thread), so
 * each click's reply is handled before the click returns.
 */
public class AccountRule extends ServerRule {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() throws Throwable {
        super.before();
        out = System.out;
        System.setOut(new PrintStream(console, true, "UTF-8"));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.setOut(out);
        super.after();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The last code of that kind ("captcha", "SMS") the server printed. */
    public String code(String what) {
        Matcher m = Pattern.compile("\\[" + what + "] \\S+: (\\d+)").matcher(console());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** All the server printed: a line per request ("path {params} -> http code"). */
    public String console() {
        return new String(console.toByteArray(), StandardCharsets.UTF_8);
    }
}
