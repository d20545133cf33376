/*
 * Runs the main screen. initData creates a MainPresenter, has it register the bottom navigation
 * tabs and open one, and then routes tab selections through the presenter. The presenter reads
 * this activity's bound btnNav field, so the views must be bound before initData runs. A back
 * press shows a toast, and a second press within three seconds ends the process.
 */
package com.talvedor.learningplatform.main;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class MainActivity extends BaseActivity {


    MainPresenter mPresenter;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.bottom_nav)
    BottomNavigationView btnNav;
    @Override
    public void initData() {
        mPresenter = new MainPresenter(mContext);
//        添加导航栏点击监听
        mPresenter.setAdapter();
        // Must come after setAdapter, because the listener is attached to the nav reference that
        // setAdapter stores; called earlier, that reference is still null.
        mPresenter.setOnListener();
        StatusBarUtil.setStatusBarMode(mContext, true, R.color.transparent);
    }

    public MainPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayId() {
        return R.layout.activity_main;
    }
/**
 * Time of the last back press that showed the toast. Starting at 0 means the first press always
 * shows the toast.
 */
private  long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {




            // For example, presses at t and t+2000 ms exit the process, while presses at t and
            // t+3500 ms show the toast again and restart the timer.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(1);
            }
            // Consumes the key so the default back handling does not close the activity.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
