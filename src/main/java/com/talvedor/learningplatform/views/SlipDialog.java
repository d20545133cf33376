/*
 * Builds and shows the app's modal dialogs: a first-run notice, a loading spinner, a contact card,
 * a feedback form, a note editor, an answer-card overview, reading settings, exit and submit
 * confirmations, and a calendar picker. Each method inflates its own layout, shows an AlertDialog,
 * then sizes and places its window and wires the buttons to the caller's listener callbacks. The
 * dialogs share no state with each other except the static AnswerCardPresenter fields cardType,
 * isRMode and textSize, which decide what some dialogs show and which the settings dialog changes.
 * Several methods cast the given Context to Activity to read the display size, so they need an
 * Activity.
 */
package com.talvedor.learningplatform.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.answercard.AnswerCardActivity;
import com.talvedor.learningplatform.answercard.AnswerCardPresenter;
import com.talvedor.learningplatform.answercard.adapter.QuestionCardAdapter;
import com.talvedor.learningplatform.answercard.adapter.QuestionCardListAdapter;
import com.talvedor.learningplatform.answercard.bean.CardDataBean;
import com.talvedor.learningplatform.answercard.bean.CardDataType;
import com.talvedor.learningplatform.base.ClickListener;
import com.talvedor.learningplatform.base.ClickPositionStringListener;
import com.talvedor.learningplatform.base.ClickStringListener;
import com.talvedor.learningplatform.base.ItemViewClickListener;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Holds no fields apart from the shared instance, so every method works only from its arguments
 * and the static presenter fields.
 */
public class SlipDialog {

    private static SlipDialog instance;

    public SlipDialog() {
    }

    /**
     * Creates the instance lazily on first call with no locking, and the public constructor still
     * allows other instances; as there is no per-instance state, any instance behaves the same.
     */
    public static SlipDialog getInstance() {
        if (instance == null) {
            instance = new SlipDialog();
        }
        return instance;
    }

