/*
 * Personal-information screen that shows the user's phone, hospital, department, title and avatar.
 * initData creates a PersonalInfoPresenter and calls setAdapter before setOnListener, so the
 * fields are filled before the pickers and click handlers are built. Results from screens it
 * launches come back through onActivityResult and are passed to the presenter, which updates the
 * views.
 */
package com.talvedor.learningplatform.main.my.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.shehuan.niv.NiceImageView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.niv_head)
    NiceImageView ivHead;

    /**
     * The presenter uses this as the request code when it opens BindPhoneActivity. The phone
     * number is accepted only when the result code equals resultPhoneBound.
     */
    int requestBindPhone = 1;
    int resultPhoneBound = 2;

    PersonalInfoPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息");
        mPresenter = new PersonalInfoPresenter(mContext);
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 101 is read by the presenter as an EasyPhotos photo list and
        // shown as the avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mPresenter.result(data);
        }
        if (requestCode == requestBindPhone && resultCode == resultPhoneBound) {
            String number = data.getStringExtra("phoneNumber");
            // An empty or missing number is shown as "无", the same placeholder the presenter uses
            // for empty fields.
            if (TextUtils.isEmpty(number)) {
                mPresenter.setNumber("无");
            } else {
                mPresenter.setNumber(number);
            }
        }

    }
}
