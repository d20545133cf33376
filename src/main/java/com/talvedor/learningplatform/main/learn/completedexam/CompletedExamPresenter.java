/*
 * Drives the completed-exam list. setAdapter builds a status picker, a year and month picker, and
 * a RecyclerView showing a title row above the exam list. setOnListener wires the back, search,
 * clear, picker and item events, and initRequest loads the first page. The four shared filter
 * fields (status, startTime, endTime, examName) are resent together on every change, and each
 * successful response replaces the model data, the list and the title count. Tapping an exam
 * fetches its paper result and opens AnswerResultActivity; on either request a 403 status clears
 * the stored user info and restarts at LoginActivity.
 */
package com.talvedor.learningplatform.main.learn.completedexam;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardModel;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.bean.PickerBean;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;
import com.talvedor.learningplatform.main.learn.exam.ExamListModel;
import com.talvedor.learningplatform.main.learn.exam.adapters.ExamListAdapter;
import com.talvedor.learningplatform.main.learn.exam.adapters.TitleAdapter;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamListBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * @Description: 已完成试卷页-主界面VP-P层
 */
public class CompletedExamPresenter extends BasePresenter implements CompletedExamContract.Presenter {

    /**
     * Held as the concrete activity so its bound view fields can be reached directly.
     */
    private CompletedExamActivity mContext;
    /**
     * Holds the latest list response; item clicks index into its data.
     */
    private ExamListModel mModel;
    /**
     * One instance is reused for every item tap, so each successful result overwrites the fields
     * of the one before.
     */
    private AnswerCardModel answerCardModel;

    protected DelegateAdapter delegateAdapter;
    /**
     * Order matters: the title adapter sits before the list adapter, so the title row is drawn
     * above the exams.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private TitleAdapter titleAdapter;
    private ExamListAdapter listAdapter;
    private VirtualLayoutManager layoutManager;

    private OptionPicker optionTime;
    private OptionPicker optionStatus;

    /**
     * Sent as the request's type parameter on every list request.
     */
    private String status = "6"; // 试卷的状态：3、已结束；4、查看成绩；6、所有

    /**
     * An empty value means no time filter. After a month is picked, these hold full date-time
     * bounds.
     */
    private String startTime = ""; // 考试开始时间
    private String endTime = ""; // 考试结束时间
    private String examName = ""; // 试卷名

    /**
     * Shown on the title row's time side. It is also split on "-" to preselect the picker, so it
     * holds either this label or year-dash-month.
     */
    private String showTime = "发布时间"; // Time
    private String showStatus = "状态"; // status

    /**
     * The activity passed in must be a CompletedExamActivity, or the cast below throws
     * ClassCastException.
     */
    public CompletedExamPresenter(Activity mContext) {
        super(mContext);

        this.mContext = (CompletedExamActivity) mContext;
        mModel = new ExamListModel();
        answerCardModel = new AnswerCardModel();
    }

