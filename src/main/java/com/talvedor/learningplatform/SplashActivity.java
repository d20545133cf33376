/*
 * Launch screen that requires acceptance of a terms and privacy dialog on first use, then requests
 * storage permissions and routes to the main or login screen. initData reads a saved flag. If the
 * flag is unset, it builds styled text with two clickable links and shows the dialog. Accepting
 * stores the flag, applies the picker and AutoSize settings and calls goNext; declining exits the
 * process. goNext either requests permissions, leaving onRequestPermissionsResult to finish
 * routing, or calls jumpPager directly, which picks the screen by whether a saved user record
 * exists.
 */
package com.talvedor.learningplatform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.utils.PermissionUtils;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.views.PickerDialog;
import com.talvedor.learningplatform.views.SlipDialog;
import com.talvedor.learningplatform.web.WebActivity;

import me.jessyan.autosize.AutoSizeConfig;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class SplashActivity extends BaseActivity {

    /**
     * Passed as one group to both the check and the request in goNext.
     */
    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Preference key for the acceptance flag; initData reads it and both dialog buttons write it.
     */
    private static String agreementAcceptedKey = "FIRST";
    private boolean agreementAccepted = false;

    @Override
    public void initData() {

        // Defaults to false, so a fresh install or cleared data shows the dialog.
        agreementAccepted = SPUtils.getInstance().getBoolean(mContext, agreementAcceptedKey, false);
        if (!agreementAccepted) {

            // The spans below are set by character offsets into this text: the size span covers 0
            // to 164 and the links cover 25 to 31 and 31 to 37, all end-exclusive, so editing the
            // text means recomputing them. AbsoluteSizeSpan(40) is in pixels because no dip flag
            // is passed.
            SpannableStringBuilder spannable = new SpannableStringBuilder("感谢您信任并使用学习云，在您使用服务前，请认真阅读《使用协议》《隐私政策》，以了解用户权利义务和个人信息处理规则。如果您同意前述和以下内容，请点击“同意”开始使用我们的产品和服务。\n1、为向您提供相关基本功能，我们会收集使用必要信息；\n2、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n3、您可以在系统中撤回授权。");
            //调整给文字大小
            spannable.setSpan(new AbsoluteSizeSpan(40), 0, 164, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //对指定字符串中关键字添加点击事件、实现跳转
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //使用协议
                    Intent intent = new Intent(mContext,WebActivity.class);
                    // The page is loaded from the app's assets folder and handed to WebActivity
                    // through the title and url extras.
                    intent.putExtra("title","使用协议" );
                    intent.putExtra("url", "file:///android_asset/yingsi_yonghu.html");
                    nextActivity(intent, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link look with a fixed color and no underline, so the
                    // links stand out by color alone.
                    ds.setColor(mContext.getResources().getColor(R.color.color_4CA));
                    ds.setUnderlineText(false);
                }
            }, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Second link, directly after the first and styled the same way, opens the privacy
            // page.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //隐私政策
                    Intent intent = new Intent(mContext,WebActivity.class);
                    intent.putExtra("title","隐私政策" );
                    intent.putExtra("url", "file:///android_asset/yingsi.html");
                    nextActivity(intent, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_4CA));
                    ds.setUnderlineText(false);
                }
            }, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Accept path: the flag is saved first, then the picker and AutoSize settings are
            // applied. Later launches take the else branch, which applies the AutoSize settings
            // (InitApplication sets the picker defaults on every launch) and goes to goNext.
            SlipDialog.getInstance().isFirstDialog(mContext, "协议与政策", spannable, (view) -> {

                // Stored first, so acceptance is recorded before setup and routing begin.
                SPUtils.getInstance().saveBoolean(mContext, agreementAcceptedKey, true);
                // Reads the value back and logs it.
                Log.e("确定后第一次进入", "" + SPUtils.getInstance().getBoolean(mContext, agreementAcceptedKey, false));
                initDefaultPicker();
                // System font scale is excluded and adaptation is based on screen width; the else
                // branch applies the same chain.
                AutoSizeConfig.getInstance().setExcludeFontScale(true)
                        .setPrivateFontScale(0f)
                        .setLog(false)
                        .setUseDeviceSize(false)
                        .setBaseOnWidth(true);

                goNext();
            }, (view) -> {
                // Writes false explicitly, then exits with status 1, so the next launch shows the
                // dialog again.
                SPUtils.getInstance().saveBoolean(mContext, agreementAcceptedKey, false);
                Log.e("取消后第一次进入", "" + SPUtils.getInstance().getBoolean(mContext, agreementAcceptedKey, false));

                System.exit(1);
            });
        } else {
            // Returning users get the same AutoSize configuration as the accept path.
            AutoSizeConfig.getInstance().setExcludeFontScale(true)
                    .setPrivateFontScale(0f)
                    .setLog(false)
                    .setUseDeviceSize(false)
                    .setBaseOnWidth(true);
            goNext();
        }
    }

    private void goNext() {
        // If the group check fails, the request is sent and routing continues in
        // onRequestPermissionsResult; otherwise routing happens at once.
        if (!PermissionUtils.checkPermissionsGroup(mContext, permission))
            PermissionUtils.requestPermissions(mContext, permission, PERMISSION_REQUEST_CODE);
        else {
            jumpPager();
        }
    }

    @Override
    public int getLayId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isPermission = true;
            for (int i : grantResults)
                if (i != PackageManager.PERMISSION_GRANTED)
                    isPermission = false;

            // Routing goes ahead whether or not the permissions were granted.
            jumpPager();
        }
    }

    public void jumpPager() {
        // A non-null LoginBean stored under userInfo counts as a logged-in user and leads to
        // MainActivity; null leads to LoginActivity.
        LoginBean userInfo = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);

        if (userInfo != null) {
            mContext.nextActivity(MainActivity.class, true);
        } else
            mContext.nextActivity(LoginActivity.class, true);
    }

    /**
     * Sets the same values as InitApplication's initDefaultPicker, so running it again changes
     * nothing except new Rect and dialog creator instances.
     */
    private void initDefaultPicker() {
        PickerView.sDefaultVisibleItemCount = 5;//默认可见条目数5
        PickerView.sDefaultItemSize = 50;//默认条目尺寸50
        PickerView.sDefaultIsCirculation = false;

        // 文字大小与颜色
        PickerView.sOutTextSize = 18;
        PickerView.sCenterTextSize = 18;
        PickerView.sCenterColor = Color.BLACK;
        PickerView.sOutColor = Color.GRAY;

        // 弹窗的默认PaddingRect
        int padding = Util.dip2px(this, 20f);
        BasePicker.sDefaultPaddingRect = new Rect(padding, padding, padding, padding);
        // 重新设置背景色
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        BasePicker.sDefaultCanceledOnTouchOutside = false;

        /**
         * 设置全局默认的Dialog Creator
         */
        BasePicker.sDefaultDialogCreator = new IGlobalDialogCreator() {
            @Override
            public IPickerDialog create(Context context) {
                return new PickerDialog();
            }
        };

        /**
         * 设置DefaultCenterDecoration默认mLineWidth、mLineColor、mMarginRect
         */
        DefaultCenterDecoration.sDefaultLineWidth = 1; //上下分割线的粗细
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#40999999"); //分割线颜色
        int margin = Util.dip2px(this, 10f);
        int defaultOffset = Util.dip2px(this, 2f);
        // At density 3, a margin of 30 and an offset of 6 give (30, -6, 30, -6).
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(margin, -defaultOffset, margin, -defaultOffset);

    }
}
