/*
 * Binds the activity's five views by resource ID in ButterKnife style. The one-argument
 * constructor looks them up in the window's decor view, and the two-argument one looks in any
 * given root view. Each lookup goes through findRequiredViewAsType, with a description naming the
 * field, and unbind sets all five fields back to null.
 */
package com.talvedor.learningplatform.main.learn.noteSubject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class NoteSubjectActivity_ViewBinding implements Unbinder {
  private NoteSubjectActivity target;

  public NoteSubjectActivity_ViewBinding(NoteSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteSubjectActivity_ViewBinding(NoteSubjectActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteSubjectActivity target = this.target;
    // unbind can run only once: the target reference is cleared on the first call, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.ivCalendar = null;
    target.rvData = null;
  }
}