    /**
     * 首次弹出提示窗口
     *
     * @param context       上下文
     * @param title         标题
     * @param listener      确定事件
     * @param cancelListener 取消事件
     */
    public void isFirstDialog(Context context, String title, SpannableStringBuilder content,
                              ClickListener listener, ClickListener cancelListener) {
        // show() is called before the window is styled, because getWindow() configuration and
        // setCancelable are applied to the dialog that show() returns.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_first, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        mDialog.setCancelable(false);
        window.setBackgroundDrawableResource(R.color.transparent);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_hint_content);
        Button btnRight = view.findViewById(R.id.btn_right);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        tvTitle.setText(title);
        tvContent.setText(content);
        // LinkMovementMethod lets clickable spans inside the SpannableStringBuilder content
        // respond to taps instead of being shown as plain text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击之后的背景颜色为透明色
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // The dialog closes only when listener is non-null; with a null listener the button does
        // nothing.
        btnRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(v);
                mDialog.dismiss();
            }
        });

        // Same rule for cancel: a null cancelListener leaves the dialog open, and
        // setCancelable(false) blocks back-press too.
        btnCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.clickListener(v);
                mDialog.dismiss();
            }
        });
    }

    /**
     * 普通加载页弹窗
     *
     * @param context 上下文
     */
    public AlertDialog loadingDialog(Context context) {
        // Not cancelable and has no buttons, so the only way to close it is through the returned
        // dialog; the caller owns it and must call dismiss().
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        builder.setView(view);
        // create() is used here instead of show() so the window background and gravity are set
        // before the dialog first appears.
        AlertDialog loadDialog = builder.create();
        Window window = loadDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        loadDialog.show();
        return loadDialog;
    }

    /**
     * 客服经理弹窗
     *
     * @param context 上下文
     */
    public void customerDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Left cancelable by default, so besides the close icon a back press or an outside tap
        // also closes it; no callback is reported on close.
        AlertDialog customerDialog = builder.show();
        Window window = customerDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> customerDialog.dismiss());
    }

    /**
     * 问题反馈弹窗
     *
     * @param context         上下文
     * @param problemCategory 问题分类集合
     */
    public void findError(Context context, List<String> problemCategory, ClickPositionStringListener pstListener) {
        // Bottom sheet sized to the screen that collects one problem category and a description,
        // validates them, then reports the chosen category number and text through pstListener.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_error, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_top_20);

        WindowManager.LayoutParams params = window.getAttributes();
        // The two branches cover every SDK level, so exactly one runs; both need context to be an
        // Activity or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // Older platforms call getRealMetrics by reflection; if the call fails the stack trace
            // is printed and metrics keep their zero defaults, so width and height become 0.
            try {
                @SuppressWarnings("unchecked")
                Class<Display> c = (Class<Display>) Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            params.width = metrics.widthPixels;
            // The dialog takes the full real screen width and seven eighths of its height, for
            // example 2400 px tall gives 2400 * 7 / 8 = 2100 px.
            params.height = metrics.heightPixels * 7 / 8;
        }
        mDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        View ivError = view.findViewById(R.id.iv_error);
        ivError.setOnClickListener(v -> mDialog.dismiss());

        TagFlowLayout flTag = view.findViewById(R.id.flow_layout);
        EditText etFeedback = view.findViewById(R.id.et_feedback);
        Button btn_submit = view.findViewById(R.id.btn_submit);

        // One CheckBox per category string, in list order, so a tag's position matches its index
        // in problemCategory.
        TagAdapter tagAdapter = new TagAdapter(problemCategory) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                CheckBox box = (CheckBox) View.inflate(context, R.layout.flowlayout_textview_selected, null);
                box.setText(problemCategory.get(position));
                return box;
            }
        };

        TextView tv_num_word = view.findViewById(R.id.tv_num_note);
        etFeedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only updates the label to the current length against 150, for example 12 characters
            // shows "12/150"; this watcher does not block longer input.
            @Override
            public void afterTextChanged(Editable s) {
                int focusIndex = etFeedback.getText().length();
                //最大的字数限制
                int MAX_Count = 150;
                tv_num_word.setText(focusIndex + "/" + MAX_Count);
            }
        });

        // With at most one selection allowed, the selected set below holds zero or one index.
        flTag.setMaxSelectCount(1); //最多只能选一个
        flTag.setAdapter(tagAdapter);

        // The checks run in order and stop at the first failure: no category, then empty text,
        // then fewer than 6 characters; for example "abc" passes the first two checks and shows
        // the six-character toast.
        btn_submit.setOnClickListener(v -> {
            //点击提交按钮的时候判断有没有问题分类
            String error = etFeedback.getText().toString();
            if (flTag.getSelectedList().size() == 0) {
                ToastUtil.toastCenter(context, "请至少选择一个问题类别");
                return;
            }
            if (TextUtils.isEmpty(error)) {
                ToastUtil.toastCenter(context, "请填写问题描述");
                return;
            }
            if (error.length() < 6) {
                ToastUtil.toastCenter(context, "问题描述最少输入6字！");
                return;
            }
            if (pstListener != null) {
                //拿到被勾选的类别
                Set<Integer> list = flTag.getSelectedList();
                // The set cannot be empty here because the size check above returned early, so the
                // loop always overwrites the initial 1 with the selected index.
                int idx = 1;
                for (Integer i : list) {
                    idx = i;
                }
                // The 0-based tag index is sent 1-based: choosing the third tag (index 2) passes 3
                // together with the description.
                pstListener.clickStringListener(idx + 1, error);
            }
            // Dismisses once validation passes even when pstListener is null; the close icon
            // dismisses without any callback.
            mDialog.dismiss();
        });
    }

    /**
     * 填写笔记
     *
     * @param context  上下文
     * @param listener 点击事件
     */
    public void inputNote(Context context, CardDataBean bean, ClickStringListener listener) {
        // Bottom sheet for editing a note; the text is returned through listener only on submit,
        // while cancel and the close icon discard it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_note_input, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_top_20);

        WindowManager.LayoutParams params = window.getAttributes();
        // Matching the parent width and wrapping the height with bottom gravity makes the window a
        // full-width sheet that grows with its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        EditText etInput = view.findViewById(R.id.et_note);
        TextView tvNum = view.findViewById(R.id.tv_num_note);
        //处理输入字数
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int focusIndex = etInput.getText().length();
                //最大的字数限制
                int MAX_Count = 150;
                tvNum.setText(focusIndex + "/" + MAX_Count);
            }
        });
        // A null bean opens an empty editor; otherwise the stored note content is loaded for
        // editing.
        if (bean != null) {
            etInput.setText(bean.getNoteContent());
        }
        View btnSubmit = view.findViewById(R.id.btn_submit);
        View btnCancel = view.findViewById(R.id.btn_cancel);
        View ivExit = view.findViewById(R.id.iv_close);
        // Submit always closes the dialog, and sends the current text first only when a listener
        // is given.
        btnSubmit.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickStringListener(etInput.getText().toString());
            }
            mDialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> mDialog.dismiss());

        ivExit.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * 检查答案
     *
     * @param ctx      上下文
     * @param listener 事件
     */
    public void checkAnswer(Context ctx, List<CardDataType> cardDataTypes, ClickListener confirmListener, ItemViewClickListener listener) {
        // Bottom sheet listing every question group as a title row followed by a five-column grid
        // of question cells; tapping a cell reports its group index and cell position and closes
        // the dialog.
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_check_answer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_top_20);

        WindowManager.LayoutParams params = window.getAttributes();
        // Same screen sizing as the feedback dialog: full real width and seven eighths of the real
        // height, with an Activity context required for the cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                @SuppressWarnings("unchecked")
                Class<Display> c = (Class<Display>) Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels * 7 / 8;
        }
        mDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        ImageView ivError = view.findViewById(R.id.iv_error);
        ivError.setOnClickListener(v -> mDialog.dismiss());

        RecyclerView recyclerView = view.findViewById(R.id.rv_check_answer);
        LinkedList<DelegateAdapter.Adapter> helpers = new LinkedList<>();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(ctx);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        helpers.clear();
        QuestionCardListAdapter adapter;
        // Running count of beans in all earlier groups; for group sizes 3, 4 and 2 the grids get
        // 0, 3 and 7.
        int sum = 0;
        for (int i = 0; i < cardDataTypes.size(); i++) {

            final CardDataType item = cardDataTypes.get(i);
            // Group 0 keeps 0; each later group adds the size of the group just before it, so sum
            // never includes the current group.
            if (i > 0) {
                sum += cardDataTypes.get(i - 1).getDataBeans().size();
            }
            //标题
            adapter = new QuestionCardListAdapter(new
                    LinearLayoutHelper(), item);
            helpers.add(adapter);

            // Copied into a final local so the cell click lambda keeps the group index it was
            // built for rather than the loop variable.
            final int parentPosition = i;
            //创建适配器
            QuestionCardAdapter answerCardAdapter = new QuestionCardAdapter(new GridLayoutHelper(5),
                    AnswerCardPresenter.cardType, sum, item, position -> {
                if (listener != null) {
                    listener.viewClickListener(parentPosition, position);
                    mDialog.dismiss();
                }
            });
            // Two adapters go in per group, title then grid, so helpers ends up with twice as many
            // entries as cardDataTypes and DelegateAdapter lays them out in that order.
            helpers.add(answerCardAdapter);
        }
        delegateAdapter.addAdapters(helpers);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        Button btnSubmit = view.findViewById(R.id.btn_submit);
        // The submit button appears only when the shared cardType equals "5"; for other values it
        // is GONE and confirmListener cannot be reached.
        if (AnswerCardPresenter.cardType.equals("5")) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        // As in isFirstDialog, a null confirmListener leaves the dialog open when submit is
        // pressed.
        btnSubmit.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.clickListener(v);
                mDialog.dismiss();
            }
        });

    }


    /**
     * 设置答题卡弹窗
     *
     * @param ctx      上下文
     * @param listener 点击事件
     */
    public void settingAnswerCard(AnswerCardActivity ctx, ClickListener listener) {
        // Bottom sheet for the day/night toggle and text size, taking the AnswerCardActivity
        // itself so it can reach the presenter when the slider moves.
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_setting, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(view);
        AlertDialog answerCardDialog = builder.show();
        Window window = answerCardDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_top_20);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        window.setGravity(Gravity.BOTTOM);

        TextView mode = view.findViewById(R.id.tv_mode);
        SeekBar seekBarSize = view.findViewById(R.id.sb_current);

        Drawable drawable_night = ctx.getResources().getDrawable(R.mipmap.icon_mode_night, null);

        Drawable drawable_day = ctx.getResources().getDrawable(R.mipmap.icon_mode_day, null);

        // The label and top icon follow the shared isRMode flag when the dialog opens.
        if (AnswerCardPresenter.isRMode) {
            mode.setCompoundDrawablesWithIntrinsicBounds(null, drawable_night, null, null);
            mode.setText("夜间模式");
        } else {
            mode.setCompoundDrawablesWithIntrinsicBounds(null, drawable_day, null, null);
            mode.setText("日间模式");
        }
        // The flag is flipped and the label refreshed only when a listener exists, so with a null
        // listener tapping does nothing; the listener runs after the flag changes and sees the new
        // value.
        mode.setOnClickListener(v -> {
            if (listener != null) {
                AnswerCardPresenter.isRMode = !AnswerCardPresenter.isRMode;
                if (AnswerCardPresenter.isRMode) {
                    mode.setCompoundDrawablesWithIntrinsicBounds(null, drawable_night, null, null);
                    mode.setText("夜间模式");
                } else {
                    mode.setCompoundDrawablesWithIntrinsicBounds(null, drawable_day, null, null);
                    mode.setText("日间模式");
                }
                listener.clickListener(v);
            }
        });

        // Maps the stored size to slider progress as textSize minus 12, the inverse of
        // currentSize; a size of 15 gives progress 3, and currentSize(3) gives back 15.
        seekBarSize.setProgress(Math.abs(AnswerCardPresenter.textSize - 17 + 5));

        // The listener is set after setProgress above, so setting the initial position does not
        // call setTextSize.
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logcat.i("seekBar", "进度：" + progress);
                Logcat.i("seekBar", "seekBar:id = ：" + seekBar.getId());
                // Every progress change, from the user or not, pushes the recomputed size straight
                // to the activity's presenter; there is no separate confirm step.
                ctx.getPresenter().setTextSize(currentSize(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 退出练习/考试
     *
     * @param context  上下文
     * @param listener 事件
     */
    public void exitOk(Context context, String title, ClickListener listener) {
        // Centered confirmation with a caller-supplied title; confirm runs the listener if present
        // and closes, while cancel only closes.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exam_exit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_15);

        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                @SuppressWarnings("unchecked")
                Class<Display> c = (Class<Display>) Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Width is 277/375 of the real screen width, multiplied before dividing so integer
            // division does not yield 0; a 1080 px wide screen gives 277 * 1080 / 375 = 797 px.
            params.width = 277 * metrics.widthPixels / 375;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);

        TextView exit = view.findViewById(R.id.tv_title);
        TextView cancel = view.findViewById(R.id.tv_con);
        TextView confirm = view.findViewById(R.id.tv_submit);
        exit.setText(title);
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(v);
            }
            mDialog.dismiss();
        });
    }

    /**
     * 退出练习
     *
     * @param context  上下文
     * @param listener 事件
     */
    public void examExit(Context context, ClickListener listener) {
        // Uses the same layout and sizing as exitOk but keeps the layout's own title and button
        // texts.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exam_exit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_15);

        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                @SuppressWarnings("unchecked")
                Class<Display> c = (Class<Display>) Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            params.width = 277 * metrics.widthPixels / 375;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);

        TextView cancel = view.findViewById(R.id.tv_con);
        TextView confirm = view.findViewById(R.id.tv_submit);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        // Confirm always closes the dialog, calling the listener first only when it is non-null.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(v);
            }
            mDialog.dismiss();
        });
    }

    /**
     * 提交试卷
     *
     * @param context  上下文
     * @param listener 事件
     */
    public void submitExam(Context context, int noExamNum, ClickListener listener) {
        // Centered confirmation before submitting, showing how many questions are still unanswered
        // and wording the cancel button by the shared cardType.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exam_submit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_15);

        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            try {
                @SuppressWarnings("unchecked")
                Class<Display> c = (Class<Display>) Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            params.width = 277 * metrics.widthPixels / 375;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);

        TextView cancel = view.findViewById(R.id.tv_con);
        TextView confirm = view.findViewById(R.id.tv_submit);
        TextView tvNoExamNum = view.findViewById(R.id.tv_no_exam_num);
        // Only the values "5" and "7" pick a string resource; any other cardType keeps the cancel
        // text from the layout.
        if (AnswerCardPresenter.cardType.equals("5")) {
            cancel.setText(context.getResources().getString(R.string.tv_con));
        } else if (AnswerCardPresenter.cardType.equals("7")) {
            cancel.setText(context.getResources().getString(R.string.tv_practice));
        }
        // Shows the count with a 题 suffix, for example 3 becomes "3题"; 0 is shown as is.
        tvNoExamNum.setText(noExamNum + "题");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(v);
            }
            mDialog.dismiss();
        });
    }

    /**
     * 题日历弹窗
     *
     * @param context  上下文
     * @param listener 点击返回按钮事件
     */
    public void calendarDialog(Context context, ClickListener listener, ClickStringListener dataListener) {
        // Calendar panel at the top of the screen; picking a day by tap sends the formatted date
        // to dataListener and closes, while the back icon calls listener and closes.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the other forms this one is cancelable, so a back press or an outside tap closes
        // it without calling either listener.
        builder.setCancelable(true);
        builder.setView(view);
        AlertDialog mDialog = builder.show();
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_white_15_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;//宽度
        window.setGravity(Gravity.TOP);//位于顶部

        ImageView ivBack = view.findViewById(R.id.iv_back);
        ImageView ivLeft = view.findViewById(R.id.iv_left);
        ImageView ivRight = view.findViewById(R.id.iv_right);
        CalendarView calendarView = view.findViewById(R.id.calendar_view);

        TextView tvDate = view.findViewById(R.id.tv_month);
        // The header starts at the calendar's current year and month joined by a dot, with the
        // month not zero-padded, and the month change listener below keeps it in step with paging.
        tvDate.setText(calendarView.getCurYear() + "." + calendarView.getCurMonth());
        ivBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickListener(v);
            }
            mDialog.dismiss();
        });

        // The arrows page the calendar one month back or forward, which fires the month change
        // listener and updates the header.
        ivLeft.setOnClickListener(v -> calendarView.scrollToPre());
        ivRight.setOnClickListener(v -> calendarView.scrollToNext());
        calendarView.setOnMonthChangeListener((year, month) -> tvDate.setText(year + "." + month));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The date is formatted in the device's default time zone and locale as
                // "yyyy-MM-dd HH:mm:ss" from the selected day's epoch milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sdf.format(calendar.getTimeInMillis());
                // Only selections made by a tap are reported; selections with isClick false do not
                // call dataListener or close the dialog.
                if (dataListener != null && isClick) {
                    dataListener.clickStringListener(date);
                    mDialog.dismiss();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    /**
     * 根据滑动进度算出当前字体大小
     *
     * @param progress 滑动进度
     * @return 当前字体大小
     */
    private int currentSize(int progress) {
        // Inverse of the mapping used for the slider's start position: size = progress + 12, so
        // progress 0 gives 12 and progress 5 gives 17.
        return 17 + progress - 5;
    }
}
