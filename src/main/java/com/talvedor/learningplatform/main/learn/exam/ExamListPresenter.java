/*
 * Drives the exam list screen. It builds a title row and the exam rows in one RecyclerView, two
 * pickers (status, and publish year and month) and a search box, and reloads from the exam service
 * when any filter changes. The filter state is kept in status, startTime, endTime and examName,
 * and every request sends all four. setAdapter must run before setOnListener, because the
 * listeners attach to the adapters and pickers it creates. A successful reply replaces the model's
 * bean and the exam adapter's data, while a 403 reply sends the user to login.
 */
package com.talvedor.learningplatform.main.learn.exam;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.bean.PickerBean;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.exam.adapters.ExamListAdapter;
import com.talvedor.learningplatform.main.learn.exam.adapters.TitleAdapter;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamListBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.ExamDetailActivity;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * 考试列表的实现类
 */
public class ExamListPresenter extends BasePresenter implements ExamListContract.Presenter {

    /**
     * This is the same activity passed to the constructor, cast so the presenter can reach its
     * bound views.
     */
    private ExamListActivity mContext;
    private ExamListModel mModel;

    //时间选中控件
    private OptionPicker optionTime;
    //状态选择控件
    private OptionPicker optionStatus;

    private TitleAdapter titleAdapter;
    protected DelegateAdapter delegateAdapter;//DelegateAdapter 需要与此对象处理加载Adapter
    private ExamListAdapter examAdapter;
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList();
    private VirtualLayoutManager layoutManager;

    /**
     * Sent as pageIndex on every request. With pageShow at 1000, one page holds the whole list.
     */
    private int currentIndexPages = 0;
    /**
     * The status picker's first entry yields "0", which the picker callback turns into this "5".
     * The title click turns it back into "0" to preselect that entry.
     */
    private String status = "5";//列表数据状态标识 默认 5表示全部
    private String startTime = "";//起始时间
    private String endTime = "";//结束时间
    private String examName = "";//考试名称
    /**
     * Used as the title text and also split on "-" to preselect the time picker, so after a pick
     * it has the form year-month.
     */
    private String showTime = "发布时间";//时间显示
    private String showStatus = "状态";//状态显示

    public ExamListPresenter(Activity activity) {
        super(activity);
        mContext = (ExamListActivity) activity;
        mModel = new ExamListModel();
    }

