/*
 * Connects ExamDetailActivity's annotated fields to views in its layout, and clears them again.
 * The constructor looks up each id under a root view, checks the view's type and assigns the
 * matching field. unbind nulls every field and the stored target, so it may run only once per
 * binding.
 */
package com.talvedor.learningplatform.main.learn.exam.examdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this is built.
   */
  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The
    // message string names the field that failed.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'account'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_exam_name = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tv_exam_name'", TextView.class);
    target.tv_exam_num = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tv_exam_num'", TextView.class);
    target.tv_exam_grade = Utils.findRequiredViewAsType(source, R.id.tv_exam_grade, "field 'tv_exam_grade'", TextView.class);
    target.rv_zysx_num = Utils.findRequiredViewAsType(source, R.id.rv_zysx_num, "field 'rv_zysx_num'", RecyclerView.class);
    target.btn_start_exam = Utils.findRequiredViewAsType(source, R.id.btn_start_exam, "field 'btn_start_exam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailActivity target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from holding views after unbinding.
    target.tv_title = null;
    target.iv_back = null;
    target.account = null;
    target.tv_name = null;
    target.tv_class = null;
    target.tv_exam_name = null;
    target.tv_exam_num = null;
    target.tv_exam_grade = null;
    target.rv_zysx_num = null;
    target.btn_start_exam = null;
  }
}