    @Override
    public void setAdapter() {

        mContext.et_search.setHint("请输入试卷名字");

        // 2级选择：年、月
        optionTime = new OptionPicker.Builder(mContext, 2, (picker, position, sets) -> {
            PickerBean pbYear = (PickerBean) sets[0];
            PickerBean pbMonth = (PickerBean) sets[1];

            if (picker == optionTime) {
                startTime = pbYear.getValue();
                endTime = pbMonth.getValue();

                showTime = startTime + "-" + endTime;

                // "6" matches the id of the 所有 entry that initPicker puts first in the year list.
                // Picking it drops the time filter and restores the default label.
                if (startTime.equals("6")) {
                    if (titleAdapter != null) {
                        showTime = "发布时间";
                        titleAdapter.setNewData(showStatus, showTime);
                        startTime = "";
                        endTime = "";
                    }
                } else {
                    // Example: year 2021 and month 2 give showTime "2021-2", startTime "2021-2-1
                    // 00:00:00" and endTime "2021-2-28 23:59:59", the month's last day.
                    startTime = showTime + "-1 00:00:00";
                    // GregorianCalendar months are zero-based, hence the minus one.
                    // getActualMaximum accounts for leap years: year 2020 with month 2 gives 29.
                    endTime = showTime + "-" + new GregorianCalendar(pbYear.id, pbMonth.id - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";

                    if (titleAdapter != null) {
                        titleAdapter.setNewData(showStatus, showTime);
                    }
                }

                // The other filters are resent unchanged, so a time change keeps the current name
                // and status.
                getCompletedExamList(examName, startTime, endTime, status);
            }
        }).create();

        // 1级选择：状态
        optionStatus = new OptionPicker.Builder(mContext, 1, (picker, position, sets) -> {
            PickerBean pbStatus = (PickerBean) sets[0];
            // The entry's value becomes the status code sent to the server, and its label becomes
            // the title text.
            if (picker == optionStatus) {
                status = pbStatus.getValue();
                showStatus = (String) pbStatus.getCharSequence();

                if (titleAdapter != null) {
                    titleAdapter.setNewData(showStatus, showTime);
                }

                getCompletedExamList(examName, startTime, endTime, status);
            }
        }).create();

        // The title adapter holds a single row.
        titleAdapter = new TitleAdapter(new LinearLayoutHelper(), 1);

        // Built from whatever the model holds before any request. The item count is that list's
        // size, and later responses replace the data through setNewData.
        listAdapter = new ExamListAdapter(new LinearLayoutHelper(), mModel.getExamListBean().getData().size(), mModel.getExamListBean().getData());

        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Clearing first keeps a repeat call from registering the title and list adapters twice.
        adapters.clear();
        adapters.add(titleAdapter);
        adapters.add(listAdapter);
        delegateAdapter.addAdapters(adapters);
        mContext.rv_home.setLayoutManager(layoutManager);
        mContext.rv_home.setAdapter(delegateAdapter);

        // Must follow the picker construction above, because it fills both pickers with data.
        initPicker();
    }

    /**
     * Fills the time picker with a first level of 所有 followed by one entry per year from 2020 to
     * the current year. Its second level is always months 1 to 12. The status picker gets three
     * entries.
     */
    public void initPicker() {
        List<PickerBean> lv1 = new ArrayList<>();
        List<PickerBean> lv2 = new ArrayList<>();
        lv1.clear();
        lv2.clear();

        PickerBean pb1 = new PickerBean();
        pb1.id = 6;
        pb1.name = "所有";
        lv1.add(pb1);

        int year = Calendar.getInstance().get(Calendar.YEAR); // 当前年
        for (int i = 2020; i <= year; i++) {
            PickerBean pb = new PickerBean();
            pb.id = i;
            pb.name = "" + i;
            lv1.add(pb);
        }

        for (int i = 1; i <= 12; i++) {
            PickerBean pb = new PickerBean();
            pb.id = i;
            pb.name = "" + i;
            lv2.add(pb);
        }

        optionTime.setData(lv1, lv2);

        // The ids 6, 3 and 4 are the status codes listed on the status field, so a picked entry
        // maps straight to the request's type value.
        List<PickerBean> list = new ArrayList<>();
        list.clear();

        PickerBean pb11 = new PickerBean();
        pb11.id = 6;
        pb11.name = "全部";
        PickerBean pb22 = new PickerBean();
        pb22.id = 3;
        pb22.name = "已结束";
        PickerBean pb33 = new PickerBean();
        pb33.id = 4;
        pb33.name = "查看成绩";
        list.add(pb11);
        list.add(pb22);
        list.add(pb33);

        optionStatus.setData(list);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
        });

