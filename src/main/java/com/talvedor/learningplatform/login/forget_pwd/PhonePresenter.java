/*
 * Drives the forgot-password screen of PhoneActivity by wiring its views to cached input and to
 * three network calls. Text watchers copy the trimmed phone number, SMS code and new password into
 * fields. Tapping the picture fetches an image captcha and stores its guidCode, which the SMS
 * request, captcha check and reset then send. Typing the fourth captcha character checks it
 * against the server. A successful SMS send starts a 60-second lockout on the send button, and
 * submitting validates the cached input before posting the hashed new password.
 */
package com.talvedor.learningplatform.login.forget_pwd;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.login.bean.BaseLoginBean;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.MD5Utils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.HashMap;
import java.util.Map;

public class PhonePresenter extends BasePresenter implements PhoneContract.Presenter{

    /**
     * Cast from the constructor argument, so building this presenter with any other Activity type
     * throws ClassCastException.
     */
    PhoneActivity mContext;
    /**
     * Phone, SMS code and password are set only by the text watchers, so each stays null until its
     * field is first edited.
     */
    private String userPhoneNumber;
    private String sMsCode;
    private String newPwd;
    /**
     * Read from the "title" intent extra and null when the extra is absent.
     */
    private String title;
    boolean isShowPwd = false;
    /**
     * At most one timer runs at a time, because downTime cancels the previous one before starting
     * another.
     */
    private CountDownTimer countDownTimer=null;
    /**
     * Set only when a captcha fetch returns status "200", and null before that, so every request
     * that sends it depends on an earlier successful getVerifyCode.
     */
    private String guidCode;

    public PhonePresenter(Activity activity) {
        super(activity);
        mContext = (PhoneActivity) activity;
        title = activity.getIntent().getStringExtra("title");
    }

