/*
 * Links each annotated view field of CompletedExamActivity to its view by id when constructed, and
 * nulls those fields again on unbind. Keeping the target lets unbind clear exactly the fields it
 * filled.
 */
package com.talvedor.learningplatform.main.learn.completedexam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class CompletedExamActivity_ViewBinding implements Unbinder {
  private CompletedExamActivity target;

  /**
   * Searching from the window's decor view lets every id in the activity's layout be found.
   */
  public CompletedExamActivity_ViewBinding(CompletedExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompletedExamActivity_ViewBinding(CompletedExamActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompletedExamActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_search = null;
    target.iv_clear = null;
    target.rv_home = null;
  }
}
