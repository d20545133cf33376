/*
 * Shows one question of an answer card and reports the user's answers to the presenter. initView
 * inflates a title list and a body list. initData then builds one body adapter chosen by the
 * question's test type, plus a submit adapter and an answer adapter. setOnListener wires clicks to
 * request maps for mPresenter, chosen by the static AnswerCardPresenter.cardType and
 * LearnFragment.index. The bean's user answer and the isShow flag are the state shared by the
 * listeners, updateDataView and the refresh methods, and they decide whether the answer adapter
 * shows the answer.
 */
package com.talvedor.learningplatform.answercard.pager;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.adapter.QuestionA3TestAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionAnswerAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionBTypeAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionBottomSubmitAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionCompletionAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionInputAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionOptionAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionTitleAdapter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.base.BasePager;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 功能：做题
 */
public class AnswerPager extends BasePager {
    CardDataBean bean;//当前题位的数据
    //委托适配器
    private DelegateAdapter delegateAdapter;
    //虚拟布局管理器
    private VirtualLayoutManager layoutManager;
    //控制view展示的时候使用的
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    //题型适配器
    private QuestionTitleAdapter titleAdapter;
    /**
     * setAdapter creates at most one of the option, input, completion, B-type and A3 adapters,
     * chosen by the bean's test type. The others stay null, which is why every later use checks
     * for null first.
     */
    private QuestionOptionAdapter optionAdapter;
    /**
     * Created by setAdapter for every non-null bean. setNewData is called only for the option,
     * input and completion branches; otherwise it keeps the flag given to its constructor.
     */
    private QuestionBottomSubmitAdapter submitAdapter;
    private QuestionInputAdapter inputAdapter;
    /**
     * Created by setAdapter for every non-null bean. upDataShow on it is the single switch that
     * updateDataView flips.
     */
    private QuestionAnswerAdapter answerAdapter;
    private QuestionCompletionAdapter completionAdapter;
    private QuestionBTypeAdapter bTypeAdapter;
    private QuestionA3TestAdapter A3Adapter;
    /**
     * One-based number of this question. It is passed to the title adapter together with total.
     */
    private int cursor;//当前题位
    /**
     * Passed with cursor to the title adapter; it is not otherwise used here.
     */
    private int total;//总数
    /**
     * recyclerView holds the delegate adapters, and rv_answer_title holds only the title adapter.
     * Both are found in initView, so initView must run before initData.
     */
    private RecyclerView recyclerView, rv_answer_title;
    /**
     * Taken from the hosting activity; both constructors cast the context, so a context that is
     * not an AnswerCardActivity fails with ClassCastException.
     */
    private AnswerCardPresenter mPresenter;
    /**
     * True once an answer is shown as submitted: a non-empty stored answer at setup, or a press of
     * submit on an option question. An option click on an XTEST question resets it to false, and
     * updateDataView hides the answer for XTEST while it is false.
     */
    private boolean isShow = false;
    /**
     * Sent in practice-log requests. With the first constructor it stays null, so the "" + examID
     * form puts the text "null" in the map.
     */
    private String examID;

    /**
     * A null bean shows a toast and finishes the activity, but construction still completes;
     * setAdapter and setOnListener then return early on the null bean.
     */
    public AnswerPager(BaseActivity mContext, int position, int total, CardDataBean bean) {
        super(mContext);
        // The presenter is read once here and shared by every listener below.
        mPresenter = ((AnswerCardActivity) mContext).getPresenter();
        this.cursor = position;
        this.total = total;
        this.bean = bean;
        if (bean == null) {
            ToastUtil.toastCenter(mContext, "没有获取到考试信息！");
            mContext.finish();
        }
    }

