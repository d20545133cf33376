/*
 * Assigns the platform video activity's back arrow and title from a root view by id with type
 * checks. unbind nulls them, so the activity no longer holds the views.
 */
package com.talvedor.learningplatform.main.learn.professional_promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class PlatformVideoActivity_ViewBinding implements Unbinder {
  private PlatformVideoActivity target;

  public PlatformVideoActivity_ViewBinding(PlatformVideoActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformVideoActivity_ViewBinding(PlatformVideoActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatformVideoActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
  }
}
