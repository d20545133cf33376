/*
 * Binds each annotated view field of MockExamActivity to its view by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType fails with an exception carrying the field description when an id is
 * missing or the view has another type.
 */
package com.talvedor.learningplatform.main.learn.mockexam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class MockExamActivity_ViewBinding implements Unbinder {
  private MockExamActivity target;

  public MockExamActivity_ViewBinding(MockExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockExamActivity_ViewBinding(MockExamActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_total_score = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tv_total_score'", TextView.class);
    target.tv_total_exam = Utils.findRequiredViewAsType(source, R.id.tv_total_exam, "field 'tv_total_exam'", TextView.class);
    target.tv_spend_time = Utils.findRequiredViewAsType(source, R.id.tv_spend_time, "field 'tv_spend_time'", TextView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.btn_start_exam = Utils.findRequiredViewAsType(source, R.id.btn_start_exam, "field 'btn_start_exam'", Button.class);
  }

  @Override
  public void unbind() {
    MockExamActivity target = this.target;
    // unbind may run only once; a second call throws instead of nulling fields of a target that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.tv_total_score = null;
    target.tv_total_exam = null;
    target.tv_spend_time = null;
    target.rv_home = null;
    target.btn_start_exam = null;
  }
}
