/*
 * Runs the chapter practice screen. The constructor reads the chosen question category from
 * SPUtils, and setAdapter fills the nested chapter list from the model and draws the progress
 * summary. setOnListener must run after setAdapter, because it registers on the adapter that
 * setAdapter creates. checkAppVip and getChapterApi call ExamService to get the subject's expiry
 * time and the chapter tree, and a leaf tap triggers examList_person, which loads that chapter's
 * questions and opens AnswerCardActivity. Every response handler treats status "200" as success
 * and "403" as an expired login; any other status is logged.
 */
package com.talvedor.learningplatform.main.learn.chapter_practice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.base.OnRvItemClickListener;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.adapter.ExpandableChapterPracticeAdapter;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterTimeBean;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterPracticePresenter extends BasePresenter {

    /**
     * Holds the chapter list that the adapter and the tap handler read, the counts that
     * setTitleView shows, and the subject time that checkAppVip stores.
     */
    ChapterPracticeModel mModel;
    /**
     * Question category saved earlier under the key classify_data; null when nothing was saved.
     */
    TreePointBean classify = null;
    private ChapterPracticeActivity mContext;
    private ExpandableChapterPracticeAdapter adapter;

    public ChapterPracticePresenter(Activity context) {
        super(context);
        // Because of this cast, the presenter only works with a ChapterPracticeActivity. The
        // screen's views are reached through this field.
        mContext = (ChapterPracticeActivity) context;
        classify = SPUtils.getInstance().getData(context, "classify_data", TreePointBean.class);
        // finish() only schedules the activity to close, so the constructor carries on and mModel
        // is still created. That is why later methods test classify for null.
        if (classify == null) {
            ToastUtil.toastCenter(context, "没有选择试题分类");
            context.finish();
        }
        mModel = new ChapterPracticeModel();
    }

    /**
     * Builds the adapter from whatever the model holds now, so the list can appear before
     * getChapterApi returns. It must run before setOnListener, which registers on this adapter.
     */
    @Override
    public void setAdapter() {
        if (classify != null) {
            mContext.tv_title.setText("" + classify.getAppName());
        } else {
            mContext.tv_title.setText("");
        }
        adapter = new ExpandableChapterPracticeAdapter(mContext, mModel.getData());
        mContext.rv_home.setAdapter(adapter);

        setTitleView();
    }

    public void setTitleView() {
        // Percentage of questions answered, kept as a double for the text. For example, 7 answered
        // of 40 gives 17.5: the ring gets 17 and the label shows "17.5%". No questions gives 0.
        double proportion = mModel.getTotalCount() == 0 ? 0 : 100 * mModel.getAnswerCount() / (1.0 * mModel.getTotalCount());
        mContext.cp_right.setCurrProgress((int) proportion);
        DecimalFormat df = new DecimalFormat("#0.0");
        mContext.tv_progress.setText(df.format(proportion) + "%");
        mContext.tv_learn_gone.setText(mModel.getAnswerCount() + "道");
        mContext.tv_right_num.setText(mModel.getRightCount() + "道");
        mContext.tv_sum_count.setText(mModel.getTotalCount() + "道");
    }

    @Override
    public void setOnListener() {

        mContext.iv_back.setOnClickListener(v -> mContext.finish());

        // Only leaf taps act. position1 is the top chapter, position2 the second-level chapter
        // inside the nested list, and position3 the leaf, so the same three indexes walk the
        // model's tree. This holds because the adapter is built from, and refreshed with,
        // mModel.getData().
        adapter.setOnRvItemClickListener(new OnRvItemClickListener() {
            // Second-level group taps need nothing here; the nested list expands or collapses them
            // itself.
            public void OnItemClick(int position1, int position2) {
            }

            public void OnOptionClick(int position1, int position2, int position3) {
                ChapterBean mBean = mModel.getData().get(position1).getChild().get(position2).getChild().get(position3);
                if (mBean != null) {
                    examList_person(mBean);
                }
            }
        });
    }

    /**
     * Shows the subject's expiry banner. With no category the banner is hidden and no request is
     * sent.
     */
    public void checkAppVip() {
        if (classify == null) {
            mContext.c_layout_msg.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("AppEName", classify.getAppEName());
        map.put("AppClassID", classify.getAppClassID());

        BaseObserver<ExamBaseBean<ChapterTimeBean>> mObserver = new BaseObserver<ExamBaseBean<ChapterTimeBean>>() {

            @Override
            public void onSuccess(ExamBaseBean<ChapterTimeBean> baseBean) {
                // Only a 200 with a non-empty end time shows the banner, after the UTC time is
                // converted with Utils.UTCTimeToBeijing. Every other outcome leaves the banner as
                // it was.
                if (baseBean.getStatus().equals("200")) {
                    mModel.setChapterTimeBean(baseBean.getData());
                    if (mModel.getChapterTimeBean() != null) {
                        String endTime = mModel.getChapterTimeBean().getEndTime();
                        if (!TextUtils.isEmpty(endTime)) {
                            String endTimeBj = Utils.UTCTimeToBeijing(endTime);
                            mContext.c_layout_msg.setVisibility(View.VISIBLE);
                            mContext.tv_content.setText("科目到期时间：" + endTimeBj);
                        }
                    }
                } else if (baseBean.getStatus().equals("403")) {
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logcat.e(TAG, "status = " + baseBean.getStatus());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logcat.e(TAG, "" + e.getMessage());
            }
        };

        ExamService mService = ExamReq.getInstance().getService(ExamService.class);
        mService.checkAppVip(map)
                .compose(ExamReq.getInstance().applySchedulers(mObserver));
    }

    /**
     * Loads the chapter tree for the chosen category. Without a category it still sends the
     * request, with empty AppEName and AppClassID.
     */
    public void getChapterApi() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        if (classify == null) {
            map.put("AppEName", "");
            map.put("AppClassID", "");
        } else {
            map.put("AppEName", classify.getAppEName());
            map.put("AppClassID", classify.getAppClassID());
        }

        // The loading dialog is dismissed at the end of onSuccess, whatever the status, and in
        // onFailure, so it is closed on every outcome.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);

        BaseObserver<ExamBaseBean> mObserver = new BaseObserver<ExamBaseBean>() {
            @Override
            public void onSuccess(ExamBaseBean baseBean) {
                if (baseBean.getStatus().equals("200")) {
                    // The data arrives as an untyped object, so it is turned back into JSON and
                    // each array element is mapped to a ChapterBean. If parsing throws, the error
                    // is only logged and the model and list keep their old contents.
                    String json = Utils.ObjectToJSON(baseBean.getData());
                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();

                    List<ChapterBean> mList = new ArrayList<>();
                    mList.clear();
                    try {
                        JsonArray jsonArray = parser.parse(json).getAsJsonArray();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                ChapterBean mBean = gson.fromJson(jsonArray.get(i), ChapterBean.class);
                                mList.add(mBean);
                            }
                        }
                        // Model first, then summary, then list: setTitleView reads the new counts
                        // from the model, and the adapter receives the model's list.
                        mModel.setData(mList);
                        setTitleView();
                        adapter.setNewData(mModel.getData());
                    } catch (Exception e) {
                        Logcat.e("test", "" + e.getMessage());
                    }
                } else if (baseBean.getStatus().equals("403")) {
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logcat.e(TAG, "status = " + baseBean.getStatus());
                    // For any other status, the data field is shown to the user as the message.
                    ToastUtil.toastCenter(mContext, "" + baseBean.getData());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable e) {
                Logcat.e(TAG, "" + e.getMessage());
                dialog.dismiss();
            }
        };

        ExamService mService = ExamReq.getInstance().getService(ExamService.class);
        mService.chapterApi(map)
                .compose(ExamReq.getInstance().applySchedulers(mObserver));

    }


    /**
     * Fetches the questions of one leaf chapter and opens the answer card on them. No loading
     * dialog is shown, so a failure is only logged.
     */
    public void examList_person(ChapterBean chapterBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Asks for the chapter as a single page of up to 9999 questions.
        map.put("pageIndex", "0");
        map.put("pageShow", "9999");
        map.put("ExamCptID", chapterBean.getExamCptID());
        map.put("AppID", chapterBean.getAppID());
        map.put("AppClassID", classify.getAppClassID());
        map.put("source", "xxy_phone");

        BaseObserver<ExamBaseBean> mObserver = new BaseObserver<ExamBaseBean>() {
            @Override
            public void onSuccess(ExamBaseBean baseBean) {
                if (baseBean.getStatus().equals("200")) {
                    Logcat.e("TAG", "" + baseBean.getData());
                    ChapterCardBean mBean = null;
                    String json = Utils.ObjectToJSON(baseBean.getData());
                    JsonParser parser = new JsonParser();
                    Gson gson = Utils.initGson();
                    try {
                        // The data is re-serialized and read as one object with Utils.initGson.
                        // When a bean results, its test list is loaded into its data list and the
                        // user's answers are applied. The activity is still opened when the bean
                        // is null.
                        mBean = gson.fromJson(parser.parse(json).getAsJsonObject(), ChapterCardBean.class);
                        if (mBean != null) {
                            mBean.setDataList(mBean.getTestList(), -1);
                            mBean.setDataListUserAnswer();
                        }
                        // card_type "10" plus the practice data and the tapped chapter bean are
                        // the extras that AnswerCardActivity receives for this run.
                        Intent extraIntent = new Intent(mContext, AnswerCardActivity.class);
                        extraIntent.putExtra("card_type", "10");
                        extraIntent.putExtra("chapter_practice_data", mBean);
                        extraIntent.putExtra("chapter_bean", chapterBean);
                        mContext.nextActivity(extraIntent, false);
                    } catch (Exception e) {
                        Logcat.e("test", "" + e.getMessage());
                    }
                } else if (baseBean.getStatus().equals("403")) {
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logcat.e(TAG, "status = " + baseBean.getStatus());
                    ToastUtil.toastCenter(mContext, "" + baseBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logcat.e(TAG, "" + e.getMessage());

            }
        };

        ExamService mService = ExamReq.getInstance().getService(ExamService.class);
        mService.examList(map)
                .compose(ExamReq.getInstance().applySchedulers(mObserver));

    }

}