    @Override
    public void setAdapter() {
        // With no extra the layout's own title text is kept.
        if (title!=null){
            mContext.tv_title.setText(title);
        }
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(view -> mContext.finish());
        mContext.tv_get_yzm.setOnClickListener(view ->
                getPhoneYzm()
        );

        mContext.et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // register and getPhoneYzm read this cached value, not the view.
                userPhoneNumber = mContext.et_phone_number.getText().toString().trim();
                // The clear icon follows the trimmed text, so a field of only spaces hides it.
                if (TextUtils.isEmpty(mContext.et_phone_number.getText().toString().trim())){
                    mContext.iv_clear.setVisibility(View.GONE);
                }else {
                    mContext.iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        mContext.et_pwd_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored trimmed, so the SMS code that is sent has no surrounding spaces.
                sMsCode = mContext.et_pwd_yzm.getText().toString().trim();
            }
        });
        mContext.et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed too, so leading or trailing spaces in the password are dropped before
                // the length check and before hashing.
                newPwd = mContext.et_pwd.getText().toString().trim();
            }
        });
        mContext.iv_clear.setOnClickListener(view -> {
            // Setting empty text fires the phone watcher again, which resets userPhoneNumber to an
            // empty string.
            mContext.et_phone_number.setText("");
            mContext.iv_clear.setVisibility(View.GONE);
        });

        mContext.et_pwd_yzm_picture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = mContext.et_pwd_yzm_picture.getText().toString().trim().length();
                // 图片验证码为4位，输满后自动校验
                if (length==4){
                    checkCode();
                }
            }
        });
        mContext.iv_pwd_show.setOnClickListener(view -> {

            // Input type and icon are switched together so the icon always matches the current
            // visibility state.
            isShowPwd = !isShowPwd;
            if (isShowPwd) {
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_phone_pwd_show).into(mContext.iv_pwd_show);
            } else {
                mContext.et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Glide.with(mContext).load(R.mipmap.icon_login_pwd_end).into(mContext.iv_pwd_show);
            }
            // Changing the input type can move the cursor, so it is placed back at the end of the
            // text.
            mContext.et_pwd.setSelection(mContext.et_pwd.getText().length());
        });
        mContext.btn_register.setOnClickListener(view ->
                register()
        );
        mContext.iv_picture.setOnClickListener(view -> {
            getVerifyCode();

        });

    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so at most one message
     * appears; for example a valid phone and code with password "12345" stops at the 6-character
     * rule.
     */
    public void register(){

        if (TextUtils.isEmpty(userPhoneNumber)) {
            ToastUtil.toastCenter(mContext, "手机号不能为空！");
            return;
        }
        if (!Utils.isPhone(userPhoneNumber)) {
            ToastUtil.toastCenter(mContext, "手机号错误！");
            return;
        }
        if (TextUtils.isEmpty(sMsCode)) {
            ToastUtil.toastCenter(mContext, "短信验证码不能为空！");
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.toastCenter(mContext, "密码不能为空！");
            return;
        }
        if (newPwd.length() < 6) {
            ToastUtil.toastCenter(mContext, "密码至少为6个字符！");
            return;
        }
        resetPwd();
    }

    /**
     * 获取验证码
     */
    public void getPhoneYzm(){
        // The picture captcha is only required to be non-empty here; its value is checked by
        // checkCode, and sendSMS sends only the guidCode.
        if (TextUtils.isEmpty(userPhoneNumber)) {
            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isPhone(userPhoneNumber)) {
            Toast.makeText(mContext, "手机号错误！", Toast.LENGTH_SHORT).show();
            return;
        }

        String pictureYzm = mContext.et_pwd_yzm_picture.getText().toString().trim();

        if (TextUtils.isEmpty(pictureYzm)){
            ToastUtil.toastCenter(mContext,"图片验证码不能为空");
            return;
        }
        sendSMS();

    }

    /**
     * 倒计时函数
     * @param futureTime 倒计时总时长(ms为单位)
     */
    protected void downTime(long futureTime){
        //每1秒更新一次界面
        final TextView sendCode = mContext.tv_get_yzm;
        // Cancelling first stops two timers from writing to the same button.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Ticks come every 1000 ms and the label shows whole seconds by integer division, so 59400
        // ms left displays as 59.
        countDownTimer = new CountDownTimer(futureTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button off for the whole countdown, and
                // onFinish is the only place that enables it again and restores its label.
                sendCode.setEnabled(false);
                sendCode.setText((millisUntilFinished / 1000)+"s重新获取");
            }

            @Override
            public void onFinish() {
                sendCode.setEnabled(true);
                sendCode.setText(mContext.getResources().getString(R.string.get_yzm));
            }
        }.start();
    }

    /**
     *  获取图片验证码
     */
    @Override
    public void getVerifyCode(){
        UserReq.getInstance()
                .getService(UserService.class)
                .get_retrieveVerifyCode()
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean bean) {
                        // Any status other than "200" is ignored, leaving the old guidCode and
                        // image in place.
                        if (bean.getStatus().equals("200")){
                            guidCode = bean.getGuidCode();
                            String url = "https://verifycode.learning.example/VerificationCode/CreateVerificationCode/?guid="+guidCode;
                            // The image address is built from the new guidCode, so the picture
                            // shown and the guid sent later always come from the same response.
                            Glide.with(mContext).load(url).into(mContext.iv_picture);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Appending an empty string turns a null message into the text "null"
                        // rather than passing null to the toast.
                        ToastUtil.toastCenter(mContext,e.getMessage()+"");
                    }
                }));

    }

    //忘记密码验证手机号
    @Override
    public void checkPhone() {
        Map<String ,String> map = new HashMap<>();
        map.put("guidCode",guidCode);
        map.put("userName",userPhoneNumber);
        map.put("SMSCode",userPhoneNumber);

    }

    //检测验证码
    @Override
    public void checkCode(){
        // Read straight from the view, because this is called from inside that field's own
        // watcher.
        String pictureYzm = mContext.et_pwd_yzm_picture.getText().toString().trim();
        // With no phone number cached, no request is made.
        if (TextUtils.isEmpty(userPhoneNumber)){
            ToastUtil.toastCenterOne(mContext,"手机号不能为空！");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("VerifyCode",pictureYzm);
        map.put("guidCode",guidCode);
        map.put("userName",userPhoneNumber);
        UserReq.getInstance()
                .getService(UserService.class)
                .check_retrieveVerifyCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        // Status "200" takes no action, "201" shows a fixed toast, "203" shows the
                        // server's message, and any other status is ignored.
                        if (bean.getStatus().equals("200")){
                            //成功

                        }else if (bean.getStatus().equals("201")){
                            //失败
                            ToastUtil.toastCenter(mContext,"请输入正确的手机号");
                        }else if(bean.getStatus().equals("203")){
                            // The data is serialized to JSON and parsed again so its "msg" member
                            // can be read, which requires the data to be a JSON object with a
                            // string "msg".
                            String toJSON = Utils.ObjectToJSON(bean.getData());
                            JsonParser parser = new JsonParser();
                            JsonObject object = parser.parse(toJSON).getAsJsonObject();
                            String msg = object.get("msg").getAsString();
                            ToastUtil.toastCenter(mContext,""+msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures here are only logged and show the user nothing.
                        Logcat.e(TAG,e.getMessage()+"");
                    }
                }));
    }

    //发送短息验证码
    @Override
    public void sendSMS(){
        // Only the guidCode goes into this request, not the phone number or captcha text.
        Map<String,Object> map = new HashMap<>();
        map.put("guidCode",guidCode);
        UserReq.getInstance()
                .getService(UserService.class)
                .get_retrieveVerifySMS(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean bean) {
                        if (bean.getStatus().equals("200")){
                            // The 60000 ms lockout starts only on "200", while the returned data
                            // is shown as a toast whatever the status.
                            downTime(60000L);
                        }
                        ToastUtil.toastCenter(mContext,bean.getData()+"");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.toastCenter(mContext,e.getMessage()+"");
                    }
                }));
    }

    //忘记密码重置密码
    @Override
    public void resetPwd() {
        // guidCode, phone and SMS code are sent as cached, and only the hashed password is sent.
        Map<String,Object> map = new HashMap<>();
        map.put("guidCode",guidCode);
        map.put("userName",userPhoneNumber);
        // The password goes through MD5Utils.sendMD5PWD, so the raw newPwd is never put in the
        // request.
        map.put("passWord",MD5Utils.sendMD5PWD(newPwd));
        map.put("SMSCode",sMsCode);
        // The loading dialog is closed in both the success and the failure callback, so it never
        // stays open after a reply.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        UserReq.getInstance()
                .getService(UserService.class)
                .resetPwd(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseLoginBean>() {
                    @Override
                    public void onSuccess(BaseLoginBean bean) {
                        // Only "200" closes the screen; any other status keeps it open and shows
                        // the returned data.
                        if (bean.getStatus().equals("200")){
                            ToastUtil.toastCenter(mContext,"密码修改成功！");
                            mContext.finish();
                        }else{
                            ToastUtil.toastCenter(mContext,""+bean.getData());
                        }
                        // Dismissing after finish still works, because finish only schedules the
                        // activity to close.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dialog.dismiss();
                        ToastUtil.toastCenter(mContext,e.getMessage()+"");
                    }
                }));
    }


    /**
     * Stops the countdown so its ticks no longer write to the views after the screen is destroyed;
     * the activity has to call this itself.
     */
    public void onDestroy() {
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }

    }
}
