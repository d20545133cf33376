/*
 * Drives the practice exam list. setAdapter builds a two-part RecyclerView (a title bar holding
 * the status and time filters, then the exam list) and the two option pickers; setOnListener then
 * wires search, clear, filter and item clicks; getPracticeList fetches exams from the server. The
 * filters examName, startTime, endTime and status are shared state: each search edit or picker
 * choice updates one of them and reissues the request with all four. A successful response
 * replaces the shared PracticeBean and refreshes the list adapter and the title count. setAdapter
 * must run before setOnListener, which dereferences what it creates.
 */
package com.talvedor.learningplatform.main.learn.practice;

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
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.bean.PickerBean;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.exam.adapters.ExamListAdapter;
import com.talvedor.learningplatform.main.learn.exam.adapters.TitleAdapter;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.practice.bean.PracticeBean;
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

public class PracticePresenter extends BasePresenter {
    PracticeActivity mContext;
    private VirtualLayoutManager layoutManager;
    protected DelegateAdapter delegateAdapter;
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private OptionPicker optionTime, optionStatus;
    private TitleAdapter titleAdapter;
    private ExamListAdapter examAdapter;
    PracticeBean data;
    /**
     * Sent as statuCode; starts at "0" and is later replaced by the value of the chosen status
     * picker entry.
     */
    private String status = "0";
    /**
     * Empty start and end times mean no date filter; once a month is picked they hold full
     * timestamps.
     */
    private String startTime = "";
    private String endTime = "";
    private String examName = "";

    /**
     * Labels shown in the title bar. showTime also feeds the time picker's preselection, so it
     * holds either this default text or "year-month".
     */
    private String showTime = "发布时间";
    private String showStatus = "状态";

    public PracticePresenter(Activity activity) {
        super(activity);
        mContext = (PracticeActivity) activity;
        data = new PracticeBean();
    }