    /**
     * Same as the first constructor, but an empty or null examID is treated like a missing
     * question, since the record requests need it.
     */
    public AnswerPager(BaseActivity activity, int position, int total, CardDataBean bean, String examID) {
        super(activity);
        mPresenter = ((AnswerCardActivity) activity).getPresenter();
        this.cursor = position;
        this.total = total;
        this.bean = bean;
        this.examID = examID;
        if (bean == null || TextUtils.isEmpty(examID)) {
            ToastUtil.toastCenter(activity, "没有获取到考试信息！");
            activity.finish();
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent; the caller owns attaching the returned view.
        View view = View.inflate(mContext, R.layout.pager_answer_card, null);
        recyclerView = view.findViewById(R.id.rv_answer_card);
        rv_answer_title = view.findViewById(R.id.rv_answer_title);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The layout manager must exist before the delegate adapter, which takes it in its
        // constructor, and before setAdapter installs both on recyclerView.
        layoutManager = new VirtualLayoutManager(mContext);
        //创建委托适配器，完成题型展示
        delegateAdapter = new DelegateAdapter(layoutManager);
        //设置数据
        setAdapter();
        // Must follow setAdapter, because the listeners attach to the adapters it creates and read
        // the submitAdapter field without a null check.
        setOnListener();
    }

    /**
     * 设置数据
     */
    private void setAdapter() {
        // Clears the list first so it holds only the adapters built in this call before being
        // handed to the delegate adapter.
        adapters.clear();
        if (bean == null) {
            return;
        }
        //1.创建题目适配器
        titleAdapter = new QuestionTitleAdapter(new LinearLayoutHelper(), cursor, total, AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize, bean);
        // The title gets its own RecyclerView with a plain LinearLayoutManager, so it sits apart
        // from the delegate list below it.
        rv_answer_title.setLayoutManager(new LinearLayoutManager(mContext));
        rv_answer_title.setAdapter(titleAdapter);
        //2.创建提交适配器
        submitAdapter = new QuestionBottomSubmitAdapter(new LinearLayoutHelper(), false);
        //2.创建题型适配器 选择题/判断题  输入题 填空题
        if (bean.getTestType().equals("BTEST")) {
            //B型题适配器
            bTypeAdapter = new QuestionBTypeAdapter(new LinearLayoutHelper(), AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize, bean);
            // B-type questions take no setNewData call on the submit adapter, so its constructor
            // flag stands.
            adapters.add(bTypeAdapter);
        } else if (bean.getTestType().equals("ATEST") || bean.getTestType().equals("XTEST") || bean.getTestType().equals("PDTEST")) {
            //选择题  判断题
            optionAdapter = new QuestionOptionAdapter(new LinearLayoutHelper(), AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize, bean);
            adapters.add(optionAdapter);
            //4.提交按钮是否展示
            if (bean.getTestType().equals("XTEST")) {
                // For XTEST the submit adapter gets false when cardType is "5", "6", "9" or
                // "9_result", and true for any other value; ATEST and PDTEST always get false.
                if (AnswerCardPresenter.cardType.equals("5") || AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9") || AnswerCardPresenter.cardType.equals("9_result")) {
                    submitAdapter.setNewData(false);
                } else {
                    submitAdapter.setNewData(true);
                }
            } else {
                submitAdapter.setNewData(false);
            }
        } else if (bean.getTestType().equals("JDTEST")) {
            //输入题
            inputAdapter = new QuestionInputAdapter(new LinearLayoutHelper(), AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize, bean);
            // Input (JDTEST) and completion (TKTEST) questions share one rule: setNewData(false)
            // only for cardType "6" or "9_result".
            adapters.add(inputAdapter);
            //4.提交按钮是否展示
            if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                submitAdapter.setNewData(false);
            } else {
                submitAdapter.setNewData(true);
            }
        } else if (bean.getTestType().equals("TKTEST")) {
            //填空题
            completionAdapter = new QuestionCompletionAdapter(new LinearLayoutHelper(), bean, AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize);
            adapters.add(completionAdapter);
            //4.提交按钮是否展示
            if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {
                submitAdapter.setNewData(false);
            } else {
                submitAdapter.setNewData(true);
            }
        } else if (bean.getTestType().equals("A3TEST")) {
            //A3适配器
            A3Adapter = new QuestionA3TestAdapter(new LinearLayoutHelper(), AnswerCardPresenter.isRMode, AnswerCardPresenter.textSize, bean);
            // A3 questions, like B-type, leave the submit adapter at its constructor flag.
            adapters.add(A3Adapter);
        }
        //3.答案适配器
        if (bean.getUserAnswer() != null && !TextUtils.isEmpty(bean.getUserAnswer())) {
            isShow = true;
            answerAdapter = new QuestionAnswerAdapter(new LinearLayoutHelper(), bean, true, AnswerCardPresenter.isRMode);
        } else {
            isShow = false;
            answerAdapter = new QuestionAnswerAdapter(new LinearLayoutHelper(), bean, false, AnswerCardPresenter.isRMode);
        }
        // With cardType "7" but a presenter type other than "answer_all", or with any value not
        // listed here, the constructor flag from above is kept.
        if (AnswerCardPresenter.cardType.equals("5")) { //答案不展示
            answerAdapter.upDataShow(false);
        } else if (AnswerCardPresenter.cardType.equals("6") || AnswerCardPresenter.cardType.equals("9_result")) {  //正确答案展示
            answerAdapter.upDataShow(true);
        } else if (AnswerCardPresenter.cardType.equals("7") && mPresenter.type.equals("answer_all")) {  //正确答案展示
            answerAdapter.upDataShow(true);
        } else if (AnswerCardPresenter.cardType.equals("9")) { //答案不展示
            answerAdapter.upDataShow(false);
        }
        // Order of adds is the order on screen: the type adapter, then submit, then the answer.
        // For a type matching no branch, only these two are added.
        adapters.add(submitAdapter);
        adapters.add(answerAdapter);
        //5.设置适配器
        delegateAdapter.addAdapters(adapters);
        //设置适配器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void setOnListener() {
        // Without a question setAdapter made no adapters, and the activity is already finishing.
        if (bean == null) return;
        // Toggles the favourite flag on the bean before calling collectApi: 1 becomes 0, and any
        // other value becomes 1.
        if (titleAdapter != null) {
            titleAdapter.setClickListener(v -> {
                Logcat.i(TAG, "点击了收藏" + bean.getIsFav());
                if (bean.getIsFav() == 1) {
                    bean.setIsFav(0);
                } else {
                    bean.setIsFav(1);
                }
                mPresenter.collectApi();
            });
        }
        //B型题的选项选择
        if (bTypeAdapter != null) {
            // The B-type listener updates the adapter first, then rebuilds the user answer from
            // the adapter's whole list. For example, ["A","C"] becomes "AC".
            bTypeAdapter.setListener(position -> {
                if (bean != null) {
                    bTypeAdapter.upDateView(getAnswerString(position));
                    StringBuffer buffer = new StringBuffer();
                    for (String str : bTypeAdapter.getAnswerList()) {
                        buffer.append(str);
                    }
                    bean.setUserAnswer(buffer.toString());
                    // The cardType chooses the request. "7" sends a practice log, "8" depends on
                    // LearnFragment.index, "5" submits, and "9" or "10" sends a test history. Any
                    // other value only updates the bean.
                    if ("7".equals(AnswerCardPresenter.cardType)) {
                        Map<String, Object> recordApi = new HashMap<>();
                        // B-type logs use the bean's bId as the child test ID, while plain option
                        // questions send -1.
                        recordApi.put("childTestID", bean.getbId());
                        recordApi.put("userID", loginBean.getUserID());
                        recordApi.put("sid", loginBean.getSid());
                        recordApi.put("examID", "" + examID);
                        recordApi.put("paperID", bean.getPaperID());
                        recordApi.put("paperTestID", bean.getPaperTestID());
                        recordApi.put("answer", bean.getUserAnswer());
                        // A string key is tested with contains, a substring check: with key "AC",
                        // the answer "A" gives "true". When getAnswer() is null, the answer list
                        // is searched for an equal element instead.
                        recordApi.put("isRight", bean.getAnswer() != null ? (bean.getAnswer().contains(bean.getUserAnswer()) ? "true" : "false")
                                : (bean.getAnswerList().contains(bean.getUserAnswer()) ? "true" : "false"));
                        mPresenter.record_practice_log(recordApi);
                        updateDataView();
                    } else if ("8".equals(AnswerCardPresenter.cardType)) {
                        // Only index 0 (practice log) and index 2 (test history) send anything;
                        // any other index leaves the new answer only in the bean.
                        if (LearnFragment.index == 0) {
                            Map<String, Object> recordApi = new HashMap<>();
                            recordApi.put("childTestID", bean.getbId());
                            recordApi.put("userID", loginBean.getUserID());
                            recordApi.put("sid", loginBean.getSid());
                            recordApi.put("examID", "" + examID);
                            recordApi.put("paperID", bean.getPaperID());
                            recordApi.put("paperTestID", bean.getPaperTestID());
                            recordApi.put("answer", bean.getUserAnswer());
                            recordApi.put("isRight", bean.getAnswer() != null ? (bean.getAnswer().contains(bean.getUserAnswer()) ? "true" : "false")
                                    : (bean.getAnswerList().contains(bean.getUserAnswer()) ? "true" : "false"));
                            mPresenter.record_practice_log(recordApi);
                            updateDataView();
                        } else if (LearnFragment.index == 2) {
                            // Test-history maps use capitalised keys (TestID, Answer, IsRight,
                            // ChildID and so on), unlike the lower-case keys of the practice log.
                            Map<String, Object> testHistoryApi = new HashMap<>();
                            testHistoryApi.put("userID", loginBean.getUserID());
                            testHistoryApi.put("sid", loginBean.getSid());
                            testHistoryApi.put("TestID", bean.getTestID());
                            testHistoryApi.put("Answer", bean.getUserAnswer());
                            testHistoryApi.put("TestType", bean.getTestType());
                            testHistoryApi.put("IsRight", bean.getAnswer() != null ? (bean.getAnswer().contains(bean.getUserAnswer()) ? "true" : "false")
                                    : (bean.getAnswerList().contains(bean.getUserAnswer()) ? "true" : "false"));
                            testHistoryApi.put("ChildID", bean.getbId());
                            testHistoryApi.put("AppID", bean.getAppID());
                            testHistoryApi.put("ChapterID", bean.getChapterID());
                            testHistoryApi.put("StyleID", bean.getStyleId());
                            mPresenter.testHistoryApi(testHistoryApi);
                            updateDataView();
                        }
                    } else if ("5".equals(AnswerCardPresenter.cardType)) {
                        Map<String, Object> submitApi = new HashMap<>();
                        submitApi.put("userID", loginBean.getUserID());
                        submitApi.put("sid", loginBean.getSid());
                        submitApi.put("examResultID", bean.getExamResultID());
                        submitApi.put("paperTestID", bean.getPaperTestID());
                        submitApi.put("answer", bean.getUserAnswer());
                        submitApi.put("childTestCount", bean.getChildTestCount());
                        // Submit requests carry the exam result ID and child test count and do not
                        // call updateDataView, so the answer display is not refreshed here.
                        mPresenter.submit(submitApi);
                    } else if ("9".equals(AnswerCardPresenter.cardType) || "10".equals(AnswerCardPresenter.cardType)) {
                        Map<String, Object> testHistoryApi = new HashMap<>();
                        testHistoryApi.put("userID", loginBean.getUserID());
                        testHistoryApi.put("sid", loginBean.getSid());
                        testHistoryApi.put("TestID", bean.getTestID());
                        testHistoryApi.put("Answer", bean.getUserAnswer());
                        testHistoryApi.put("TestType", bean.getTestType());
                        testHistoryApi.put("IsRight", bean.getAnswer() != null ? (bean.getAnswer().contains(bean.getUserAnswer()) ? "true" : "false")
                                : (bean.getAnswerList().contains(bean.getUserAnswer()) ? "true" : "false"));
                        testHistoryApi.put("ChildID", bean.getbId());
                        testHistoryApi.put("AppID", bean.getAppID());
                        testHistoryApi.put("ChapterID", bean.getChapterID());
                        testHistoryApi.put("StyleID", bean.getStyleId());
                        mPresenter.testHistoryApi(testHistoryApi);
                        updateDataView();
                    }
                }
            });
        }
        //A3选择题选项点击
        if (A3Adapter != null) {
            A3Adapter.setListener(position -> {
                // Same rebuild as the B-type path: the clicked letter goes to the adapter, then
                // the adapter's list is joined into the user answer.
                A3Adapter.upDateView(getAnswerString(position));
                StringBuffer buffer = new StringBuffer();
                for (String str : A3Adapter.getAnswerList()) {
                    buffer.append(str);
                }
                bean.setUserAnswer(buffer.toString());
                if ("7".equals(AnswerCardPresenter.cardType)) {
                    // In cardType "7", A3 answers are logged only when the A3 sub-type is "ATEST";
                    // for other sub-types only the bean is updated.
                    if (bean.getTestType().equals("A3TEST")) {//数据保存
                        if (bean.getA3type().equals("ATEST")) {
                            Map<String, Object> recordApi = new HashMap<>();
                            // A3 logs use getA3Id() as the child test ID.
                            recordApi.put("childTestID", bean.getA3Id());
                            recordApi.put("userID", loginBean.getUserID());
                            recordApi.put("sid", loginBean.getSid());
                            recordApi.put("examID", "" + examID);
                            recordApi.put("paperID", bean.getPaperID());
                            recordApi.put("paperTestID", bean.getPaperTestID());
                            recordApi.put("answer", bean.getUserAnswer());
                            // The A3 key is serialised by Utils.ObjectToJSON and parsed back as a
                            // JSON array. A parse error or a non-array value is caught below,
                            // leaving the expected text empty.
                            String json_answer = Utils.ObjectToJSON(bean.getA3answer());
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            Gson gson = new Gson();
                            String json_answer_text = "";
                            try {
                                JsonArray array = parser.parse(json_answer).getAsJsonArray();
                                if (array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        // The loop always reads element 0 and breaks on its first
                                        // pass, so only the first entry of the A3 answer list
                                        // counts as the correct answer.
                                        json_answer_text = gson.fromJson(array.get(0), String.class);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                            // "true" only when the user answer equals the first key entry exactly.
                            // For example, first entry "B" and answer "B" give "true"; an empty or
                            // unparsable key leaves "", so any non-empty answer gives "false".
                            recordApi.put("isRight", !json_answer_text.equals(bean.getUserAnswer()) ? "false" : "true");
                            mPresenter.record_practice_log(recordApi);
                            updateDataView();
                        }
                    }
                } else if ("5".equals(AnswerCardPresenter.cardType)) {
                    // A submit for cardType "5" is also limited to the "ATEST" sub-type.
                    if (bean.getA3type().equals("ATEST")) {
                        Map<String, Object> submitApi = new HashMap<>();
                        submitApi.put("userID", loginBean.getUserID());
                        submitApi.put("sid", loginBean.getSid());
                        submitApi.put("examResultID", bean.getExamResultID());
                        submitApi.put("paperTestID", bean.getPaperTestID());
                        submitApi.put("answer", bean.getUserAnswer());
                        submitApi.put("childTestCount", bean.getChildTestCount());
                        mPresenter.submit(submitApi);
                    }
                } else if ("8".equals(AnswerCardPresenter.cardType)) {
                    if (LearnFragment.index == 0) {
                        if (bean.getTestType().equals("A3TEST")) {//数据保存
                            if (bean.getA3type().equals("ATEST")) {
                                Map<String, Object> recordApi = new HashMap<>();
                                recordApi.put("childTestID", bean.getA3Id());
                                recordApi.put("userID", loginBean.getUserID());
                                recordApi.put("sid", loginBean.getSid());
                                recordApi.put("examID", "" + examID);
                                recordApi.put("paperID", bean.getPaperID());
                                recordApi.put("paperTestID", bean.getPaperTestID());
                                recordApi.put("answer", bean.getUserAnswer());
                                String json_answer = Utils.ObjectToJSON(bean.getA3answer());
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                Gson gson = new Gson();
                                String json_answer_text = "";
                                try {
                                    JsonArray array = parser.parse(json_answer).getAsJsonArray();
                                    if (array.size() > 0) {
                                        for (int i = 0; i < array.size(); i++) {
                                            json_answer_text = gson.fromJson(array.get(0), String.class);
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    Logcat.e("test", "" + e.getMessage());
                                }
                                recordApi.put("isRight", json_answer_text.equals(bean.getUserAnswer()) ? "true" : "false");
                                mPresenter.record_practice_log(recordApi);
                                updateDataView();
                            }
                        }
                    } else if (LearnFragment.index == 2) {
                        // Unlike index 0, the index 2 history request is sent for every A3
                        // sub-type.
                        Map<String, Object> testHistoryApi = new HashMap<>();
                        testHistoryApi.put("userID", loginBean.getUserID());
                        testHistoryApi.put("sid", loginBean.getSid());
                        testHistoryApi.put("TestID", bean.getTestID());
                        testHistoryApi.put("Answer", bean.getUserAnswer());
                        testHistoryApi.put("TestType", bean.getTestType());
                        String json_answer = Utils.ObjectToJSON(bean.getA3answer());
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        Gson gson = new Gson();
                        String json_answer_text = "";
                        try {
                            JsonArray array = parser.parse(json_answer).getAsJsonArray();
                            if (array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    json_answer_text = gson.fromJson(array.get(0), String.class);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            Logcat.e("test", "" + e.getMessage());
                        }
                        testHistoryApi.put("IsRight", json_answer_text.equals(bean.getUserAnswer()) ? "true" : "false");
                        testHistoryApi.put("ChildID", bean.getA3Id());
                        testHistoryApi.put("AppID", bean.getAppID());
                        testHistoryApi.put("ChapterID", bean.getChapterID());
                        testHistoryApi.put("StyleID", bean.getStyleId());
                        mPresenter.testHistoryApi(testHistoryApi);
                        updateDataView();
                    }
                } else if ("9".equals(AnswerCardPresenter.cardType) || "10".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> testHistoryApi = new HashMap<>();
                    testHistoryApi.put("userID", loginBean.getUserID());
                    testHistoryApi.put("sid", loginBean.getSid());
                    testHistoryApi.put("TestID", bean.getTestID());
                    testHistoryApi.put("Answer", bean.getUserAnswer());
                    testHistoryApi.put("TestType", bean.getTestType());
                    String json_answer = Utils.ObjectToJSON(bean.getA3answer());
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    Gson gson = new Gson();
                    String json_answer_text = "";
                    try {
                        JsonArray array = parser.parse(json_answer).getAsJsonArray();
                        if (array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                json_answer_text = gson.fromJson(array.get(0), String.class);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Logcat.e("test", "" + e.getMessage());
                    }
                    testHistoryApi.put("IsRight", json_answer_text.equals(bean.getUserAnswer()) ? "true" : "false");
                    testHistoryApi.put("ChildID", bean.getA3Id());
                    testHistoryApi.put("AppID", bean.getAppID());
                    testHistoryApi.put("ChapterID", bean.getChapterID());
                    testHistoryApi.put("StyleID", bean.getStyleId());
                    mPresenter.testHistoryApi(testHistoryApi);
                    updateDataView();
                }
            });
        }
        //选项选择
        if (optionAdapter != null) {
            // For the option adapter the clicked position becomes a letter, or 对/错 for PDTEST,
            // through getAnswerString before it is joined into the user answer.
            optionAdapter.setListener(position -> {
                if (bean != null) {
                    optionAdapter.upDateView(getAnswerString(position));
                    StringBuffer buffer = new StringBuffer();
                    for (String str : optionAdapter.getAnswerList()) {
                        buffer.append(str);
                    }
                    bean.setUserAnswer(buffer.toString());
                    if ("7".equals(AnswerCardPresenter.cardType)) {
                        // XTEST answers are sent only through the submit button. A click after a
                        // submit hides the shown answer again: isShow goes false and
                        // notifyDataChange also passes the flag to the option adapter through
                        // updateRMode.
                        if ("XTEST".equals(bean.getTestType())) {
                            if (isShow) {
                                isShow = false;
                                updateDataView();
                                notifyDataChange();
                            }
                        } else {
                            Map<String, Object> recordApi = new HashMap<>();
                            // Questions without sub-questions send -1 as the child test ID.
                            recordApi.put("childTestID", -1);
                            recordApi.put("userID", loginBean.getUserID());
                            recordApi.put("sid", loginBean.getSid());
                            recordApi.put("examID", "" + examID);
                            recordApi.put("paperID", bean.getPaperID());
                            recordApi.put("paperTestID", bean.getPaperTestID());
                            recordApi.put("answer", bean.getUserAnswer());
                            // Exact string match. As in the B-type path, a key served as a list
                            // (getAnswer() null) is searched for the answer instead.
                            recordApi.put("isRight", !(bean.getAnswer() != null ? bean.getAnswer().equals(bean.getUserAnswer()) : bean.getAnswerList().contains(bean.getUserAnswer())) ? "false" : "true");
                            mPresenter.record_practice_log(recordApi);
                            updateDataView();
                        }
                    } else if ("8".equals(AnswerCardPresenter.cardType)) {
                        if (LearnFragment.index == 0) {
                            if ("XTEST".equals(bean.getTestType())) {
                                if (isShow) {
                                    isShow = false;
                                    updateDataView();
                                    notifyDataChange();
                                }
                            } else {
                                Map<String, Object> recordApi = new HashMap<>();
                                recordApi.put("childTestID", -1);
                                recordApi.put("userID", loginBean.getUserID());
                                recordApi.put("sid", loginBean.getSid());
                                recordApi.put("examID", "" + examID);
                                recordApi.put("paperID", bean.getPaperID());
                                recordApi.put("paperTestID", bean.getPaperTestID());
                                recordApi.put("answer", bean.getUserAnswer());
                                recordApi.put("isRight", (bean.getAnswer() != null ? bean.getAnswer().equals(bean.getUserAnswer()) : bean.getAnswerList().contains(bean.getUserAnswer())) ? "true" : "false");
                                mPresenter.record_practice_log(recordApi);
                                updateDataView();
                            }
                        } else if (LearnFragment.index == 2) {
                            if ("XTEST".equals(bean.getTestType())) {
                                if (isShow) {
                                    isShow = false;
                                    updateDataView();
                                    notifyDataChange();
                                }
                            } else {
                                Map<String, Object> testHistoryApi = new HashMap<>();
                                testHistoryApi.put("userID", loginBean.getUserID());
                                testHistoryApi.put("sid", loginBean.getSid());
                                testHistoryApi.put("TestID", bean.getTestID());
                                testHistoryApi.put("Answer", bean.getUserAnswer());
                                testHistoryApi.put("TestType", bean.getTestType());
                                // Same exact match, with the answer-list fallback, as in the
                                // practice-log branches above.
                                testHistoryApi.put("IsRight", (bean.getAnswer() != null ? bean.getAnswer().equals(bean.getUserAnswer()) : bean.getAnswerList().contains(bean.getUserAnswer())) ? "true" : "false");
                                testHistoryApi.put("ChildID", -1);
                                testHistoryApi.put("AppID", bean.getAppID());
                                testHistoryApi.put("ChapterID", bean.getChapterID());
                                testHistoryApi.put("StyleID", bean.getStyleId());
                                mPresenter.testHistoryApi(testHistoryApi);
                                updateDataView();
                            }
                        }
                    } else if ("5".equals(AnswerCardPresenter.cardType)) {
                        Map<String, Object> submitApi = new HashMap<>();
                        submitApi.put("userID", loginBean.getUserID());
                        submitApi.put("sid", loginBean.getSid());
                        submitApi.put("examResultID", bean.getExamResultID());
                        submitApi.put("paperTestID", bean.getPaperTestID());
                        submitApi.put("answer", bean.getUserAnswer());
                        submitApi.put("childTestCount", bean.getChildTestCount());
                        // Under cardType "5" every option click submits at once, XTEST included,
                        // with no display update.
                        mPresenter.submit(submitApi);
                    } else if ("9".equals(AnswerCardPresenter.cardType) || "10".equals(AnswerCardPresenter.cardType)) {
                        if ("XTEST".equals(bean.getTestType())) {
                            if (isShow) {
                                isShow = false;
                                updateDataView();
                                notifyDataChange();
                            }
                        } else {
                            Map<String, Object> testHistoryApi = new HashMap<>();
                            testHistoryApi.put("userID", loginBean.getUserID());
                            testHistoryApi.put("sid", loginBean.getSid());
                            testHistoryApi.put("TestID", bean.getTestID());
                            testHistoryApi.put("Answer", bean.getUserAnswer());
                            testHistoryApi.put("TestType", bean.getTestType());
                            testHistoryApi.put("IsRight", (bean.getAnswer() != null ? bean.getAnswer().equals(bean.getUserAnswer()) : bean.getAnswerList().contains(bean.getUserAnswer())) ? "true" : "false");
                            testHistoryApi.put("ChildID", -1);
                            testHistoryApi.put("AppID", bean.getAppID());
                            testHistoryApi.put("ChapterID", bean.getChapterID());
                            testHistoryApi.put("StyleID", bean.getStyleId());
                            mPresenter.testHistoryApi(testHistoryApi);
                            updateDataView();
                        }
                    }
                }
            });
        }
        //提交答案
        submitAdapter.setListener(v -> {
            // setUserAnswer runs first, so input and completion text is copied into the bean
            // before any request reads getUserAnswer().
            setUserAnswer();
            if (optionAdapter != null) {
                if ("7".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> recordApi = new HashMap<>();
                    recordApi.put("userID", loginBean.getUserID());
                    recordApi.put("sid", loginBean.getSid());
                    recordApi.put("examID", examID);
                    recordApi.put("paperID", bean.getPaperID());
                    recordApi.put("paperTestID", bean.getPaperTestID());
                    recordApi.put("ChildTestID", "-1");
                    recordApi.put("answer", bean.getUserAnswer());
                    // Here the key is compared directly with equals, with no fallback to the
                    // answer list, so a null getAnswer() throws. Setting isShow to true afterwards
                    // lets updateDataView show the answer for XTEST.
                    recordApi.put("isRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                    mPresenter.record_practice_log(recordApi);
                    isShow = true;
                    updateDataView();
                } else if ("8".equals(AnswerCardPresenter.cardType)) {
                    if (LearnFragment.index == 0) {
                        Map<String, Object> recordApi = new HashMap<>();
                        recordApi.put("userID", loginBean.getUserID());
                        recordApi.put("sid", loginBean.getSid());
                        recordApi.put("examID", examID);
                        recordApi.put("paperID", bean.getPaperID());
                        recordApi.put("paperTestID", bean.getPaperTestID());
                        recordApi.put("ChildTestID", "-1");
                        recordApi.put("answer", bean.getUserAnswer());
                        recordApi.put("isRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                        mPresenter.record_practice_log(recordApi);
                        // Each submit branch that records sets isShow before updateDataView, so
                        // the answer is shown in the same pass.
                        isShow = true;
                        updateDataView();
                    } else if (LearnFragment.index == 2) {
                        Map<String, Object> testHistoryApi = new HashMap<>();
                        testHistoryApi.put("userID", loginBean.getUserID());
                        testHistoryApi.put("sid", loginBean.getSid());
                        testHistoryApi.put("TestID", bean.getTestID());
                        testHistoryApi.put("Answer", bean.getUserAnswer());
                        testHistoryApi.put("TestType", bean.getTestType());
                        testHistoryApi.put("IsRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                        testHistoryApi.put("ChildID", -1);
                        testHistoryApi.put("AppID", bean.getAppID());
                        testHistoryApi.put("ChapterID", bean.getChapterID());
                        testHistoryApi.put("StyleID", bean.getStyleId());
                        mPresenter.testHistoryApi(testHistoryApi);
                        isShow = true;
                        updateDataView();
                    }
                } else if ("5".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> submitApi = new HashMap<>();
                    submitApi.put("userID", loginBean.getUserID());
                    submitApi.put("sid", loginBean.getSid());
                    submitApi.put("examResultID", bean.getExamResultID());
                    submitApi.put("paperTestID", bean.getPaperTestID());
                    submitApi.put("answer", bean.getUserAnswer());
                    submitApi.put("childTestCount", bean.getChildTestCount());
                    // A submit under cardType "5" neither changes isShow nor refreshes the
                    // display.
                    mPresenter.submit(submitApi);
                } else if ("10".equals(AnswerCardPresenter.cardType) || "9".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> testHistoryApi = new HashMap<>();
                    testHistoryApi.put("userID", loginBean.getUserID());
                    testHistoryApi.put("sid", loginBean.getSid());
                    testHistoryApi.put("TestID", bean.getTestID());
                    testHistoryApi.put("Answer", bean.getUserAnswer());
                    testHistoryApi.put("TestType", bean.getTestType());
                    testHistoryApi.put("IsRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                    testHistoryApi.put("ChildID", -1);
                    testHistoryApi.put("AppID", bean.getAppID());
                    testHistoryApi.put("ChapterID", bean.getChapterID());
                    testHistoryApi.put("StyleID", bean.getStyleId());
                    mPresenter.testHistoryApi(testHistoryApi);
                    isShow = true;
                    updateDataView();
                }
            }
            // The completion branches record or submit and then always call updateDataView,
            // whatever the cardType.
            if (completionAdapter != null) {
                if ("7".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> recordApi = new HashMap<>();
                    recordApi.put("ChildTestID", -1);
                    recordApi.put("userID", loginBean.getUserID());
                    recordApi.put("sid", loginBean.getSid());
                    recordApi.put("examID", examID);
                    recordApi.put("paperID", bean.getPaperID());
                    recordApi.put("paperTestID", bean.getPaperTestID());
                    recordApi.put("answer", bean.getUserAnswer());
                    // Correctness compares the correct answer list, as JSON, with the stored JSON
                    // user answer as whole strings.
                    recordApi.put("isRight", Utils.ObjectToJSON(bean.getAnswerList()).equals(bean.getUserAnswer()) ? "true" : "false");
                    mPresenter.record_practice_log(recordApi);
                } else if ("8".equals(AnswerCardPresenter.cardType)) {
                    if (LearnFragment.index == 0) {
                        Map<String, Object> recordApi = new HashMap<>();
                        recordApi.put("ChildTestID", -1);
                        recordApi.put("userID", loginBean.getUserID());
                        recordApi.put("sid", loginBean.getSid());
                        recordApi.put("examID", examID);
                        recordApi.put("paperID", bean.getPaperID());
                        recordApi.put("paperTestID", bean.getPaperTestID());
                        recordApi.put("answer", bean.getUserAnswer());
                        recordApi.put("isRight", Utils.ObjectToJSON(bean.getAnswerList()).equals(bean.getUserAnswer()) ? "true" : "false");
                        mPresenter.record_practice_log(recordApi);
                    } else if (LearnFragment.index == 2) {
                        Map<String, Object> testHistoryApi = new HashMap<>();
                        testHistoryApi.put("userID", loginBean.getUserID());
                        testHistoryApi.put("sid", loginBean.getSid());
                        testHistoryApi.put("TestID", bean.getTestID());
                        testHistoryApi.put("Answer", bean.getUserAnswer());
                        testHistoryApi.put("TestType", bean.getTestType());
                        testHistoryApi.put("IsRight", Utils.ObjectToJSON(bean.getAnswerList()).equals(bean.getUserAnswer()) ? "true" : "false");
                        testHistoryApi.put("ChildID", "-1");
                        testHistoryApi.put("AppID", bean.getAppID());
                        testHistoryApi.put("ChapterID", bean.getChapterID());
                        testHistoryApi.put("StyleID", bean.getStyleId());
                        mPresenter.testHistoryApi(testHistoryApi);
                    }
                } else if ("5".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> submitApi = new HashMap<>();
                    submitApi.put("userID", loginBean.getUserID());
                    submitApi.put("sid", loginBean.getSid());
                    submitApi.put("examResultID", bean.getExamResultID());
                    submitApi.put("paperTestID", bean.getPaperTestID());
                    submitApi.put("answer", bean.getUserAnswer());
                    submitApi.put("childTestCount", bean.getChildTestCount());
                    mPresenter.submit(submitApi);
                } else if ("10".equals(AnswerCardPresenter.cardType) || "9".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> testHistoryApi = new HashMap<>();
                    testHistoryApi.put("userID", loginBean.getUserID());
                    testHistoryApi.put("sid", loginBean.getSid());
                    testHistoryApi.put("TestID", bean.getTestID());
                    testHistoryApi.put("Answer", bean.getUserAnswer());
                    testHistoryApi.put("TestType", bean.getTestType());
                    // Under "9" or "10" the rule depends on the test type: TKTEST compares the
                    // serialised key list with the stored JSON answer, and any other type uses an
                    // exact match with getAnswer().
                    testHistoryApi.put("IsRight", (bean.getTestType().equals("TKTEST") ? Utils.ObjectToJSON(bean.getAnswerList()).equals(bean.getUserAnswer()) : bean.getAnswer().equals(bean.getUserAnswer())) ? "true" : "false");
                    testHistoryApi.put("ChildID", "-1");
                    testHistoryApi.put("AppID", bean.getAppID());
                    testHistoryApi.put("ChapterID", bean.getChapterID());
                    testHistoryApi.put("StyleID", bean.getStyleId());
                    mPresenter.testHistoryApi(testHistoryApi);
                }
                updateDataView();
            }
            // Input questions compare the typed text with getAnswer() as whole strings, so
            // different spacing or case counts as wrong.
            if (inputAdapter != null) {
                if ("7".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> recordApi = new HashMap<>();
                    recordApi.put("childTestID", -1);
                    recordApi.put("userID", loginBean.getUserID());
                    recordApi.put("sid", loginBean.getSid());
                    recordApi.put("examID", examID);
                    recordApi.put("paperID", bean.getPaperID());
                    recordApi.put("paperTestID", bean.getPaperTestID());
                    recordApi.put("answer", bean.getUserAnswer());
                    recordApi.put("isRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                    mPresenter.record_practice_log(recordApi);
                } else if ("8".equals(AnswerCardPresenter.cardType)) {
                    if (LearnFragment.index == 0) {
                        Map<String, Object> recordApi = new HashMap<>();
                        recordApi.put("childTestID", -1);
                        recordApi.put("userID", loginBean.getUserID());
                        recordApi.put("sid", loginBean.getSid());
                        recordApi.put("examID", examID);
                        recordApi.put("paperID", bean.getPaperID());
                        recordApi.put("paperTestID", bean.getPaperTestID());
                        recordApi.put("answer", bean.getUserAnswer());
                        recordApi.put("isRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                        mPresenter.record_practice_log(recordApi);
                    } else if (LearnFragment.index == 2) {
                        Map<String, Object> testHistoryApi = new HashMap<>();
                        testHistoryApi.put("userID", loginBean.getUserID());
                        testHistoryApi.put("sid", loginBean.getSid());
                        testHistoryApi.put("TestID", bean.getTestID());
                        testHistoryApi.put("Answer", bean.getUserAnswer());
                        testHistoryApi.put("TestType", bean.getTestType());
                        testHistoryApi.put("IsRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                        testHistoryApi.put("ChildID", "-1");
                        testHistoryApi.put("AppID", bean.getAppID());
                        testHistoryApi.put("ChapterID", bean.getChapterID());
                        testHistoryApi.put("StyleID", bean.getStyleId());
                        mPresenter.testHistoryApi(testHistoryApi);
                    }
                } else if ("5".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> submitApi = new HashMap<>();
                    submitApi.put("userID", loginBean.getUserID());
                    submitApi.put("sid", loginBean.getSid());
                    submitApi.put("examResultID", bean.getExamResultID());
                    submitApi.put("paperTestID", bean.getPaperTestID());
                    submitApi.put("answer", bean.getUserAnswer());
                    submitApi.put("childTestCount", bean.getChildTestCount());
                    mPresenter.submit(submitApi);
                } else if ("10".equals(AnswerCardPresenter.cardType) || "9".equals(AnswerCardPresenter.cardType)) {
                    Map<String, Object> testHistoryApi = new HashMap<>();
                    testHistoryApi.put("userID", loginBean.getUserID());
                    testHistoryApi.put("sid", loginBean.getSid());
                    testHistoryApi.put("TestID", bean.getTestID());
                    testHistoryApi.put("Answer", bean.getUserAnswer());
                    testHistoryApi.put("TestType", bean.getTestType());
                    testHistoryApi.put("IsRight", bean.getAnswer().equals(bean.getUserAnswer()) ? "true" : "false");
                    testHistoryApi.put("ChildID", "-1");
                    testHistoryApi.put("AppID", bean.getAppID());
                    testHistoryApi.put("ChapterID", bean.getChapterID());
                    testHistoryApi.put("StyleID", bean.getStyleId());
                    mPresenter.testHistoryApi(testHistoryApi);
                }
                // As in the completion branch, the display refresh follows whichever cardType
                // branch ran.
                updateDataView();
            }
        });
    }

    /**
     * 更新答案展示
     */
    public void updateDataView() {
        // cardType "5" always hides the answer. This path does not check answerAdapter for null
        // and relies on setAdapter having built it.
        if ("5".equals(AnswerCardPresenter.cardType)) {
            answerAdapter.upDataShow(false);
        } else if ("7".equals(AnswerCardPresenter.cardType) || "8".equals(AnswerCardPresenter.cardType) || "10".equals(AnswerCardPresenter.cardType)) {
            // For "7", "8" and "10", a non-empty user answer shows the answer, and XTEST and
            // TKTEST may then hide it. An empty answer hides it.
            if (answerAdapter != null && !TextUtils.isEmpty(bean.getUserAnswer())) {
                answerAdapter.upDataShow(true);
                // For example, an XTEST question with a stored answer but isShow false ends up
                // hidden, and a TKTEST answer of ["",""] is hidden by isTKTextNull.
                if (bean.getTestType().equals("XTEST")) {
                    if (!isShow) {
                        answerAdapter.upDataShow(false);
                    }
                } else if (bean.getTestType().equals("TKTEST")) {
                    if (isTKTextNull(bean.getUserAnswer())) {
                        answerAdapter.upDataShow(false);
                    } else {
                        answerAdapter.upDataShow(true);
                    }
                }
            } else {
                if (answerAdapter != null) {
                    answerAdapter.upDataShow(false);
                }
            }
        } else if ("6".equals(AnswerCardPresenter.cardType)) {
            // cardType "6" always shows the answer. Values such as "9" or "9_result" change
            // nothing here and keep what setAdapter set.
            if (answerAdapter != null) {
                answerAdapter.upDataShow(true);
            }
        }
    }

    /**
     * 填空题用户答案是否全部为空
     */
    public boolean isTKTextNull(String answer) {
        // The answer is parsed as a JSON array of strings. The result is true for an empty array,
        // an array of only empty or null strings, or any parse error. The loop stops at the first
        // non-empty blank: ["","x"] gives false, and ["",""] gives true.
        boolean isNull = false;
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonArray array = parser.parse(answer).getAsJsonArray();
            // A JSON array with no elements counts as all empty.
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    String blank = gson.fromJson(array.get(i), String.class);
                    if (!TextUtils.isEmpty(blank)) {
                        isNull = false;
                        break;
                    } else {
                        isNull = true;
                    }
                }
            } else {
                isNull = true;
            }
        } catch (Exception e) {
            // Input that is not a JSON array of strings, such as plain text, is treated as all
            // empty, so its answer stays hidden.
            isNull = true;
            Logcat.e("test", "e = " + e.getMessage());
        }
        return isNull;
    }

    /**
     * 获取 答案的  a / b   选择答案
     */
    public String getAnswerString(int position) {
        // "A" is the default and is returned for a position outside 0 to 6, including negative
        // ones.
        String answerText = "A";
        // Judgement questions have two choices: position 0 maps to 对, and every other position
        // maps to 错.
        if ("PDTEST".equals(bean.getTestType())) {
            switch (position) {
                case 0:
                    answerText = "对";
                    break;
                default:
                    answerText = "错";
                    break;
            }
            return answerText;
        }
        // Positions 0 to 6 map to the letters A to G; for example, position 2 gives "C".
        switch (position) {
            case 0:
                answerText = "A";
                break;
            case 1:
                answerText = "B";
                break;
            case 2:
                answerText = "C";
                break;
            case 3:
                answerText = "D";
                break;
            case 4:
                answerText = "E";
                break;
            case 5:
                answerText = "F";
                break;
            case 6:
                answerText = "G";
                break;
        }
        return answerText;
    }

    /**
     * 数据发生变化，更新
     */
    @Override
    public void notifyDataChange() {
        // The display is refreshed first, then the title and answer adapters get the bean's note
        // and favourite data, and then the colours and the option selection state are reapplied.
        updateDataView();
        getCollectNote();
        updateRMode();
    }

    /**
     * 保存用户答案
     */
    @Override
    public void setUserAnswer() {
        //保存用户答案
        if (inputAdapter != null) {
            // Copies the text typed in the input adapter into the bean, replacing any earlier
            // answer.
            String userAnswer = inputAdapter.getTextContents();
            bean.setUserAnswer(userAnswer);
        }
        //填空题
        if (completionAdapter != null) {
            List<String> list = new ArrayList<>();
            list.clear();
            // The blanks are read by keys 0 to size-1 in order, so the list follows blank order; a
            // key missing from that range adds null. For example, {0:"a",1:"b"} stores the JSON of
            // ["a","b"].
            Map<Integer, String> map = completionAdapter.getBlankAnswers();
            if (map.size() > 0) {
                for (int i = 0; i < map.size(); i++) {
                    list.add(map.get(i));
                }
                String userAnswer = Utils.ObjectToJSON(list);
                bean.setUserAnswer(userAnswer);
                // setNewData is called only after the bean holds the new answer; an empty blank
                // map leaves both the bean and the adapter unchanged.
                completionAdapter.setNewData();
            }
        }
    }

    /**
     * 更新字体的大小
     */
    @Override
    public void updateTextSize(int size) {
        // Each type adapter that exists gets the new size; the answer adapter is not given a size
        // here.
        if (titleAdapter != null) {
            titleAdapter.updateTextSize(size);
        }
        if (optionAdapter != null) {
            optionAdapter.updateTextSize(size);
        }
        if (inputAdapter != null) {
            inputAdapter.upDateTextSize(size);
        }
        if (completionAdapter != null) {
            completionAdapter.upDateTextSize(size);
        }
        if (A3Adapter != null) {
            A3Adapter.updateTextSize(size);
        }
        if (bTypeAdapter != null) {
            bTypeAdapter.updateTextSize(size);
        }
    }

    /**
     * 获取收藏笔记了
     */
    public void getCollectNote() {
        // Pushes the current bean to the title and answer adapters so they reflect changes made
        // elsewhere, such as the favourite flag toggled by the title click.
        if (bean != null) {
            if (titleAdapter != null) {
                titleAdapter.updateNoteCollect(bean);
            }
            if (answerAdapter != null) {
                answerAdapter.setNewData(bean);
            }
        }
    }

    /**
     * R模式处理
     */
    public void updateRMode() {
        // Reads the static AnswerCardPresenter.isRMode on each call, so it reflects the mode at
        // refresh time rather than at setup.
        if (titleAdapter != null) {
            titleAdapter.updateMode(AnswerCardPresenter.isRMode);
        }
        if (optionAdapter != null) {
            optionAdapter.updateTextColor(AnswerCardPresenter.isRMode);
            // The option adapter also receives isShow here, which is how a submit or a later XTEST
            // click reaches its selection state.
            optionAdapter.setSelected(isShow);
        }
        if (inputAdapter != null) {
            inputAdapter.upDateTextColor(AnswerCardPresenter.isRMode);
        }
        if (completionAdapter != null) {
            completionAdapter.updateTextColor(AnswerCardPresenter.isRMode);
        }
        if (A3Adapter != null) {
            A3Adapter.updateTextColor(AnswerCardPresenter.isRMode);
        }
        if (bTypeAdapter != null) {
            bTypeAdapter.updateTextColor(AnswerCardPresenter.isRMode);
        }
        if (answerAdapter != null) {
            answerAdapter.updateTextColor(AnswerCardPresenter.isRMode);
        }
    }


}
