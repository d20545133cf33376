/*
 * Binder that finds ForgetPwdActivity's two view fields by id under a root view and stores them,
 * then sets both back to null on unbind.
 */
package com.talvedor.learningplatform.login.forget_pwd;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.lv_way = Utils.findRequiredViewAsType(source, R.id.lv_way, "field 'lv_way'", ListView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // this.target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.lv_way = null;
  }
}
