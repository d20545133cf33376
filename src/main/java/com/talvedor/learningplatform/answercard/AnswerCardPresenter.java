/*
 * Runs an answer-card screen. It loads questions from intent extras or from the exam service into
 * mModel, builds one AnswerPager per question in the activity's ViewPager, and handles the
 * toolbar: back, error report, note, answer card, settings and submit. The field index marks the
 * current question, and most actions read the question at that position. The page listener saves
 * the answer of the page being left, may send it to the server, and then moves index. The static
 * cardType, read from the intent, decides both how data is loaded and what submitting does. A
 * CountDownTimer times exams and submits or opens the result screen when it runs out; onStop and
 * onRestart pause and resume it against a fixed deadline. Any reply with status "403" clears the
 * stored "userInfo" and restarts at the login screen.
 */
package com.talvedor.learningplatform.answercard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.bean.AnswerListBean;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.answercard.bean.ExamQuestionTypeBean;
import com.talvedor.learningplatform.answercard.bean.ExamTimeBean;
import com.talvedor.learningplatform.answercard.bean.NoteCollectBean;
import com.talvedor.learningplatform.answercard.bean.UserAnswerBean;
import com.talvedor.learningplatform.answercard.pager.AnswerPager;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePager;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.base.VpAdapter;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.answer_result.AnswerResultActivity;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterCardBean;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectModel;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.TestBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerCardPresenter extends BasePresenter implements AnswerCardContract.Presenter {

    /**
     * The host activity, cast from the constructor's argument. Its views (tv_title, mPager,
     * iv_back, the bottom buttons) are read and changed directly here, so the cast fails for any
     * other activity type.
     */
    private AnswerCardActivity mContext;
    /**
     * Holds the flat question list (getDataList) and the same questions grouped by kind
     * (getCardTypeList). Pager positions and index refer to the flat list. The answer-card jump
     * assumes both lists keep the same order.
     */
    private AnswerCardModel mModel;
    /**
     * Read from the "exam" extra. It may be null only for card types "8", "9", "9_result" and
     * "10", as the constructor checks. Other paths dereference it freely.
     */
    public ExamBean examBean;
    /**
     * One pager per entry of mModel.getDataList(), in the same order, so basePagers.get(i) shows
     * getDataList().get(i). setAdapterView rebuilds it from scratch.
     */
    private List<BasePager> basePagers = new ArrayList<>();
    private VpAdapter adapter;
    private CountDownTimer countDownTimer; //倒计时(考试用时)
    private long deadline; //倒计时结束的时刻(SystemClock.elapsedRealtime)
    /**
     * Static, so the mode outlives one screen. The constructor puts it back to true each time a
     * screen opens; setTextColor reads it.
     */
    public static boolean isRMode = true;  //白天晚上显示模式
    /**
     * Static, shared by every screen. It is applied only to the current pager: when a page
     * settles, or when setTextSize is called.
     */
    public static int textSize = 17; //题目的大小
    /**
     * Current question position. It is set from the "index" extra, by answer-card jumps, and by
     * the page listener once a scroll settles. setAdapterView reads it to choose the first page
     * shown.
     */
    private int index = 0;
    /**
     * Static. Each constructor overwrites it from the "card_type" extra, so the last opened screen
     * decides the value for all code reading it.
     */
    public static String cardType = "6";
    /**
     * Filled by getChapterPractice from the "chapter_bean" extra. getChapterData dereferences it,
     * and the type "10" submit reads its name.
     */
    private ChapterBean chapter_bean;
    /**
     * Set by getResultData from the "type" extra; it names which review mode was asked for.
     */
    public String type = "";
    /**
     * Stored classification read from SPUtils under "classify_data". getChapterData dereferences
     * it. collectApi, saveNote and testHistoryApi send -1 instead when it is null.
     */
    TreePointBean classify_type;

    /**
     * Reads the intent extras. For card types other than "8", "9", "9_result" and "10", a missing
     * exam shows a toast and finishes the activity. finish() does not return from the constructor,
     * so the remaining lines still run.
     */
    public AnswerCardPresenter(Activity activity) {
        super(activity);
        mContext = (AnswerCardActivity) activity;
        Intent intent = activity.getIntent();
        mModel = new AnswerCardModel();
        examBean = (ExamBean) intent.getSerializableExtra("exam");
        cardType = intent.getStringExtra("card_type");
        if (!cardType.equals("8") && !cardType.equals("9") && !cardType.equals("9_result") && !cardType.equals("10") && examBean == null) {
            ToastUtil.toastCenter(activity, "没有获取到考试信息！");
            activity.finish();
        }
        // Reset here because the field is static; every screen opens in the light mode whatever
        // the last screen used.
        AnswerCardPresenter.isRMode = true;
        classify_type = SPUtils.getInstance().getData(activity, "classify_data", TreePointBean.class);
    }

    /**
     * 错题本获取数据
     */
    public void getErrorData(Intent intent) {
        // Loads the error-book questions from a serialized ErrorSubjectModel. clearUserAnswer runs
        // first, so earlier answers are not shown. The list is flattened with -1 as the second
        // argument, as the other local loads here do. Note and favorite data for the current
        // question are then requested, and the pagers are built. A null model leaves the screen as
        // it was.
        ErrorSubjectModel model = (ErrorSubjectModel) intent.getSerializableExtra("data");
        index = intent.getIntExtra("index", 0);
        String title = intent.getStringExtra("title");
        mContext.tv_title.setText(title);
        // The note request runs before setAdapterView. Its reply refreshes a pager only if one
        // exists at that position by the time the reply is handled.
        if (model != null) {
            model.clearUserAnswer();
            mModel.setDataList(model.getData(), -1);
            if (LearnFragment.index == 0) {
                getNoteCollect();
            } else if (LearnFragment.index == 2) {
                getNoteCollect_person();
            }
            setAdapterView();
        }
    }

    /**
     * 查看解析
     */
    public void getResultData(Intent intent) {
        // Fills the model for reviewing a finished run. "answer_all" picks its source by cardType.
        // "answer_error" and "answer_card" take the passed model's lists directly, and
        // "answer_card" also jumps to the "index" extra. Nothing happens when the model or type is
        // missing.
        AnswerCardModel model = (AnswerCardModel) intent.getSerializableExtra("answer_result");
        type = intent.getStringExtra("type");
        int index_temp = intent.getIntExtra("index", 0);
        if (model != null && type != null) {
            if ("answer_all".equals(type)) {
                // Types "7" and "10" reload from the server. Those requests call setAdapterView
                // again when they succeed, because the call below runs with whatever mModel held
                // before. Types "6" and "9_result" use clones of the passed lists, so the result
                // screen's model is not changed by this review.
                if (cardType.equals("7")) {
                    getExamCardData();
                } else if (cardType.equals("6") || cardType.equals("9_result")) {
                    mModel.setDataList(model.getDataList_clone());
                    mModel.setCardTypeList(model.getCardTypeList_clone());
                } else if (cardType.equals("10")) {
                    getChapterData();
                }
            } else if ("answer_error".equals(type)) {
                mModel.setDataList(model.getDataList());
                mModel.setCardTypeList(model.getCardTypeList());
            } else if ("answer_card".equals(type)) {
                mModel.setDataList(model.getDataList());
                mModel.setCardTypeList(model.getCardTypeList());
                index = index_temp;
                // Falls back to the first question when the position is out of range. For example,
                // an index of 12 with 10 questions becomes 0.
                if (index >= mModel.getDataList().size()) index = 0;
                // setAdapterView below also moves the pager to index, so the jump still holds
                // after the adapter is replaced.
                mContext.mPager.setCurrentItem(index);
            }
            if (LearnFragment.index == 0) {
                getNoteCollect();
            } else if (LearnFragment.index == 2) {
                getNoteCollect_person();
            }
            setAdapterView();
        }
    }

    /**
     * 模拟考试获取数据
     */
    public void getMockExam(Intent intent) {
        // Builds a mock exam from a SubjectNumScoreBean extra. getInfo feeds the timer and the
        // exam summary. getTest is turned into question groups and flattened into the pager list.
        SubjectNumScoreBean bean = (SubjectNumScoreBean) intent.getSerializableExtra("mock_exam_data");
        if (bean != null) {
            if (bean.getInfo() != null) {
                // The spend time is in whole minutes: "90" starts a 5,400,000 ms countdown.
                // Integer.valueOf throws NumberFormatException on text such as "90.5".
                downTime(Integer.valueOf(bean.getInfo().getSpendTime()) * 60 * 1000);
                // ExamInfo is an inner class, so it needs an enclosing AnswerCardModel; a fresh
                // one serves only that purpose here.
                AnswerCardModel.ExamInfo examInfo = new AnswerCardModel().new ExamInfo();
                // The pass mark is 60% of the total, truncated by the int cast: 150 gives 90, and
                // 99 gives 59 (from 59.4).
                int passScore = (int) (bean.getInfo().getTotalScore() * 0.6);
                examInfo.setTotalScore(bean.getInfo().getTotalScore() + "");
                examInfo.setTestCount(bean.getInfo().getTotalExam() + "");
                examInfo.setPassScore(passScore + "");
                this.mModel.setExamInfo(examInfo);
            }
            if (bean.getTest() != null) {
                List<ExamQuestionTypeBean> questionTypeBeanList = new ArrayList<>();
                questionTypeBeanList.clear();
                // Each TestBean becomes one group: its type, style name, count and question list
                // are copied over. setDataList then flattens the groups in this order.
                for (TestBean testBean : bean.getTest()) {
                    ExamQuestionTypeBean typeBean = new ExamQuestionTypeBean();
                    typeBean.setType(testBean.getType());
                    typeBean.setStyle(testBean.getStyleName());
                    typeBean.setTestCount(testBean.getTestCount());
                    typeBean.setQuestionList(testBean.getTestList());
                    questionTypeBeanList.add(typeBean);
                }
                mModel.setTestList(questionTypeBeanList);
                mModel.setDataList(mModel.getTestList(), -1);
            }
            if (LearnFragment.index == 0) {
                getNoteCollect();
            } else if (LearnFragment.index == 2) {
                getNoteCollect_person();
            }
            setAdapterView();
        }
    }

    /**
     * 获取章节练习的数据
     */
    public void getChapterPractice(Intent intent) {
        // Sets the title from the chapter, or "章节练习" when there is none. The questions come from a
        // ChapterCardBean extra. When that extra is missing, mModel keeps whatever lists it held
        // before, and pagers are still built.
        chapter_bean = (ChapterBean) intent.getSerializableExtra("chapter_bean");
        if (chapter_bean == null) {
            mContext.tv_title.setText("章节练习");
        } else {
            mContext.tv_title.setText("" + chapter_bean.getChapterName());
        }
        ChapterCardBean bean = (ChapterCardBean) intent.getSerializableExtra("chapter_practice_data");
        if (bean != null) {
            mModel.setDataList(bean.getDataList());
            mModel.setCardTypeList(bean.getCardTypeList());
        }
        if (LearnFragment.index == 0) {
            getNoteCollect();
        } else if (LearnFragment.index == 2) {
            getNoteCollect_person();
        }
        setAdapterView();
    }

    /**
     * 初始化设置ViewPager的数据
     */
    public void setAdapterView() {
        // Rebuilds every page from mModel's flat list. Each pager gets its 1-based number i and
        // the total count. The pager's exam ID comes from a different place depending on cardType.
        basePagers.clear();
        int i = 1;
        // This loop variable shadows the field index. The field is read again only at
        // setCurrentItem below.
        for (int index = 0; index < mModel.getDataList().size(); index++) {
            CardDataBean dataBean = mModel.getDataList().get(index);
            if (cardType.equals("8")) {
                // Type "8" questions can come from different exams, so each page uses its own
                // question's exam ID.
                AnswerPager pager = new AnswerPager(mContext, i, mModel.getDataList().size(), dataBean, dataBean.getExamID() + "");
                basePagers.add(pager);
            } else if (cardType.equals("9") || cardType.equals("9_result") || cardType.equals("10")) {
                // Types "9", "9_result" and "10" have no exam behind them, so the constructor
                // without an exam ID is used.
                AnswerPager pager = new AnswerPager(mContext, i, mModel.getDataList().size(), dataBean);
                basePagers.add(pager);
            } else {
                // Every other type needs examBean. The constructor lets it be null only for the
                // types handled above.
                AnswerPager pager = new AnswerPager(mContext, i, mModel.getDataList().size(), dataBean, examBean.getExamID() + "");
                basePagers.add(pager);
            }
            i++;
        }
        adapter = new VpAdapter(basePagers);
        mContext.mPager.setAdapter(adapter);
        mContext.mPager.setCurrentItem(index);
        // A new set of pagers starts with default colors, so the current mode is applied again.
        setTextColor(isRMode);
    }

    @Override
    public void setAdapter() {
        setAdapterView();
    }

    @Override
    public void setOnListener() {
        // Types "5" and "9" go through back(), which asks for confirmation first. Every other type
        // closes the screen at once.
        mContext.iv_back.setOnClickListener(view -> {
            if ("5".equals(cardType) || "9".equals(cardType)) {
                back();
            } else {
                mContext.finish();
            }
        });

        //纠错
        mContext.ll_error.setOnClickListener(view -> {
            Logcat.i(TAG, "纠错");
            // The dialog returns the chosen tag's position in getListTag's order. That position,
            // turned to text, is sent as the feedback type.
            SlipDialog.getInstance().findError(mContext, getListTag(), (position, content) -> {
                feedback(position + "", content);
            });
        });
        //笔记
        mContext.ll_note.setOnClickListener(view -> {
            Logcat.i(TAG, "笔记");
            // The note text is stored on the current question before saveNote runs, because
            // saveNote reads it back from the bean.
            SlipDialog.getInstance().inputNote(mContext, mModel.getDataList().get(index), content -> {
                mModel.getDataList().get(index).setNoteContent(content);
                saveNote();
            });
        });
        //答题卡
        mContext.ll_mark.setOnClickListener(view -> {
            Logcat.i(TAG, "答题卡");
            // Opens the answer card with two callbacks. The first prepares and confirms a submit.
            // The second jumps to a question picked by its group and position within the group.
            SlipDialog.getInstance().checkAnswer(mContext, mModel.getCardTypeList(),
                    submitButton -> {
                        // Counts answered questions the same way the submit button does. A fill-in
                        // (TKTEST) answer counts only when at least one blank has text, as
                        // isTKTextNull decides. Any other type counts when its answer text is not
                        // empty. For example, 20 questions with 15 counted give unDoNum 5.
                        List<UserAnswerBean> list = new ArrayList<>();
                        list.clear();
                        int finishNum = 0;
                        for (CardDataBean bean : mModel.getDataList()) {
                            if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                                if (bean.getTestType().equals("TKTEST")) {
                                    if (!isTKTextNull(bean.getUserAnswer())) {
                                        finishNum++;
                                        UserAnswerBean info = new UserAnswerBean();
                                        info.setChildTestCount(bean.getChildTestCount());
                                        info.setExamResultID(bean.getExamResultID());
                                        info.setAnswer(bean.getUserAnswer());
                                        info.setPaperTestID(bean.getPaperTestID());
                                        list.add(info);
                                    }
                                } else {
                                    finishNum++;
                                    UserAnswerBean info = new UserAnswerBean();
                                    info.setChildTestCount(bean.getChildTestCount());
                                    info.setExamResultID(bean.getExamResultID());
                                    info.setAnswer(bean.getUserAnswer());
                                    info.setPaperTestID(bean.getPaperTestID());
                                    list.add(info);
                                }
                            }
                        }
                        int unDoNum = mModel.getDataList().size() - finishNum;
                        String userAnswer = new Gson().toJson(list);
                        Logcat.i(TAG, userAnswer + "");
                        // The dialog shows how many are unanswered. On confirm, type "5" sends the
                        // answers and type "9" opens the result screen as "9_result". Type
                        // "9_result" just closes. Other types do nothing on confirm.
                        SlipDialog.getInstance().submitExam(mContext, unDoNum, confirmView -> {
                            Logcat.i(TAG, "交卷");
                            if (cardType.equals("5")) {  //职称考试
                                submitResult(userAnswer);
                            } else if (cardType.equals("9")) { //模拟考试
                                Intent intent = new Intent(mContext, AnswerResultActivity.class);
                                intent.putExtra("answer_result", mModel);
                                intent.putExtra("type", "9_result");
                                mContext.nextActivity(intent, true);
                            } else if (cardType.equals("9_result")) {  //模拟考试
                                mContext.finish();
                            }
                        });
                    },
                    (parentPosition, childPosition) -> {
                        // Turns a group position into a flat position by adding the sizes of all
                        // earlier groups. With groups of 10, 5 and 8 questions, parent 2 and child
                        // 3 give 10 + 5 + 3 = 18.
                        int temp = 0;
                        for (int i = 0; i < parentPosition; i++) {
                            temp += mModel.getCardTypeList().get(i).getDataBeans().size();
                        }
                        index = temp + childPosition;
                        mContext.mPager.setCurrentItem(index);
                    });
        });
        //设置
        mContext.ll_model.setOnClickListener(view -> {
            Logcat.i(TAG, "设置");
            // The dialog's callback repaints with whatever isRMode holds when it fires.
            SlipDialog.getInstance().settingAnswerCard(mContext, modeView -> setTextColor(isRMode));
        });
        //交卷
        mContext.ll_submit.setOnClickListener(view -> {
            // Counts answers as the answer card does, then acts by cardType. "5" confirms and
            // sends the answers. "7", "8" and "10" open the result screen with the model. "9"
            // confirms and then saves the score through saveSimulate. "9_result" closes.
            Logcat.i(TAG, "交卷");
            List<UserAnswerBean> list = new ArrayList<>();
            list.clear();
            int finishNum = 0;
            for (CardDataBean bean : mModel.getDataList()) {
                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                    if (bean.getTestType().equals("TKTEST")) {
                        if (!isTKTextNull(bean.getUserAnswer())) {
                            finishNum++;
                            UserAnswerBean info = new UserAnswerBean();
                            info.setChildTestCount(bean.getChildTestCount());
                            info.setExamResultID(bean.getExamResultID());
                            info.setAnswer(bean.getUserAnswer());
                            info.setPaperTestID(bean.getPaperTestID());
                            list.add(info);
                        }
                    } else {
                        finishNum++;
                        UserAnswerBean info = new UserAnswerBean();
                        info.setChildTestCount(bean.getChildTestCount());
                        info.setExamResultID(bean.getExamResultID());
                        info.setAnswer(bean.getUserAnswer());
                        info.setPaperTestID(bean.getPaperTestID());
                        list.add(info);
                    }
                }
            }
            int unDoNum = mModel.getDataList().size() - finishNum;
            String userAnswer = new Gson().toJson(list);
            if (cardType.equals("5")) {  //职称考试
                SlipDialog.getInstance().submitExam(mContext, unDoNum, confirmView -> {
                    Logcat.i(TAG, "交卷");
                    submitResult(userAnswer);
                });
            } else if (cardType.equals("7")) { //考证考试
                // Types "7" and "8" pass the exam along, so the result screen can use it.
                Intent intent = new Intent(mContext, AnswerResultActivity.class);
                intent.putExtra("answer_result", mModel);
                intent.putExtra("type", "7");
                intent.putExtra("exam", examBean);
                mContext.nextActivity(intent, false);
            } else if (cardType.equals("8")) { //智能刷题
                Intent intent = new Intent(mContext, AnswerResultActivity.class);
                intent.putExtra("answer_result", mModel);
                intent.putExtra("type", "8");
                intent.putExtra("exam", examBean);
                mContext.nextActivity(intent, false);
            } else if (cardType.equals("9")) { //模拟考试
                // Unlike the answer card's submit for type "9", this path first posts the right
                // and wrong counts; saveSimulate opens the result screen only after a "200" reply.
                SlipDialog.getInstance().submitExam(mContext, unDoNum, confirmView -> {
                    saveSimulate();
                });
            } else if (cardType.equals("9_result")) {  //模拟考试
                mContext.finish();
            } else if (cardType.equals("10")) { //章节练习
                Intent intent = new Intent(mContext, AnswerResultActivity.class);
                intent.putExtra("answer_result", mModel);
                intent.putExtra("type", "10");
                // The chapter's name, from the chapter_bean getChapterPractice reads; without one
                // the result screen keeps its own title.
                intent.putExtra("title", chapter_bean == null ? null : chapter_bean.getChapterName());
                mContext.nextActivity(intent, false);
            }
        });

        //ViewPager的滚动监听
        mContext.mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Only scroll-state changes are used. Scrolling and selection do nothing here, so a
            // swipe moves index only once the pager settles.
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // While the pager settles, the field index still points at the page being left,
                // so that page's answer is saved and reported before index is moved to the new
                // current item below. Reordering these steps would attach the answer to the wrong
                // question.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // Guards against an index past the built pages, such as when the question list
                    // is empty.
                    if (basePagers.size() > index) {
                        basePagers.get(index).setUserAnswer();
                        // In a type "5" exam, only fill-in, XTEST and JDTEST answers are sent
                        // while paging, and only when not empty. Each is sent with its result ID,
                        // paper question ID and child count.
                        if (cardType.equals("5")) {
                            CardDataBean bean = mModel.getDataList().get(index);
                            if (bean.getTestType().equals("TKTEST") || bean.getTestType().equals("XTEST") || bean.getTestType().equals("JDTEST")) {
                                basePagers.get(index).notifyDataChange();
                                if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("userID", loginBean.getUserID());
                                    map.put("sid", loginBean.getSid());
                                    map.put("examResultID", bean.getExamResultID());
                                    map.put("paperTestID", bean.getPaperTestID());
                                    map.put("answer", bean.getUserAnswer());
                                    map.put("childTestCount", bean.getChildTestCount());
                                    submit(map);
                                }
                            }
                        } else if ("9".equals(cardType)) { //模拟考试
                            CardDataBean data = mModel.getDataList().get(index);
                            if (data.getTestType().equals("TKTEST") || data.getTestType().equals("XTEST") || data.getTestType().equals("JDTEST")) {
                                basePagers.get(index).notifyDataChange();
                                if (!TextUtils.isEmpty(data.getUserAnswer())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("userID", loginBean.getUserID());
                                    map.put("sid", loginBean.getSid());
                                    map.put("TestID", data.getTestID());
                                    map.put("Answer", data.getUserAnswer());
                                    map.put("TestType", data.getTestType());
                                    // Fill-in questions are right only when the JSON text that
                                    // Utils.ObjectToJSON makes from the key list equals the stored
                                    // answer string exactly. Other kinds compare getAnswer with
                                    // the answer string. The flag is sent as the text "true" or
                                    // "false".
                                    map.put("IsRight", (data.getTestType().equals("TKTEST") ? Utils.ObjectToJSON(data.getAnswerList()).equals(data.getUserAnswer()) : data.getAnswer().equals(data.getUserAnswer())) ? "true" : "false");
                                    if (data.getTestType().equals("BTEST")) {
                                        map.put("ChildID", data.getbId());
                                    } else if (data.getTestType().equals("A3TEST")) {
                                        map.put("ChildID", data.getA3Id());
                                    } else {
                                        map.put("ChildID", "-1");
                                    }
                                    map.put("AppID", data.getAppID());
                                    map.put("ChapterID", data.getChapterID());
                                    map.put("StyleID", data.getStyleId());
                                    testHistoryApi(map);
                                }
                            }
                        } else if ("10".equals(cardType)) { //章节练习
                            // Chapter practice logs the same three kinds even when the answer is
                            // empty. It does not refresh the page being left.
                            CardDataBean data = mModel.getDataList().get(index);
                            if (data.getTestType().equals("TKTEST") || data.getTestType().equals("XTEST") || data.getTestType().equals("JDTEST")) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("userID", loginBean.getUserID());
                                map.put("sid", loginBean.getSid());
                                map.put("TestID", data.getTestID());
                                map.put("Answer", data.getUserAnswer());
                                map.put("TestType", data.getTestType());
                                map.put("IsRight", (data.getTestType().equals("TKTEST") ? Utils.ObjectToJSON(data.getAnswerList()).equals(data.getUserAnswer()) : data.getAnswer().equals(data.getUserAnswer())) ? "true" : "false");
                                if (data.getTestType().equals("BTEST")) {
                                    map.put("ChildID", data.getbId());
                                } else if (data.getTestType().equals("A3TEST")) {
                                    map.put("ChildID", data.getA3Id());
                                } else {
                                    map.put("ChildID", "-1");
                                }
                                map.put("AppID", data.getAppID());
                                map.put("ChapterID", data.getChapterID());
                                map.put("StyleID", data.getStyleId());
                                testHistoryApi(map);
                            }
                        }
                    }
                    // Only now does index move to the new page. That page is refreshed, its note
                    // and favorite data are requested, and the shared text size is applied.
                    index = mContext.mPager.getCurrentItem();
                    basePagers.get(index).notifyDataChange();
                    if (LearnFragment.index == 0) {
                        getNoteCollect();
                    } else if (LearnFragment.index == 2) {
                        getNoteCollect_person();
                    }
                    basePagers.get(index).updateTextSize(textSize);
                }
            }
        });
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        // The static value also reaches later pages, because the page listener applies it when
        // each page settles. Only the page shown now is updated here.
        AnswerCardPresenter.textSize = size;
        basePagers.get(index).updateTextSize(AnswerCardPresenter.textSize);
    }

    /**
     * 设置颜色
     */
    public void setTextColor(boolean rMode) {
        // Light mode (true) uses a white background, dark text and the light clock icon. Dark mode
        // uses a dark background, white text and dark icons. mContext.setColor gets the text and
        // background colors for the rest of the activity.
        Drawable timeIcon = mContext.getResources().getDrawable(R.mipmap.icon_exam_time_show, null);
        Drawable timeIconDark = mContext.getResources().getDrawable(R.mipmap.icon_exam_time_show_dark, null);
        if (rMode) {
            mContext.c_layout_background.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            mContext.iv_back.setColorFilter(mContext.getResources().getColor(R.color.color_333));
            mContext.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
            mContext.tv_title.setCompoundDrawables(timeIcon, null, null, null);
            mContext.ll_bottom_card.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_bottom));
            mContext.setColor(R.color.color_333, R.color.color_white);
        } else {
            mContext.c_layout_background.setBackgroundColor(mContext.getResources().getColor(R.color.color_aa_black));
            mContext.iv_back.setColorFilter(mContext.getResources().getColor(R.color.color_white));
            mContext.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
            mContext.tv_title.setCompoundDrawables(timeIconDark, null, null, null);
            mContext.ll_bottom_card.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_bottom_dark));
            mContext.setColor(R.color.color_white, R.color.color_aa_black);
        }
        // This can run before any pager exists, for example from the settings dialog before the
        // questions have loaded, so the current page is refreshed only when it is built.
        if (basePagers.size() > index) {
            basePagers.get(index).notifyDataChange();
        }
    }

    /**
     * 考试倒计时
     */
    protected void downTime(long time) {
        // Starts a countdown of time milliseconds, updating the label each second. Any earlier
        // timer is cancelled first, so only one runs. The deadline is kept in elapsed real time so
        // onRestart can resume with the right remainder. CountDownTimer calls onFinish at once
        // when time is zero or less.
        TextView time_show = mContext.tv_time_show;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        deadline = SystemClock.elapsedRealtime() + time;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millis) {
                time_show.setEnabled(false);
                // Shows the remaining milliseconds in the form made by Utils.LongToHMS.
                time_show.setText(Utils.LongToHMS(millis));
            }

            @Override
            public void onFinish() {
                //考试结束处理
                List<UserAnswerBean> list = new ArrayList<>();
                list.clear();
                for (CardDataBean bean : mModel.getDataList()) {
                    if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                        UserAnswerBean info = new UserAnswerBean();
                        info.setChildTestCount(bean.getChildTestCount());
                        info.setExamResultID(bean.getExamResultID());
                        info.setAnswer(bean.getUserAnswer());
                        info.setPaperTestID(bean.getPaperTestID());
                        list.add(info);
                    }
                }
                String userAnswer = new Gson().toJson(list);
                if ("5".equals(cardType)) {  //职称考试
                    submitResult(userAnswer);
                } else if ("9".equals(cardType)) {  //模拟考试
                    Intent intent = new Intent(mContext, AnswerResultActivity.class);
                    intent.putExtra("answer_result", mModel);
                    intent.putExtra("type", "9_result");
                    mContext.nextActivity(intent, true);
                }
            }
        }.start();
    }

    /**
     * 举报类型
     */
    public List<String> getListTag() {
        // The order matters: the error dialog reports a position in this list, and feedback sends
        // that position.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add("答案错误");
        list.add("有错别字");
        list.add("重复试题 ");
        list.add("解析与答案不符");
        list.add("图片无法显示");
        list.add("其他错误");
        return list;
    }

    /**
     * 获取章节练习的数据
     */
    public void getChapterData() {
        // Asks for the whole chapter in one page: page 0 with up to 9999 questions. chapter_bean
        // and classify_type must both be set, as they are dereferenced here. On "200" the
        // questions replace mModel's lists, note data is requested and the pagers are rebuilt. A
        // parse failure is only logged, and the screen stays as it was.
        Map<String, Object> req = new HashMap<>();
        req.put("userID", loginBean.getUserID());
        req.put("sid", loginBean.getSid());
        req.put("pageIndex", "0");
        req.put("pageShow", "9999");
        req.put("ExamCptID", chapter_bean.getExamCptID());
        req.put("AppID", chapter_bean.getAppID());
        req.put("AppClassID", classify_type.getAppClassID());
        req.put("source", "xxy_phone");
        ExamReq.getInstance().getService(ExamService.class).examList(req)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            Logcat.e("TAG", "" + data.getData());
                            // getData() has no fixed type here, so it goes to JSON text and back
                            // through Utils.initGson to become a ChapterCardBean.
                            String tempJson = Utils.ObjectToJSON(data.getData());
                            JsonParser parser = new JsonParser(); //创建JSON解析器
                            Gson gson = Utils.initGson();
                            try {
                                JsonObject object = parser.parse(tempJson).getAsJsonObject(); //生成JsonObject对象
                                ChapterCardBean bean = gson.fromJson(object, ChapterCardBean.class);
                                if (bean != null) {
                                    // Flattens the grouped test list with -1 as the second
                                    // argument, then runs setDataListUserAnswer before the lists
                                    // are copied into mModel.
                                    bean.setDataList(bean.getTestList(), -1);
                                    bean.setDataListUserAnswer();
                                    mModel.setDataList(bean.getDataList());
                                    mModel.setCardTypeList(bean.getCardTypeList());
                                    if (LearnFragment.index == 0) {
                                        getNoteCollect();
                                    } else if (LearnFragment.index == 2) {
                                        getNoteCollect_person();
                                    }
                                    setAdapterView();
                                }
                            } catch (Exception e) {
                                Logcat.e("test", e.getMessage() + "");
                            }
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, "status = " + data.getStatus());
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, "" + t.getMessage());
                    }
                }));
    }

    /**
     * 获取考试的数据
     */
    @Override
    public void getExamCardData() {
        // Loads the exam paper under a loading dialog, which both the success and failure paths
        // dismiss. A "200" reply fills mModel and flattens the questions with the exam result ID.
        // The pagers are built later, by record_practice_AnswerList, once the earlier answers are
        // known.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("examID", examBean.getExamID());
        map.put("paperID", examBean.getPaperID());
        map.put("source", "xxy_phone_web_android");
        map.put("sid", loginBean.getSid());
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).getQuestionPaper(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<AnswerCardModel>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<AnswerCardModel> data) {
                        if (data.getStatus().equals("200")) {
                            mModel.setExamInfo(data.getData().getExamInfo());
                            mModel.setExamResultID(data.getData().getExamResultID());
                            mModel.setSpendTime(data.getData().getSpendTime());
                            mModel.setAnswerCount(data.getData().getAnswerCount());
                            mModel.setTestList(data.getData().getTestList());
                            mModel.setDataList(mModel.getTestList(), mModel.getExamResultID());
                            if (LearnFragment.index == 0) {
                                getNoteCollect();
                            } else if (LearnFragment.index == 2) {
                                getNoteCollect_person();
                            }
                            // Pagers are built only from this second request's "200" reply.
                            record_practice_AnswerList();
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, "status" + data.getStatus());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, "e = " + t.getMessage());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 考试时间
     */
    @Override
    public void getPaperTime() {
        // Works out the exam time left and starts the countdown. remaining = spendTime minutes ×
        // 60,000 − (server now − exam start). For example, "120" minutes, started at 10:00:00, now
        // 10:30:00: 7,200,000 − 1,800,000 = 5,400,000 ms. If more than the allowed time has
        // passed, the result is negative, and the timer finishes at once.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("examID", examBean.getExamID());
        map.put("paperID", examBean.getPaperID());
        ExamReq.getInstance().getService(ExamService.class).getpaperTime(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200") && data.getData() != null) {
                            String tempJson = Utils.ObjectToJSON(data.getData());
                            JsonParser parser = new JsonParser(); //创建JSON解析器
                            Gson gson = new Gson();
                            List<ExamTimeBean> listData = new ArrayList<>();
                            listData.clear();
                            try {
                                JsonArray dataArray = parser.parse(tempJson).getAsJsonArray(); //生成JsonArray对象
                                if (dataArray.size() > 0) {
                                    // Only the first element of the returned array is used.
                                    listData.add(gson.fromJson(dataArray.get(0), ExamTimeBean.class)); //根据泛型转换
                                    mModel.setTimeBeanList(listData);
                                }
                            } catch (Exception e) {
                                Logcat.e("test", e.getMessage() + "");
                            }
                            if (mModel.getTimeBeanList().size() > 0) {
                                ExamTimeBean bean = mModel.getTimeBeanList().get(0);
                                // Double.valueOf accepts fractional minutes, so "1.5" gives 90,000
                                // ms.
                                long downTime = (long) (Double.valueOf(examBean.getSpendTime()) * 60 * 1000);
                                // Both times go through the same conversion before parsing, so
                                // only their difference affects the countdown.
                                String nowTime = Utils.UTCTimeToBeijing(bean.getNowTime());
                                String beginTime = Utils.UTCTimeToBeijing(bean.getTestBeginTime());
                                try {
                                    long useTime = Utils.StringToLong(nowTime, "yyyy-MM-dd HH:mm:ss") - Utils.StringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
                                    Logcat.i("考试时间", "useTime = " + useTime);
                                    downTime(downTime - useTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    Logcat.e(TAG, "e = " + e.getMessage());
                                }
                            } else {
                                Log.e("考试时间", "mModel.getTimeBeanList().size() = 0");
                                // With "200" but no time data, the request is tried again one
                                // second later through the handler. This repeats each second until
                                // a time is returned. Other statuses and failures do not retry.
                                handler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, "e = " + t.getMessage());
                    }
                }));
    }

    /**
     * 设置一个handler，用于获取考试时间
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getPaperTime();
                    break;
            }
        }
    };

    /**
     * 提交答案
     */
    @Override
    public void submit(Map<String, Object> map) {
        // Saves one answer as the user pages through a type "5" exam. Success is only logged, and
        // failures are only logged too.
        ExamReq.getInstance().getService(ExamService.class).submit(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            if (cardType.equals("5")) {
                                Logcat.e(TAG, "" + data.getData());
                            }
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, t.getMessage() + "");
                    }
                }));
    }

    /**
     * 交卷
     */
    @Override
    public void submitResult(String answer) {
        // Only type "5" submits; the call does nothing for other types. answer is the JSON array
        // of UserAnswerBean built by the callers. On "200" a toast confirms, and ExamListActivity
        // is opened.
        if (cardType.equals("5")) { //职称考试
            Map<String, Object> req = new HashMap<>();
            req.put("userID", loginBean.getUserID());
            req.put("sid", loginBean.getSid());
            req.put("examResultID", mModel.getExamResultID());
            req.put("Model", "normal");
            req.put("userAnswer", answer);
            ExamReq.getInstance().getService(ExamService.class).submitResult(req)
                    .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                        @Override
                        public void onSuccess(ExamBaseBean data) {
                            if (data.getStatus().equals("200")) {
                                ToastUtil.toastCenter(mContext, "交卷成功");
                                mContext.nextActivity(ExamListActivity.class, true);
                            } else if (data.getStatus().equals("403")) {
                                ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                                SPUtils.getInstance().clearData(mContext, "userInfo");
                                mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Logcat.e(TAG, "e = " + t.getMessage());
                        }
                    }));
        }
    }

    /**
     * 获取具体个人的笔记和收藏
     */
    public void getNoteCollect_person() {
        // Used when LearnFragment.index is 2. It fetches the favorite flag and note for the
        // current question by TestID and ChildID. ChildID is the B-child ID for BTEST, the A3 ID
        // for A3TEST, and "-1" otherwise. It does nothing when index is past the list.
        if (mModel.getDataList().size() > index) {
            // The reply belongs to the question asked about, even if the user has paged on.
            int asked = index;
            Map<String, Object> map = new HashMap<>();
            map.put("userID", loginBean.getUserID());
            map.put("TestID", mModel.getDataList().get(index).getTestID());
            if (mModel.getDataList().get(index).getTestType().equals("BTEST")) {
                map.put("ChildID", mModel.getDataList().get(index).getbId());
            } else if ("A3TEST".equals(mModel.getDataList().get(index).getTestType())) {
                map.put("ChildID", mModel.getDataList().get(index).getA3Id());
            } else {
                map.put("ChildID", "-1");
            }
            map.put("sid", loginBean.getSid());
            ExamReq.getInstance().getService(ExamService.class).getNoteCollect_person(map)
                    .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<NoteCollectBean>>() {
                        @Override
                        public void onSuccess(ExamBaseBean<NoteCollectBean> data) {
                            if (data.getStatus().equals("200")) {
                                if (data.getData() != null) {
                                    NoteCollectBean bean = data.getData();
                                    if (bean != null) {
                                        // The reply is written to the question that was asked
                                        // about. Its pager is refreshed only if that pager is
                                        // already built.
                                        mModel.getDataList().get(asked).setIsFav(bean.getIsFav());
                                        mModel.getDataList().get(asked).setNoteContent(bean.getContext());
                                        if (basePagers.size() > asked) {
                                            basePagers.get(asked).notifyDataChange();
                                        }
                                    }
                                }
                            } else if (data.getStatus().equals("403")) {
                                ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                                SPUtils.getInstance().clearData(mContext, "userInfo");
                                mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Logcat.e(TAG, "e = " + t.getMessage());
                        }
                    }));
        }
    }

    /**
     * 获取笔记和收藏
     */
    @Override
    public void getNoteCollect() {
        // Used when LearnFragment.index is 0. It works like getNoteCollect_person but also sends
        // the question's PaperTestID.
        if (mModel.getDataList().size() > index) {
            // The reply belongs to the question asked about, even if the user has paged on.
            int asked = index;
            Map<String, Object> map = new HashMap<>();
            map.put("userID", loginBean.getUserID());
            map.put("TestID", mModel.getDataList().get(index).getTestID());
            map.put("PaperTestID", mModel.getDataList().get(index).getPaperTestID());
            if (mModel.getDataList().get(index).getTestType().equals("BTEST")) {
                map.put("ChildID", mModel.getDataList().get(index).getbId());
            } else if ("A3TEST".equals(mModel.getDataList().get(index).getTestType())) {
                map.put("ChildID", mModel.getDataList().get(index).getA3Id());
            } else {
                map.put("ChildID", "-1");
            }
            map.put("sid", loginBean.getSid());
            ExamReq.getInstance().getService(ExamService.class).getNoteCollect(map)
                    .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<NoteCollectBean>>() {
                        @Override
                        public void onSuccess(ExamBaseBean<NoteCollectBean> data) {
                            if (data.getStatus().equals("200")) {
                                if (data.getData() != null) {
                                    NoteCollectBean bean = data.getData();
                                    if (bean != null) {
                                        mModel.getDataList().get(asked).setIsFav(bean.getIsFav());
                                        mModel.getDataList().get(asked).setNoteContent(bean.getContext());
                                        if (basePagers.size() > asked) basePagers.get(asked).notifyDataChange();
                                    }
                                }
                            } else if (data.getStatus().equals("403")) {
                                ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                                SPUtils.getInstance().clearData(mContext, "userInfo");
                                mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Logcat.e(TAG, "e = " + t.getMessage());
                        }
                    }));
        }
    }

    /**
     * 纠错
     */
    @Override
    public void feedback(String type, String content) {
        // Sends an error report on the current question. type is the chosen tag's position as
        // text, sent under "type[]"; feedType is "1". testChildId follows the same BTEST, A3TEST
        // or "-1" rule as ChildID elsewhere. The loading dialog is dismissed on both paths, and a
        // failure's message is shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("content", content);
        map.put("source", "xxy");
        map.put("type[]", type);
        map.put("feedType", "1");
        map.put("testParentID", mModel.getDataList().get(index).getId());
        if (mModel.getDataList().get(index).getTestType().equals("BTEST"))
            map.put("testChildId", mModel.getDataList().get(index).getbId());
        else if (mModel.getDataList().get(index).getTestType().equals("A3TEST"))
            map.put("testChildId", mModel.getDataList().get(index).getA3Id());
        else
            map.put("testChildId", "-1");
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).feedback(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200"))
                            ToastUtil.toastCenter(mContext, "反馈成功");
                        else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        Log.i(TAG, data.getStatus() + "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, t.getMessage() + "");
                        ToastUtil.toastCenter(mContext, t.getMessage() + "");
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 收藏
     */
    @Override
    public void collectApi() {
        // Sends the current question's IsFav value as it is, together with IDs that vary by
        // cardType. The server's reply text is shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("TestID", mModel.getDataList().get(index).getTestID());
        map.put("ID", mModel.getDataList().get(index).getId());
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("ChapterID", mModel.getDataList().get(index).getChapterID());
        map.put("AppID", mModel.getDataList().get(index).getAppID());
        map.put("IsFav", mModel.getDataList().get(index).getIsFav());
        // Types "8", "9" and "10" send the question's own style ID. Other types send the paper's
        // style ID.
        if (cardType.equals("8") || cardType.equals("9") || cardType.equals("10"))
            map.put("StyleID", mModel.getDataList().get(index).getStyleId());
        else
            map.put("StyleID", mModel.getDataList().get(index).getPaperStyleID());
        if ("BTEST".equals(mModel.getDataList().get(index).getTestType())) {
            map.put("ChildTestID", mModel.getDataList().get(index).getbId());
        } else if ("A3TEST".equals(mModel.getDataList().get(index).getTestType())) {
            map.put("ChildTestID", mModel.getDataList().get(index).getA3Id());
        } else {
            map.put("ChildTestID", -1);
        }
        // Types "9" and "10" have no paper, so "-1" is sent instead of a paper question ID.
        if (cardType.equals("9") || cardType.equals("10"))
            map.put("PaperTestID", "-1");
        else
            map.put("PaperTestID", mModel.getDataList().get(index).getPaperTestID());
        // The app name is added only when LearnFragment.index is 2, with -1 when there is no
        // stored classification.
        if (LearnFragment.index == 2) {
            if (classify_type != null)
                map.put("appEName", classify_type.getAppEName());
            else
                map.put("appEName", -1);
        }
        ExamReq.getInstance().getService(ExamService.class).collectApi(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        // Replies "200" and "202" refresh the current page after the toast; "201"
                        // only shows the toast.
                        if (data.getStatus().equals("200") || data.getStatus().equals("202")) {
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                            basePagers.get(index).notifyDataChange();
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else if (data.getStatus().equals("201")) {
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, "e = " + t.getMessage());
                    }
                }));
    }

    /**
     * 笔记
     */
    @Override
    public void saveNote() {
        // Saves the note stored on the current question. The note dialog's callback writes that
        // text before calling here. Unlike collectApi, StyleID is always the question's own style
        // ID. The loading dialog is dismissed on both paths, and any unknown status is shown as a
        // toast.
        Map<String, Object> map = new HashMap<>();
        map.put("TestID", mModel.getDataList().get(index).getTestID());
        map.put("Context", mModel.getDataList().get(index).getNoteContent());
        map.put("userID", loginBean.getUserID());
        map.put("ChapterID", mModel.getDataList().get(index).getChapterID());
        map.put("AppID", mModel.getDataList().get(index).getAppID());
        map.put("sid", loginBean.getSid());
        map.put("StyleID", mModel.getDataList().get(index).getStyleId());
        if ("BTEST".equals(mModel.getDataList().get(index).getTestType()))
            map.put("ChildTestID", mModel.getDataList().get(index).getbId());
        else if ("A3TEST".equals(mModel.getDataList().get(index).getTestType()))
            map.put("ChildTestID", mModel.getDataList().get(index).getA3Id());
        else
            map.put("ChildTestID", -1);
        // Types "9" and "10" send -1 as the paper question ID.
        if ("9".equals(cardType) || "10".equals(cardType))
            map.put("PaperTestID", -1);
        else
            map.put("PaperTestID", mModel.getDataList().get(index).getPaperTestID());
        if (LearnFragment.index == 2) {
            if (classify_type != null) {
                map.put("appEName", classify_type.getAppEName());
            } else {
                map.put("appEName", -1);
            }
        }
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).saveNote(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                            Log.i(TAG, data.getData() + "");
                            basePagers.get(index).notifyDataChange();
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.toastCenter(mContext, "status = " + data.getStatus());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, "e = " + t.getMessage());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * 恢复考试：获取考试记录
     */
    @Override
    public void record_practice_AnswerList() {
        // Fetches the user's earlier answers for this exam and stores them in mModel with
        // setAnswerList. On "200" the pagers are built even when no answers come back. Other
        // statuses, and failures, leave the pagers unbuilt.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("examID", examBean.getExamID());
        ExamReq.getInstance().getService(ExamService.class).record_practice_AnswerList(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<List<AnswerListBean>>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<List<AnswerListBean>> data) {
                        if (data.getStatus().equals("200")) {
                            if (data.getData() != null) {
                                mModel.setAnswerList(data.getData());
                            }
                            setAdapterView();
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.i(TAG, data.getStatus() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, t.getMessage() + "");
                    }
                }));
    }

    /**
     * Posts the given map to the practice-log service. A "200" reply is logged, and other statuses
     * are logged as errors. Failures are ignored.
     */
    public void record_practice_log(Map<String, Object> map) {
        ExamReq.getInstance().getService(ExamService.class).record_practice_log(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            Logcat.i(TAG, data.getData() + "");
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, data.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }));
    }

    /**
     * Stops the countdown but keeps the reference and the deadline, so onRestart knows a timer was
     * running and how long is left.
     */
    public void onStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 回到前台：onStop 停掉的倒计时按剩下的时间重新开始
     */
    public void onRestart() {
        // Resumes with the time left until the saved deadline. elapsedRealtime keeps counting
        // while the app is stopped or the device sleeps, so time away still counts. For example, a
        // deadline at 1,000,000 and a clock at 940,000 leave 60,000 ms. If the deadline has
        // passed, the value is negative and the timer finishes at once.
        if (countDownTimer != null) {
            downTime(deadline - SystemClock.elapsedRealtime());
        }
    }

    /**
     * 判断填空题是不是空
     */
    public boolean isTKTextNull(String answer) {
        // Returns false at the first blank with text. It returns true for an empty array, for
        // blanks that are all empty, and for any text that cannot be read as a JSON array; that
        // last case is logged. For example, ["", "x"] gives false, while ["", ""] gives true.
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray asJsonArray = parser.parse(answer).getAsJsonArray();
            if (asJsonArray != null && asJsonArray.size() > 0) {
                for (int i = 0; i < asJsonArray.size(); i++) {
                    String s = gson.fromJson(asJsonArray.get(i), String.class);
                    if (!TextUtils.isEmpty(s)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logcat.e("test", "e = " + e.getMessage());
        }
        return true;
    }

    /**
     * 返回键
     */
    public void back() {
        // Reached only for types "5" and "9". It collects every non-empty answer, with no fill-in
        // blank check. For "5", leaving through the exit dialog submits those answers. For "9",
        // confirming closes the screen without saving anything.
        List<UserAnswerBean> list = new ArrayList<>();
        list.clear();
        for (CardDataBean bean : mModel.getDataList()) {
            if (!TextUtils.isEmpty(bean.getUserAnswer())) {
                UserAnswerBean info = new UserAnswerBean();
                info.setChildTestCount(bean.getChildTestCount());
                info.setExamResultID(bean.getExamResultID());
                info.setAnswer(bean.getUserAnswer());
                info.setPaperTestID(bean.getPaperTestID());
                list.add(info);
            }
        }
        String userAnswer = new Gson().toJson(list);
        if ("5".equals(cardType)) {
            SlipDialog.getInstance().examExit(mContext, view -> {
                submitResult(userAnswer);
            });
        } else if ("9".equals(cardType)) {
            SlipDialog.getInstance().exitOk(mContext, "是否退出本次考试？\n退出后将不保存答案！", view -> {
                mContext.finish();
            });
        }
    }

    /**
     * 模拟考试：交卷
     */
    public void saveSimulate() {
        // Posts the mock exam's right and wrong counts. Wrong is the question total minus right,
        // so unanswered questions count as wrong: 50 questions with 38 right send 12. On "200" the
        // result screen opens with type "9"; other statuses show the reply text as a toast.
        int right = getMockExamRightNum();
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        map.put("expressCount", right);
        map.put("falsenessCount", mModel.getDataList().size() - right);
        ExamReq.getInstance().getService(ExamService.class).saveSimulate(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            Logcat.i(TAG, data.getData() + "");
                            Intent intent = new Intent(mContext, AnswerResultActivity.class);
                            intent.putExtra("answer_result", mModel);
                            intent.putExtra("type", "9");
                            mContext.nextActivity(intent, true);
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, data.getData() + "");
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, t.getMessage() + "");
                    }
                }));
    }

    /**
     * 模拟考试：计算答对的题数
     */
    private int getMockExamRightNum() {
        // A question counts as right only when both the key and the user's answer are present.
        // Fill-in and BTEST questions compare against the text of getAnswerList(). Other types
        // compare against getAnswer(). For those two the key's text need only contain the user's
        // answer; the others must match the whole key.
        // Blank answers are skipped and so count as wrong.
        int right = 0;
        // Walks the grouped lists, so every question in every group is checked once.
        for (CardDataType type : mModel.getCardTypeList()) {
            for (CardDataBean bean : type.getDataBeans()) {
                if ("TKTEST".equals(bean.getTestType())) {
                    if (bean.getAnswerList().size() == 0 || isTKTextNull(bean.getUserAnswer()))
                        continue;
                    // The whole user answer string must appear somewhere inside the JSON text of
                    // the key list.
                    if (!Utils.ObjectToJSON(bean.getAnswerList()).contains(bean.getUserAnswer())) continue;
                } else if ("BTEST".equals(bean.getTestType())) {
                    if (bean.getAnswerList().size() == 0 || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer()))
                        continue;
                    // Uses the list's toString text. If the key list holds the strings A and B,
                    // its text is "[A, B]", so an answer of "B" counts as right.
                    if (!bean.getAnswerList().toString().contains(bean.getUserAnswer())) continue;
                } else {
                    if (bean.getAnswer() == null || TextUtils.isEmpty(bean.getAnswer()) || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {
                        continue;
                    }
                    // Any other kind needs an exact, case-sensitive match with the key.
                    if (!bean.getAnswer().equals(bean.getUserAnswer())) continue;
                }
                right++;
            }
        }
        return right;
    }

    /**
     * 历史刷题记录：上传到服务器
     */
    public void testHistoryApi(Map<String, Object> map) {
        // Adds the app name before posting a history entry: always -1 for type "9". For type "10"
        // it is the stored classification's name, or -1 when there is none. Other types send no
        // app name. Non-"200" replies other than "403" are shown as a toast.
        if (cardType.equals("9")) {
            map.put("appEName", -1);
        } else if (cardType.equals("10")) {
            if (classify_type != null) {
                map.put("appEName", classify_type.getAppEName());
            } else {
                map.put("appEName", -1);
            }
        }
        ExamReq.getInstance().getService(ExamService.class).TestHistoryApi(map)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean data) {
                        if (data.getStatus().equals("200")) {
                            Logcat.i(TAG, data.getData() + "");
                        } else if (data.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            Logcat.e(TAG, data.getData() + "");
                            ToastUtil.toastCenter(mContext, data.getData() + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logcat.e(TAG, t.getMessage() + "");
                    }
                }));
    }
}
