/*
 * Shows the signed-in user's profile tab and sends its taps on to other screens. Each time the
 * fragment resumes, getUserInfo posts the loginBean's userID and sid, parses the first element of
 * the returned data array into userInfo, and fills the name, mobile and affiliation texts through
 * setView. Tapping the affiliation text calls insertCode, and its reply status decides the next
 * step: open HosActivity, report a pending review, or on "403" clear the saved "userInfo" data and
 * restart at LoginActivity in a fresh task. The other taps reach onViewClicked through the
 * companion binding class.
 */
package com.talvedor.learningplatform.main.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseFragment;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.my.bean.UserInfoBean;
import com.talvedor.learningplatform.main.my.feed.FeedBackActivity;
import com.talvedor.learningplatform.main.my.hos.HosActivity;
import com.talvedor.learningplatform.main.my.message.MessageActivity;
import com.talvedor.learningplatform.main.my.personal.PersonalInfoActivity;
import com.talvedor.learningplatform.main.my.set.SetActivity;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_belong)
    TextView tvBelong;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_perfect)
    TextView tvPerfect;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_set)
    TextView tvSet;
    /**
     * Latest profile from getUserInfo; it stays null until a "200" reply with a non-empty array
     * arrives, and is replaced on each such reply.
     */
    UserInfoBean userInfo;

    @Override
    public int getLayId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing while userInfo is null; an empty or null real name or hospital name falls back
     * to "无", while the user name is concatenated as given.
     */
    private void setView(){
        if (userInfo!=null){
            if (!TextUtils.isEmpty(userInfo.getRealName())){
                tvName.setText(""+userInfo.getRealName());
            }else {
                tvName.setText("无");
            }
            tvMobile.setText(""+userInfo.getUserName());
            if (!TextUtils.isEmpty(userInfo.getHospitalName())){
                tvBelong.setText(""+userInfo.getHospitalName());
            }else {
                tvBelong.setText("无");
            }
        }
    }

    /**
     * Reloads the profile on every resume, so the fields are refetched from the server whenever
     * the user comes back from any screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected void listener() {
        // Always sends an empty config with isCheck "1"; what happens next depends only on the
        // status in the server reply.
        tvBelong.setOnClickListener(v->{
            insertCode("","1");
        });
    }

    /**
     * Builds one map from the session's sid and userID plus both arguments, then branches on the
     * reply status string: "200" opens HosActivity, "403" ends the session, "202" reports a
     * pending review, and any other status is shown in a toast. A transport failure is only
     * logged, so the user sees nothing.
     */
    public void insertCode(String config,String isCheck){
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("sid",loginBean.getSid());
        map.put("userID",loginBean.getUserID());
        map.put("isCheck",isCheck);
        map.put("config",config);
        UserReq.getInstance().getService(UserService.class)
                .insertCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")){
                            Logcat.e(TAG,""+bean.getData());
                            mContext.nextActivity(HosActivity.class,false);
                        }else if (bean.getStatus().equals("403")){
                            ToastUtil.toastCenter(mContext,"登录失效！请重新登录");
                            // The saved "userInfo" data is cleared before the jump, and NEW_TASK
                            // with CLEAR_TASK empties the back stack, so Back cannot return to
                            // screens that hold the expired session.
                            SPUtils.getInstance().clearData(mContext,"userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }else if (bean.getStatus().equals("202")){
                            ToastUtil.toastCenter(mContext,"正在审核中...");
                        }else {
                            ToastUtil.toastCenter(mContext,"status = "+bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG,""+e.getMessage());
                    }
                }));
    }

    @OnClick({R.id.iv_message, R.id.tv_browse, R.id.tv_perfect, R.id.tv_customer, R.id.tv_opinion, R.id.tv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                nextActivity(MessageActivity.class,false);
                break;
//                完善信息
            case R.id.tv_perfect:
                // Passes the current userInfo, which is still null if no profile has loaded yet.
                Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                intent.putExtra("personalInfo", userInfo);
                nextActivity(intent, false);
                break;
            case R.id.tv_customer:
                // Opens the customer dialog on the shared SlipDialog instance with this fragment's
                // context.
                SlipDialog.getInstance().customerDialog(mContext);
                break;
//            意见反馈
            case R.id.tv_opinion:
                nextActivity(FeedBackActivity.class, false);
                break;
            case R.id.tv_set:
                nextActivity(SetActivity.class, false);
                break;
        }
    }

    /**
     * Loads the profile with the same sid and userID pair as insertCode, and handles "403" the
     * same way. Any other non-"200" status is only logged, which leaves the previous values on
     * screen.
     */
    public void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        UserReq.getInstance().getService(UserService.class)
                .userInfo(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            Logcat.e(TAG, "data = " + bean.getData());
                            // The data is turned back into JSON text and parsed as an array. For
                            // example, a reply of [{...},{...}] uses only the first object, and []
                            // changes nothing. If the data is not an array, getAsJsonArray throws
                            // and the catch only logs it, so userInfo and the views keep their old
                            // values.
                            String jsonString = Utils.ObjectToJSON(bean.getData());
                            JsonParser parser = new JsonParser();
                            Gson gson = new Gson();
                            try {
                                JsonArray jsonArray = parser.parse(jsonString).getAsJsonArray();
                                if (jsonArray.size() > 0) {
                                    userInfo = gson.fromJson(jsonArray.get(0), UserInfoBean.class);
                                    if (userInfo != null) {
                                        setView();
                                    }
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        }else if (bean.getStatus().equals("403")){
                            ToastUtil.toastCenter(mContext,"登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext,"userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "e = " + e.getMessage());
                    }
                }));

    }
}