    @Override
    public void setAdapter() {
        mContext.et_search.setHint("请输入试卷名字");
        //时间选择器
        optionTime = new OptionPicker.Builder(mContext, 2, (picker, selectedIndexes, selections) -> {
            PickerBean bean1 = (PickerBean) selections[0];
            PickerBean bean2 = (PickerBean) selections[1];

            if (picker == optionTime) {
                startTime = bean1.getValue();
                endTime = bean2.getValue();
                showTime = startTime + "-" + endTime;
                // "5" matches the "所有" year entry, whose id is 5 in initPicker. Choosing it
                // restores the title placeholder and empties both time bounds.
                if (startTime.equals("5")) {
                    if (null != titleAdapter) {
                        showTime = "发布时间";
                        titleAdapter.setNewData(showStatus, showTime);
                        startTime = "";
                        endTime = "";
                    }
                } else {
                    // For year 2021 and month 3, showTime is "2021-3", startTime is "2021-3-1
                    // 00:00:00" and endTime is "2021-3-31 23:59:59". Months are not zero-padded,
                    // and the end day is the month's last day.
                    startTime = showTime + "-1 00:00:00";
                    // GregorianCalendar months start at 0, hence bean2.id - 1. For year 2024,
                    // month 2, the end is "2024-2-29 23:59:59" because getActualMaximum accounts
                    // for the leap year.
                    endTime = showTime + "-" + new GregorianCalendar(bean1.id, bean2.id - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
                    if (null != titleAdapter) {
                        titleAdapter.setNewData(showStatus, showTime);
                    }
                }
                getExamList(examName, startTime, endTime, status);
            }
        }).create();
        //状态选择
        optionStatus = new OptionPicker.Builder(mContext, 1, (picker, selectedIndexes, selections) -> {
            PickerBean bean1 = (PickerBean) selections[0];
            if (picker == optionStatus) {
                status = bean1.getValue();
                showStatus = (String) bean1.getCharSequence();
                if (status.equals("0")) {
                    status = "5";
                }
                if (null != titleAdapter) {
                    titleAdapter.setNewData(showStatus, showTime);
                }
                getExamList(examName, startTime, endTime, status);
            }
        }).create();


        titleAdapter = new TitleAdapter(new LinearLayoutHelper(), 1);
        // The exam adapter starts on the model's initial bean, so that bean's getData() must not
        // be null here.
        examAdapter = new ExamListAdapter(new LinearLayoutHelper(), mModel.getExamListBean().getData().size(), mModel.getExamListBean().getData());
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Clearing first keeps a repeated setAdapter call from adding the title and exam adapters
        // twice.
        adapters.clear();
        // Adding order sets row order: the title row sits above the exam rows.
        adapters.add(titleAdapter);
        adapters.add(examAdapter);

        delegateAdapter.addAdapters(adapters);
        mContext.rv_home.setLayoutManager(layoutManager); //设置布局管理器
        mContext.rv_home.setAdapter(delegateAdapter);

        //初始化选择器数据
        initPicker();
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
        });
        ///输入监听
        mContext.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including each keystroke, sends a new request with the current time
                // and status filters.
                examName = mContext.et_search.getText().toString();
                if (TextUtils.isEmpty(examName)) {
                    examName = "";
                    mContext.iv_clear.setVisibility(View.GONE);
                } else {
                    mContext.iv_clear.setVisibility(View.VISIBLE);
                }
                getExamList(examName, startTime, endTime, status);
            }
        });
        mContext.iv_clear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides this icon and reloads the
            // unfiltered-by-name list.
            mContext.et_search.setText("");
        });

        titleAdapter.setClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_title_left:

                    // The all-status code "5" maps back to the picker value "0" of its first
                    // entry, so the picker opens on the current choice.
                    optionStatus.setSelectedWithValues("5".equals(status) ? "0" : status);
                    optionStatus.show();

                    break;
                case R.id.tv_title_right:

                    // For example, "2021-3" splits into "2021" and "3", which preselect the year
                    // and month columns. The placeholder text splits into one item.
                    optionTime.setSelectedWithValues(showTime.split("-"));
                    optionTime.show();

                    break;
            }

        });

        examAdapter.setItemClickListener(position -> {
            Logcat.i(TAG, "点击的列表位置：" + position);
            // position indexes the model's current list, which is the same list handed to
            // examAdapter on the last successful request.
            ExamBean bean = mModel.getExamListBean().getData().get(position);
            Intent intent = new Intent(mContext, ExamDetailActivity.class);
            intent.putExtra("examBean", bean);
            intent.putExtra("card_type", "5");
            mContext.nextActivity(intent, false);
        });
    }

    public void initRequest() {
        // Uses the stored filters, so a refresh keeps whatever the user last chose.
        getExamList(examName, startTime, endTime, status);
    }


    /**
     * 描述：时间与状态选择控件数据初始化<br>
     */
    public void initPicker() {
        List<PickerBean> yearList = new ArrayList<>();
        List<PickerBean> monthList = new ArrayList<>();

        yearList.clear();
        monthList.clear();
        //初始化年份
        PickerBean pickerBean1 = new PickerBean();
        // Id 5 is the marker the time picker callback checks to clear the time filter.
        pickerBean1.id = 5;
        pickerBean1.name = "所有";
        yearList.add(pickerBean1);

        int startYear = 2020;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // There is one entry per year from 2020 through the device's current year, so the list
        // grows by one entry each new year.
        for (int i = startYear; i <= currentYear; i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            pickerBean.name = i + "";
            yearList.add(pickerBean);
        }
        //初始化月份
        for (int j = 1; j <= 12; j++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = j;
            pickerBean.name = j + "";
            monthList.add(pickerBean);
        }
        optionTime.setData(yearList, monthList);


        List<PickerBean> statusList = new ArrayList<>();
        statusList.clear();

        // Ids follow list position, so "全部" gets id 0, "未开始" gets 1 and "进行中" gets 2.
        for (int j = 0; j < getStatus().size(); j++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = j;
            pickerBean.name = getStatus().get(j);
            statusList.add(pickerBean);
        }
        optionStatus.setData(statusList);


    }

    //获取考试的一些状态数据
    public List<String> getStatus() {
        // A new list is built on each call, and the order of entries decides the picker ids.
        List<String> statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("未开始");
        statusList.add("进行中");
        return statusList;
    }

    @Override
    public void getExamList(String examName, String beginTime, String endTime, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);//考试状态
        params.put("pageIndex", currentIndexPages);
        params.put("pageShow", 1000);
        params.put("loginDevice", "xxyphone");
        params.put("userID", loginBean.getUserID());
        params.put("sid", loginBean.getSid());
        params.put("examName", examName);
        params.put("examBeginTime", beginTime);
        params.put("examEndTime", endTime);

        ExamReq.getInstance().getService(ExamService.class)
                .getExamList(params)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ExamListBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<ExamListBean> t) {
                        // Only "200" and "403" are handled. Any other status leaves the list and
                        // title as they were.
                        if (t.getStatus().equals("200")) {
                            mModel.setExamListBean(t.getData());
                            examAdapter.setNewData(mModel.getExamListBean().getData());
                            // For example, three returned exams make the title "考试列表(3场)".
                            mContext.tv_title.setText("考试列表(" + mModel.getExamListBean().getData().size() + "场)");
                        } else if (t.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from the login screen cannot return here.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, and the list keeps its previous contents.
                        // Appending "" turns a null message into the text "null".
                        Logcat.e(TAG, e.getMessage() + "");
                    }
                }));
    }
}
