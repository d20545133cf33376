/*
 * Shows one web page from intent extras. initData sets the title, hides the title bar when asked,
 * wires the back icon to finish, and loads the url with JavaScript on. The back key steps through
 * the page history before it closes the screen.
 */
package com.talvedor.learningplatform.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;

import butterknife.BindView;

/**
 * 网页：extras "title" 标题，"url" 地址，"title_hide" 为 true 时不显示标题栏
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    View rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    public int getLayId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));
        if (getIntent().getBooleanExtra("title_hide", false)) {
            rl_title.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(view -> finish());
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is one; only on the first page does it
        // close the activity.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
