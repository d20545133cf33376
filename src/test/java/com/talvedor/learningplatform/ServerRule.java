package com.talvedor.learningplatform;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Starts the stand-in server with fresh seed data on the address of the app's base_url setting for
 * each test, and stops it after.
 */
public class ServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        server = StandInServer.start(url.getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A registered user with a live session, saved as "userInfo" as a login saves it; returns that saved bean. */
    public LoginBean loggedInUser(String phone, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userID", "u" + phone);
        user.put("userName", phone);
        user.put("phone", phone);
        user.put("passWord", MD5Utils.sendMD5PWD(password));
        user.put("sid", "sid-" + phone);
        server.table("users").add(user);
        Map<String, Object> saved = new LinkedHashMap<>(user);
        saved.put("code", 1);
        saved.put("isPhone", 1);
        saved.put("password", saved.remove("passWord"));
        SPUtils.getInstance().saveData(RuntimeEnvironment.getApplication(), "userInfo", saved);
        return SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "userInfo", LoginBean.class);
    }
}
