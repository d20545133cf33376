/*
 * Grades the answers that arrive in the intent and drives the result screen. The constructor reads
 * the answer model and a mode string, then runs one grading pass for that mode. Each pass fills
 * the shared right count, percentage, flat wrong-question list and per-type wrong groups.
 * setAdapter shows those counts in a header, followed by a title row and a five-column grid of
 * question numbers for each type. setOnListener opens the answer card for all questions, the wrong
 * ones or a single one. The mode string also decides the extras sent onward and where back leads.
 */
package com.talvedor.learningplatform.main.learn.answer_result;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.AnswerCardModel;
import com.talvedor.learningplatform.answercard.adapter.QuestionCardAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionCardListAdapter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.main.learn.answer_result.adapter.AnswerTopAdapter;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnswerResultPresenter extends BasePresenter {


    private AnswerResultActivity mContext;


    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * Display order of the list: the header first, then a title adapter and a grid adapter for
     * each question type.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private AnswerTopAdapter topAdapter;

    /**
     * Question types taken from the model; each holds its own question beans, which the grading
     * passes read and may update.
     */
    List<CardDataType> data = new ArrayList<>();

    /**
     * One copy per type that has at least one wrong question, holding only those questions;
     * rebuilt by each grading pass.
     */
    List<CardDataType> errorTypeData = new ArrayList<>();

    /**
     * Every wrong question across all types in reading order; its size decides whether the
     * wrong-answer button opens anything.
     */
    List<CardDataBean> errorData = new ArrayList<>();

    private AnswerCardModel mModel;

    /**
     * Both kept as strings because they are handed straight to the header adapter; null if no
     * grading pass ran.
     */
    private String answer_right, answer_percentage;

    /**
     * The intent extra always replaces this default in the constructor, and it may be null if the
     * extra is absent.
     */
    private String type = "7";

    private ExamBean examBean;

    public AnswerResultPresenter(Activity context) {
        super(context);
        mContext = (AnswerResultActivity) context;
        data.clear();
        Intent i = context.getIntent();
        mModel = (AnswerCardModel) i.getSerializableExtra("answer_result");

        // "9" is renamed to "9_result" so every later mode check compares against the renamed
        // value; other values stay as they are.
        type = i.getStringExtra("type");
        if (type != null) {
            if (type.equals("9")) {
                type = "9_result";
            }
        }
        // Returning here skips grading and leaves the counts null; the activity sees isFinishing
        // and builds nothing.
        if (mModel == null) {
            ToastUtil.toastCenterOne(context, "获取数据失败");
            context.finish();
            return;
        }
        data.clear();
        data.addAll(mModel.getCardTypeList());


        examBean = (ExamBean) i.getSerializableExtra("exam");
        if (examBean != null) {
            mContext.tv_title.setText("" + examBean.getExamName());
        }

        // Mode "6" trusts the right or wrong flags already stored in each bean. Modes "7", "8" and
        // "10" regrade as practice, and "9_result" regrades with scores. Any other mode runs no
        // pass.
        if (type.equals("6")) {
            getExamCompleteRightNum();
        } else if (type.equals("7") || type.equals("8")) {
            getPracticeRightNum();
        } else if (type.equals("9_result")) {
            getMockExamRightNum();
        } else if (type.equals("10")) {

            // In mode "10" a non-empty title extra replaces the exam name set above.
            String title = i.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mContext.tv_title.setText(title);
            }

            getChapterNum();

        }

    }

    /**
     * Chapter practice uses the same grading as ordinary practice.
     */
    public void getChapterNum() {
        getPracticeRightNum();
    }

    /**
     * Regrades every question and writes the outcome back into its bean, "0" for right and "1" for
     * wrong. It sums the score of each right question. An unanswered question counts as wrong
     * here.
     */
    public void getMockExamRightNum() {


        errorData.clear();
        errorTypeData.clear();
        int rightCount = 0;
        int score = 0;
        for (CardDataType cardDataType : data) {
            boolean isError = false;
            List<CardDataBean> error_list = new ArrayList<>();
            error_list.clear();
            for (CardDataBean bean : cardDataType.getDataBeans()) {

                if ("TKTEST".equals(bean.getTestType())) {

                    // A fill-in question is wrong if it has no stored answers or if every blank is
                    // empty or the text cannot be parsed.
                    if (bean.getAnswerList().size() == 0 || isTKTextNull(bean.getUserAnswer())) {
                        isError = true;
                        bean.setIsRight("1");
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {
                        String userAnswer = bean.getUserAnswer();

                        // The match is a substring test against the list as JSON, the form the
                        // answer is stored in: ["a","b"] matches the user answer ["a","b"].
                        if (Utils.ObjectToJSON(bean.getAnswerList()).contains(userAnswer)) {
                            rightCount++;
                            bean.setIsRight("0");
                            // The score is parsed as a decimal integer string, so a value like
                            // "2.5" throws NumberFormatException.
                            score += Integer.valueOf(bean.getScore());
                        } else {
                            isError = true;
                            bean.setIsRight("1");
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }

                } else if ("BTEST".equals(bean.getTestType())) {
                    // The stored list is compared through its toString form: a list of A and B
                    // prints as "[A, B]", so a user answer "B" is a substring and counts as right.
                    if (bean.getAnswerList().size() == 0 || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {
                        isError = true;
                        bean.setIsRight("1");
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {
                        String userAnswer = bean.getUserAnswer();

                        if (bean.getAnswerList().toString().contains(userAnswer)) {
                            rightCount++;
                            bean.setIsRight("0");
                            score += Integer.valueOf(bean.getScore());
                        } else {
                            isError = true;
                            bean.setIsRight("1");
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }


                } else {

                    // Any other type needs both the stored answer and the user answer to be
                    // non-empty; the comparison is an exact, case-sensitive match.
                    if (bean.getAnswer() == null || TextUtils.isEmpty(bean.getAnswer()) || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {
                        isError = true;
                        bean.setIsRight("1");
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {
                        String userAnswer = bean.getUserAnswer();

                        if (bean.getAnswer().equals(userAnswer)) {
                            rightCount++;
                            bean.setIsRight("0");
                            score += Integer.valueOf(bean.getScore());
                        } else {
                            isError = true;
                            bean.setIsRight("1");
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }

                }

            }


            // score accumulates across every type, so the value written after the last type is the
            // total for the whole exam.
            if (mModel.getExamInfo() != null) {
                mModel.getExamInfo().setScore(score + "");
            }


            // Keeps the style and type of the group, so the wrong-question view groups and labels
            // questions the same way this screen does.
            if (isError) {
                CardDataType type_clone = new CardDataType();
                type_clone.setStyle(cardDataType.getStyle());
                type_clone.setType(cardDataType.getType());
                type_clone.setDataBeans(error_list);
                errorTypeData.add(type_clone);
            }

        }
        answer_right = rightCount + "";

        // Dividing by zero items would give NaN, and new BigDecimal(NaN) throws, hence the
        // separate "0". For example 7 right out of 9 gives 77.777…, which rounds half-up to 77.78.
        // Converting back to double drops trailing zeros, so 5 out of 10 becomes "50.0".
        if (mModel.getDataList().size() > 0) {
            double percentage = (rightCount * 100) / (mModel.getDataList().size() * 1.0);
            answer_percentage = new BigDecimal(percentage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        } else {
            answer_percentage = "0";
        }

    }

    /**
     * Grades from flags already stored in each bean rather than comparing answers. It does not
     * change those flags. Unanswered questions are always counted wrong.
     */
    public void getExamCompleteRightNum() {


        errorData.clear();
        errorTypeData.clear();
        int rightCount = 0;


        for (CardDataType cardDataType : data) {
            boolean isError = false;

            List<CardDataBean> error_list = new ArrayList<>();
            error_list.clear();
            for (CardDataBean bean : cardDataType.getDataBeans()) {

                if ("TKTEST".equals(bean.getTestType())) {

                    if (bean.getAnswerList().size() == 0 || isTKTextNull(bean.getUserAnswer())) {
                        isError = true;
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {

                        // A flag other than "0" or "1" counts the question neither right nor
                        // wrong, so it affects only the percentage denominator.
                        if ("0".equals(bean.getIsRight())) {
                            rightCount++;
                        } else if ("1".equals(bean.getIsRight())) {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }

                } else if ("BTEST".equals(bean.getTestType())) {

                    if (bean.getAnswerList().size() == 0 || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {
                        isError = true;
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {

                        if ("0".equals(bean.getIsRight())) {
                            rightCount++;
                        } else if ("1".equals(bean.getIsRight())) {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }


                } else {

                    if (bean.getAnswer() == null || TextUtils.isEmpty(bean.getAnswer()) || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {
                        isError = true;
                        error_list.add(bean);
                        errorData.add(bean);
                    } else {

                        if ("0".equals(bean.getIsRight())) {
                            rightCount++;
                        } else if ("1".equals(bean.getIsRight())) {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }
                }

            }


            if (isError) {
                CardDataType type_clone = new CardDataType();
                type_clone.setStyle(cardDataType.getStyle());
                type_clone.setType(cardDataType.getType());
                type_clone.setDataBeans(error_list);
                errorTypeData.add(type_clone);
            }

        }


        answer_right = rightCount + "";

        if (mModel.getDataList().size() > 0) {
            double percentage = (rightCount * 100) / (mModel.getDataList().size() * 1.0);
            answer_percentage = new BigDecimal(percentage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        } else {
            answer_percentage = "0";
        }


    }

    /**
     * Compares answers again but writes no flag into the beans. Unanswered questions are skipped,
     * so they count neither right nor wrong and do not appear among the wrong questions.
     */
    public void getPracticeRightNum() {

        errorTypeData.clear();
        errorData.clear();

        int rightCount = 0;
        for (CardDataType cardDataType : data) {
            boolean isError = false;
            List<CardDataBean> error_list = new ArrayList<>();
            error_list.clear();
            for (CardDataBean bean : cardDataType.getDataBeans()) {

                if (bean.getTestType().equals("TKTEST")) {

                    // The empty branch is how an unanswered fill-in question gets skipped.
                    if (bean.getAnswerList().size() == 0 || isTKTextNull(bean.getUserAnswer())) {

                    } else {
                        String userAnswer = bean.getUserAnswer();
                        // The user's JSON array is parsed, and both lists are compared in printed
                        // form, so blanks must match in number, order and text. For example
                        // ["a","b"] prints as "[a, b]" and matches a stored list of a and b.
                        List<String> userAnswerList = jsonToList(userAnswer);

                        if (bean.getAnswerList().toString().equals(userAnswerList.toString())) {
                            rightCount++;
                        } else {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }

                } else if (bean.getTestType().equals("BTEST")) {
                    // If the single stored answer is empty, the user answer is tested as a
                    // substring of the printed answer list. Otherwise it is tested as a substring
                    // of the stored answer string.
                    if (bean.getAnswer() == null || TextUtils.isEmpty(bean.getAnswer()) || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {


                        if (bean.getAnswerList().size() == 0 || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {

                        } else {
                            String userAnswer = bean.getUserAnswer();

                            if (bean.getAnswerList().toString().contains(userAnswer)) {
                                rightCount++;
                            } else {
                                isError = true;
                                error_list.add(bean);
                                errorData.add(bean);
                            }
                        }


                    } else {
                        String userAnswer = bean.getUserAnswer();

                        if (bean.getAnswer().contains(userAnswer)) {
                            rightCount++;
                        } else {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }
                } else {

                    // Skips the question when either side is empty; otherwise the answers must be
                    // exactly equal.
                    if (bean.getAnswer() == null || TextUtils.isEmpty(bean.getAnswer()) || bean.getUserAnswer() == null || TextUtils.isEmpty(bean.getUserAnswer())) {

                    } else {
                        String userAnswer = bean.getUserAnswer();

                        // Other types need an exact string match, as in mock-exam grading.
                        if (bean.getAnswer().equals(userAnswer)) {
                            rightCount++;
                        } else {
                            isError = true;
                            error_list.add(bean);
                            errorData.add(bean);
                        }
                    }

                }

            }


            if (isError) {
                CardDataType type_clone = new CardDataType();
                type_clone.setStyle(cardDataType.getStyle());
                type_clone.setType(cardDataType.getType());
                type_clone.setDataBeans(error_list);
                errorTypeData.add(type_clone);
            }

        }
        // The percentage denominator is the model's full data list, including questions skipped
        // above.
        answer_right = rightCount + "";

        if (mModel.getDataList().size() > 0) {
            double percentage = (rightCount * 100) / (mModel.getDataList().size() * 1.0);
            answer_percentage = new BigDecimal(percentage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        } else {
            answer_percentage = "0";
        }

    }

    /**
     * Parses a JSON array and reads each element as a string. An empty array gives an empty list.
     * Any failure returns null, whether malformed text, a non-array value or an element that is
     * not a string.
     */
    public List<String> jsonToList(String json_array) {
        List<String> list = new ArrayList<>();
        list.clear();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json_array);
            JsonArray array = el.getAsJsonArray();
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    String userAnswerItem = gson.fromJson(array.get(i), String.class);
                    Logcat.e("test", "userAnswerItem = " + userAnswerItem);
                    list.add(userAnswerItem);
                }
            }

        } catch (Exception ex) {
            Logcat.e("test", "e = " + ex.getMessage());
            return null;
        }
        return list;
    }

    //填空题答案是否全部为空（解析失败也视为空）
    public boolean isTKTextNull(String json_array) {
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json_array);
            JsonArray array = el.getAsJsonArray();
            // Returns false at the first non-empty blank, so ["", "x"] gives false and ["", ""] or
            // [] gives true.
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    String userAnswerItem = gson.fromJson(array.get(i), String.class);
                    if (!TextUtils.isEmpty(userAnswerItem)) {
                        return false;
                    }

                }
            }

        } catch (Exception ex) {
            Logcat.e("test", "e = " + ex.getMessage());
            return true;
        }
        return true;
    }

    /**
     * Builds the list from the counts and type groups computed in the constructor, so grading has
     * to be done first.
     */
    @Override
    public void setAdapter() {

        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);

        adapters.clear();
        topAdapter = new AnswerTopAdapter(new LinearLayoutHelper(), answer_right, answer_percentage, type, mModel.getExamInfo());
        adapters.add(topAdapter);


        // index is the number of questions in all earlier types, which the grid uses as its
        // numbering offset. With type sizes 5 and 3, the third type starts at 8.
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            CardDataType typeData = data.get(i);
            if (i > 0) {
                index += data.get(i - 1).getDataBeans().size();
            }

            QuestionCardListAdapter titleAdapter = new QuestionCardListAdapter(new LinearLayoutHelper(), typeData);
            // Copied into a final local so the click lambda can use the loop position.
            int typeIndex = i;
            QuestionCardAdapter adapter = new QuestionCardAdapter(new GridLayoutHelper(5), type, index, typeData, position -> {

                // 前面各题型的题目数之和
                int start = 0;
                for (int j = 0; j < typeIndex; j++) {
                    start += mModel.getCardTypeList().get(j).getDataBeans().size();
                }

                Intent intent = new Intent(mContext, AnswerCardActivity.class);
                intent.putExtra("answer_result", mModel);
                intent.putExtra("type", "answer_card");
                // The card screen receives the position across all types. For example, with
                // earlier types of 5 and 3 questions, tapping position 2 sends 10.
                intent.putExtra("index", start + position);
                // Only exam mode "6" also sends the exam. Modes "6" and "9_result" pass false to
                // nextActivity, while the others pass true.
                if (type.equals("6")) {
                    intent.putExtra("exam", examBean);
                    intent.putExtra("card_type", type);
                    mContext.nextActivity(intent, false);
                } else if (type.equals("9_result")) {
                    intent.putExtra("card_type", type);
                    mContext.nextActivity(intent, false);
                } else {
                    intent.putExtra("card_type", type);
                    mContext.nextActivity(intent, true);
                }


            });
            adapters.add(titleAdapter);
            adapters.add(adapter);
        }

        // Adding the list in one call keeps the header, title and grid order built above.
        delegateAdapter.addAdapters(adapters);
        mContext.rv_check_answer.setLayoutManager(layoutManager);
        mContext.rv_check_answer.setAdapter(delegateAdapter);
    }

    @Override
    public void setOnListener() {

        mContext.iv_back.setOnClickListener(v -> {
            onBack();
        });

        // Only modes "6", "9_result", "10" and "7" handle this tap; in mode "8" or any other
        // value, tapping shows all results does nothing.
        mContext.tv_all_result.setOnClickListener(v -> {
            Intent i = new Intent(mContext, AnswerCardActivity.class);
            i.putExtra("answer_result", mModel);
            i.putExtra("type", "answer_all");
            if (type.equals("6")) {
                i.putExtra("card_type", type);
                i.putExtra("exam", examBean);
                mContext.nextActivity(i, false);
            } else if (type.equals("9_result")) {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, false);
            } else if (type.equals("10")) {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, true);
            } else if (type.equals("7")) {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, true);
            }

        });

        mContext.tv_error_result.setOnClickListener(v -> {

            // With no wrong questions a toast is shown and no screen opens.
            if (errorData.size() == 0) {
                ToastUtil.toastCenter(mContext, "没有错题");
                return;
            }

            // A model of the wrong questions only; the presenter's own mModel keeps every question
            // for later taps on this screen.
            AnswerCardModel errorModel = new AnswerCardModel();
            // The lists are passed as they are, so this model shares the beans graded on this
            // screen.
            errorModel.setDataList(errorData);
            errorModel.setCardTypeList(errorTypeData);


            Intent i = new Intent(mContext, AnswerCardActivity.class);
            i.putExtra("answer_result", errorModel);
            i.putExtra("type", "answer_error");

            // Mode "10" and the final else send the same extras and flag.
            if (type.equals("6")) {
                i.putExtra("exam", examBean);
                i.putExtra("card_type", type);
                mContext.nextActivity(i, false);
            } else if (type.equals("9_result")) {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, false);
            } else if (type.equals("10")) {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, true);
            } else {
                i.putExtra("card_type", type);
                mContext.nextActivity(i, true);
            }

        });

    }

    /**
     * Chooses the next screen by mode. Mode "8" goes to the error-subject list, "7" to practice
     * and "10" to chapter practice. Mode "6" simply finishes. Mode "9_result" asks for
     * confirmation before going to the mock exam list. Any other mode does nothing, and since the
     * activity consumes the back key, the press is ignored.
     */
    public void onBack() {

        if (type.equals("8")) {
            mContext.nextActivity(ErrorSubjectActivity.class, true);
        } else if (type.equals("7")) {
            mContext.nextActivity(PracticeActivity.class, true);
        } else if (type.equals("6")) {
            mContext.finish();
        } else if (type.equals("9_result")) {

            // The mock exam list opens only from the dialog's confirm action; dismissing the
            // dialog keeps this screen open.
            SlipDialog.getInstance().exitOk(mContext, "是否退出本次考试？退出后数据将不保存！", v -> mContext.nextActivity(MockExamActivity.class, true));

        } else if (type.equals("10")) {
            Intent intent = new Intent(mContext, ChapterPracticeActivity.class);
            mContext.nextActivity(intent, true);
        }

    }
}
