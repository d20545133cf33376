/*
 * Fills MainActivity's container and bottom navigation fields by looking up their ids in a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as the source. unbind works once; a second call throws.
 */
package com.talvedor.learningplatform.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvedor.learningplatform.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the requested class.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.btnNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'btnNav'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.fl_container = null;
    target.btnNav = null;
  }
}
