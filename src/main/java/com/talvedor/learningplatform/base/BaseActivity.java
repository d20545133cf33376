/*
 * Base activity that loads the logged-in user from shared preferences and then runs the subclass
 * hooks in a fixed order. Subclasses supply the layout and initData, and can override initWindows.
 * The nextActivity overloads start another screen, finishing this one when asked.
 */
package com.talvedor.learningplatform.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.utils.SPUtils;

import butterknife.ButterKnife;

/**
 * Activity 基类：initWindows → setContentView(getLayId()) → ButterKnife.bind → initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity mContext;
    public String TAG = getClass().getSimpleName();
    public LoginBean loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Loaded before any hook runs, so initWindows and initData can already read loginBean.
        loginBean = SPUtils.getInstance().getData(this, "userInfo", LoginBean.class);
        initWindows();
        // initWindows runs before setContentView, so window settings made there are in place
        // before the content is laid out.
        setContentView(getLayId());
        // Binding happens after setContentView, so the @BindView fields are ready when initData
        // runs.
        ButterKnife.bind(this);
        initData();
    }

    //布局id
    public abstract int getLayId();

    //初始化数据
    public abstract void initData();

    //设置窗口（可选）
    public void initWindows() {
    }

    public void nextActivity(Class<?> cls, boolean finishSelf) {
        nextActivity(new Intent(this, cls), finishSelf);
    }

    public void nextActivity(Intent intent, boolean finishSelf) {
        startActivity(intent);
        if (finishSelf) finish();
    }

    public void nextActivity(Class<?> cls, int flags) {
        Intent intent = new Intent(this, cls);
        // setFlags replaces any flags on the Intent, and this overload never finishes the current
        // activity.
        intent.setFlags(flags);
        startActivity(intent);
    }
}
