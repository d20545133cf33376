/*
 * Screen that shows the e-book list. It sets a light status bar, sets the page title, shows the
 * back button and passes all list setup to ReadBookPresenter. The presenter reads the bound view
 * fields directly, so those fields must be set before initData runs. The calls run setAdapter,
 * setOnListener, then the two requests, because the listeners and the network callbacks use
 * adapters that setAdapter creates.
 */
package com.talvedor.learningplatform.main.home.readbook;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;

public class ReadBookActivity extends BaseActivity {
    ReadBookPresenter mPresenter;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.rv_top_type)
    RecyclerView rv_top_type;

    @BindView(R.id.rv_km_type)
    RecyclerView rv_km_type;

    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @Override
    public int getLayId() {
        return R.layout.activity_readbook;
    }

    @Override
    public void initWindows() {
        // The light status bar flag draws dark icons, which suit the white status bar colour set
        // below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.color_333));
            window.setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void initData() {
        title.setText("电子书");
        iv_back.setVisibility(View.VISIBLE);
        mPresenter = new ReadBookPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.getTextType();
        mPresenter.getTitleType();
    }

}