    @Override
    public void setAdapter() {
        mContext.et_search.setHint("请输入试卷名字");
        // Two-column picker: initPicker fills the first column with years and the second with
        // months.
        optionTime = new OptionPicker.Builder(mContext, 2, (picker, selecteds, values) -> {
            PickerBean bean = (PickerBean) values[0];
            PickerBean bean1 = (PickerBean) values[1];
            //年月2
            if (picker == optionTime) {
                startTime = bean.getValue();
                endTime = bean1.getValue();
                showTime = startTime + "-" + endTime;
                // A start value of "0" clears the date filter and restores the default label.
                if (startTime.equals("0")) {
                    if (titleAdapter != null) {
                        showTime = "发布时间";
                        titleAdapter.setNewData(showStatus, showTime);
                        startTime = "";
                        endTime = "";
                    }
                } else {
                    // For values 2021 and 3, showTime is "2021-3" and the range becomes "2021-3-1
                    // 00:00:00" to "2021-3-31 23:59:59", ending on the month's last day.
                    startTime = showTime + "-1 00:00:00";
                    // GregorianCalendar months are zero-based, hence bean1.id - 1. Month 2 in a
                    // leap year gives an actual maximum of 29, so the range ends on the 29th.
                    endTime = showTime + "-" + new GregorianCalendar(bean.id, bean1.id - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
                    if (titleAdapter != null)
                        titleAdapter.setNewData(showStatus, showTime);
                }
                // The request also runs when the date filter is cleared, so the list returns to
                // all dates.
                getPracticeList(examName, startTime, endTime, status);
            }
        }).create();
        // Single-column picker over the four status labels from getStatus.
        optionStatus = new OptionPicker.Builder(mContext, 1, (picker, selecteds, values) -> {
            PickerBean bean = (PickerBean) values[0];
            if (picker == optionStatus) {
                status = bean.getValue();
                showStatus = (String) bean.getCharSequence();
                if (titleAdapter != null)
                    titleAdapter.setNewData(showStatus, showTime);
                getPracticeList(examName, startTime, endTime, status);
            }
        }).create();
        //创建适配器
        titleAdapter = new TitleAdapter(new LinearLayoutHelper(), 1);
        // The list adapter starts from the new bean's data and is refreshed with setNewData when a
        // response arrives.
        examAdapter = new ExamListAdapter(new LinearLayoutHelper(), data.getData().size(), data.getData());
        //创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(mContext);
        //创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(layoutManager);
        //将各个适配器对象添加到集合
        adapters.clear();
        adapters.add(titleAdapter);
        adapters.add(examAdapter);
        //设置适配器
        delegateAdapter.addAdapters(adapters);
        mContext.rv_home.setLayoutManager(layoutManager);
        mContext.rv_home.setAdapter(delegateAdapter);
        // initPicker fills the two pickers created above, so it must come after them.
        initPicker();
    }

    @Override
    public void setOnListener() {
        //返回
        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
        });
        //搜索输入
        mContext.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change triggers a new request with the current filters, including a
                // clear through iv_clear. The clear icon is shown only while there is text.
                examName = mContext.et_search.getText().toString();
                if (TextUtils.isEmpty(examName)) {
                    examName = "";
                    mContext.iv_clear.setVisibility(View.GONE);
                } else {
                    mContext.iv_clear.setVisibility(View.VISIBLE);
                }
                getPracticeList(examName, startTime, endTime, status);
            }
        });
        mContext.iv_clear.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged, which hides this icon and reloads the
            // list without a name filter.
            mContext.et_search.setText("");
        });
        //点击事件
        titleAdapter.setClickListener(v -> {
            int id = v.getId();
            switch (id) {
                case R.id.tv_title_left:
                    // Preselects the current status value before the picker opens.
                    optionStatus.setSelectedWithValues(status);
                    optionStatus.show();
                    break;
                case R.id.tv_title_right:
                    // Splitting "2021-3" gives ["2021", "3"] to preselect year and month. The
                    // default label yields a single element.
                    optionTime.setSelectedWithValues(showTime.split("-"));
                    optionTime.show();
                    break;
            }
        });
        //点击列表
        examAdapter.setItemClickListener(i -> {
            Logcat.i(TAG, "点击的列表位置：" + i);
            // The position indexes data's list, the same list given to examAdapter on each
            // successful response, so clicks map to the exam shown.
            ExamBean bean = data.getData().get(i);
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("exam", bean);
            intent.putExtra("card_type", "7");
            mContext.nextActivity(intent, false);
        });
    }

    public void initRequest() {
        // The first load uses the defaults: no name, no dates, status "0".
        getPracticeList(examName, startTime, endTime, status);
    }

    public void initPicker() {
        List<PickerBean> beans = new ArrayList<>();
        List<PickerBean> beans1 = new ArrayList<>();
        beans.clear();
        beans1.clear();
        // An "所有" entry with id 0 heads the year column. It is followed by one entry per year from
        // 2020 through the current year, so five years after 2020 the column has seven entries.
        PickerBean all = new PickerBean();
        all.id = 0;
        all.name = "所有";
        beans.add(all);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 2020; i <= year; i++) {
            PickerBean bean = new PickerBean();
            bean.id = i;
            bean.name = i + "";
            beans.add(bean);
        }
        // Months 1 to 12 use the month number as id, which the time handler turns into a
        // zero-based calendar month.
        for (int i = 1; i <= 12; i++) {
            PickerBean bean = new PickerBean();
            bean.id = i;
            bean.name = i + "";
            beans1.add(bean);
        }
        optionTime.setData(beans, beans1);
        List<PickerBean> beans2 = new ArrayList<>();
        beans2.clear();
        // Status ids are list positions 0 to 3, matching the order of the labels from getStatus.
        for (int i = 0; i < getStatus().size(); i++) {
            PickerBean bean = new PickerBean();
            bean.id = i;
            bean.name = getStatus().get(i);
            beans2.add(bean);
        }
        optionStatus.setData(beans2);
    }

    /**
     * Builds a new list on each call, in the order the status picker shows.
     */
    public List<String> getStatus() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未开始");
        list.add("进行中");
        list.add("已结束");
        return list;
    }

    public void getPracticeList(String examName, String startTime, String endTime, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // One request for up to 1000 items from page 0; no further pages are requested.
        map.put("pageIndex", 0);
        map.put("pageShow", 1000);
        map.put("statuCode", status);
        map.put("examName", examName);
        map.put("examBeginTime", startTime);
        map.put("examEndTime", endTime);
        ExamReq.getInstance().getService(ExamService.class)
                .getOnlineTest(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<PracticeBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<PracticeBean> o) {
                        // Status "200" replaces the totals and list, then updates the title with
                        // the count, e.g. "练习列表(12场)" for twelve exams.
                        if (o.getStatus().equals("200")) {
                            data.setTotalCount(o.getData().getTotalCount());
                            data.setTotalPage(o.getData().getTotalPage());
                            data.setData(o.getData().getData());
                            examAdapter.setNewData(data.getData());
                            mContext.tv_title.setText("练习列表(" + data.getData().size() + "场)");
                        } else if ("403".equals(o.getStatus())) {
                            ToastUtil.toastCenter(mContext, "登录状态失效，请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            // Other status codes leave the current list unchanged and are only
                            // logged.
                            Logcat.e(TAG, "" + o.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request failures are only logged, and the list keeps whatever it last
                        // showed.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }
}
