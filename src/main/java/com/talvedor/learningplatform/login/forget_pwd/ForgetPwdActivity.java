/*
 * Shows the password-recovery methods fetched from the server as a plain text list, and opens
 * PhoneActivity for the one tapped. initData wires the back button and then starts the request.
 * The response observer fills the ListView and installs the tap handler. That handler reads from
 * the same names list the adapter displays, so a row position always matches its label. A non-200
 * status is shown as a toast, while request failures are only logged.
 */
package com.talvedor.learningplatform.login.forget_pwd;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.help.StatusBarUtil;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.login.forget_pwd.bean.ForgetPwdBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码：列出找回方式，选中后进入 PhoneActivity（extra "title" 为方式名称）
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.lv_way)
    ListView lv_way;

    @Override
    public int getLayId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        iv_back.setOnClickListener(view -> finish());
        // Runs last in initData, after the back button is wired, so the screen can be left even
        // while the request is pending.
        getRetrieveList();
    }

    /**
     * 获取找回密码的方式
     */
    private void getRetrieveList() {
        UserReq.getInstance().getService(UserService.class).get_retrieveList()
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<List<ForgetPwdBean>>>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean<List<ForgetPwdBean>> bean) {
                        // Any status other than "200" shows data as text in a toast. getStatus()
                        // must not be null here, or equals throws.
                        if (bean.getStatus().equals("200")) {
                            List<String> names = new ArrayList<>();
                            // Keeps only each method's name, in server order. A null data list
                            // would throw here.
                            for (ForgetPwdBean way : bean.getData()) names.add(way.getName());
                            lv_way.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                            // position indexes names directly. For example, tapping the second row
                            // passes names.get(1) as the "title" extra.
                            lv_way.setOnItemClickListener((parent, view, position, id) -> {
                                Intent intent = new Intent(mContext, PhoneActivity.class);
                                intent.putExtra("title", names.get(position));
                                nextActivity(intent, false);
                            });
                        } else {
                            ToastUtil.toastCenter(mContext, "" + bean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing failures are only logged. The list stays empty and
                        // the user gets no message.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }
}