        mContext.et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit fires a new list request, once per keystroke, using the current time and
            // status filters.
            @Override
            public void afterTextChanged(Editable s) {
                examName = mContext.et_search.getText().toString();

                // TextUtils.isEmpty is true for null as well as "", so examName is never sent as
                // null.
                if (TextUtils.isEmpty(examName)) {
                    examName = "";
                    mContext.iv_clear.setVisibility(View.GONE);
                } else {
                    mContext.iv_clear.setVisibility(View.VISIBLE);
                }

                getCompletedExamList(examName, startTime, endTime, status);
            }
        });

        // Setting empty text fires afterTextChanged, so clearing also hides this icon and reloads
        // the unfiltered list.
        mContext.iv_clear.setOnClickListener(v -> mContext.et_search.setText(""));

        titleAdapter.setClickListener(view -> {
            int id = view.getId();
            if (id == R.id.tv_title_left) {
                // The picker opens preselected on the current code, which starts as "6".
                optionStatus.setSelectedWithValues(status);
                optionStatus.show();
            } else if (id == R.id.tv_title_right) {
                // For example, "2021-2" splits into "2021" and "2", preselecting that year and
                // month. The default label has no dash and yields a single value.
                optionTime.setSelectedWithValues(showTime.split("-"));
                optionTime.show();
            }
        });

        listAdapter.setItemClickListener(position -> {
            // position is matched against the model's list, which is the same list the adapter
            // shows after each setNewData.
            ExamBean bean = mModel.getExamListBean().getData().get(position);
            if (bean != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("paperID", bean.getPaperID());
                // The user and session ids come from the loginBean field that BasePresenter
                // provides.
                m.put("userID", loginBean.getUserID());
                m.put("examID", bean.getExamID()); // 试卷ID
                m.put("sid", loginBean.getSid());

                getData(m, bean);
            }
        });
    }

    /**
     * First load with the defaults: status "6", no time bounds and an empty name.
     */
    public void initRequest() {
        getCompletedExamList(examName, startTime, endTime, status);
    }

    /**
     * @param examName  试卷名
     * @param beginTime 考试开始时间
     * @param endTime   考试结束时间
     * @param status    试卷的状态：3.已结束；4.查看成绩；6.所有
     */
    public void getCompletedExamList(String examName, String beginTime, String endTime, String status) {
        Map<String, Object> m = new HashMap<>();
        // The request always asks for page 0 with pageShow 1000; no later page is requested here.
        m.put("type", status);
        m.put("pageIndex", "0");
        m.put("pageShow", "1000");
        m.put("loginDevice", "xxyphone");
        m.put("userID", loginBean.getUserID());
        m.put("sid", loginBean.getSid());
        m.put("examName", examName);
        m.put("examBeginTime", beginTime);
        m.put("examEndTime", endTime);

        ExamReq.getInstance().getService(ExamService.class).getExamList(m)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ExamListBean>>() {

                    @Override
                    public void onSuccess(ExamBaseBean<ExamListBean> bean) {
                        // Status is compared as a string. Only "200" and "403" are handled; any
                        // other status leaves the list unchanged without a message.
                        if (bean.getStatus().equals("200")) {
                            mModel.setExamListBean(bean.getData());
                            listAdapter.setNewData(mModel.getExamListBean().getData());
                            mContext.tv_title.setText("已考试卷(" + mModel.getExamListBean().getData().size() + "场)");
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            // These flags clear the task, so pressing back from login does not
                            // return to this screen.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged, and the list keeps its previous data.
                        Logcat.e(TAG, e.getMessage() + "");
                    }
                }));
    }

    public void getData(Map<String, Object> m, ExamBean bean) {
        // The loading dialog is dismissed on every path: after each success branch and on failure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).paperResult(m)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<AnswerCardModel>>() {

                    @Override
                    public void onSuccess(ExamBaseBean<AnswerCardModel> headBean) {
                        if (headBean.getStatus().equals("200")) { // 处理成功

                            answerCardModel.setExamInfo(headBean.getData().getExamInfo());
                            answerCardModel.setExamResultID(headBean.getData().getExamResultID());
                            answerCardModel.setSpendTime(headBean.getData().getSpendTime());
                            answerCardModel.setAnswerCount(headBean.getData().getAnswerCount());
                            answerCardModel.setTestList(headBean.getData().getTestList());

                            // Runs after the setters above, because it is given the test list and
                            // result id just stored.
                            answerCardModel.setDataList(answerCardModel.getTestList(), answerCardModel.getExamResultID());

                            // 处理完成后再打开显示答案页面
                            Intent intent = new Intent(mContext, AnswerResultActivity.class);
                            intent.putExtra("answer_result", answerCardModel);
                            intent.putExtra("exam", bean); // 传递试卷实体类
                            intent.putExtra("type", "6");
                            // The exam entity travels alongside the result, so the next screen
                            // gets both the exam and its answers.
                            mContext.nextActivity(intent, false);
                        } else if (headBean.getStatus().equals("403")) { // 登录状态失效，重新登录
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else { // 返回失败 （获取失败）
                            // Any other status is both shown to the user and logged.
                            ToastUtil.toastCenter(mContext, "status:" + headBean.getStatus());
                            Logcat.e(TAG, "status:" + headBean.getStatus());
                        }

                        // Placed after the branches so the dialog also closes when the 403 path
                        // starts the login screen.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, e.getMessage() + "");
                        dialog.dismiss();
                    }
                }));
    }
}
