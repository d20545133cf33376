/*
 * Connects each view field of MessageDetailActivity to the view in the layout with the same id,
 * and clears those fields again on unbind. All binding happens in the constructor, so the fields
 * can be used as soon as it returns. After unbind the activity holds no view references.
 */
package com.talvedor.learningplatform.main.my.message.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With only the activity given, the search root is its window's decor view, so all of the
    // activity's content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under the root as the given type. The quoted field name
    // is used in the error when it does not.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_notice_type = Utils.findRequiredViewAsType(source, R.id.iv_notice_type, "field 'iv_notice_type'", ImageView.class);
    target.tv_notice_type = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'tv_notice_type'", TextView.class);
    target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_submit_user = Utils.findRequiredViewAsType(source, R.id.tv_submit_user, "field 'tv_submit_user'", TextView.class);
    target.ll_effective_time = Utils.findRequiredViewAsType(source, R.id.ll_effective_time, "field 'll_effective_time'", LinearLayout.class);
    target.tv_effective_title = Utils.findRequiredViewAsType(source, R.id.tv_effective_title, "field 'tv_effective_title'", TextView.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_notice_type = null;
    target.tv_notice_type = null;
    target.tv_time_title = null;
    target.tv_time = null;
    target.tv_submit_user = null;
    target.ll_effective_time = null;
    target.tv_effective_title = null;
    target.tv_effective_time = null;
    target.tv_content = null;
  }
}
