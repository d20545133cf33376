/*
 * Binds LoginActivity's views. The constructor looks up each id in the source view and assigns the
 * activity's package-private field, and unbind clears them all. Unbinding twice throws.
 */
package com.talvedor.learningplatform.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.learningplatform.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of the wrong class, naming
    // the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.iv_account = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'iv_account'", ImageView.class);
    target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    target.iv_pwd_show = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show, "field 'iv_pwd_show'", ImageView.class);
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    target.tv_yzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    target.tv_get_yzm = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    // Fields typed as plain View need no cast, so only the presence check applies.
    target.tv_user_register = Utils.findRequiredView(source, R.id.tv_user_register, "field 'tv_user_register'");
    target.tv_forget_pwd = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    target.btn_login = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.ll_agreement_hint = Utils.findRequiredView(source, R.id.ll_agreement_hint, "field 'll_agreement_hint'");
    target.use_agreement = Utils.findRequiredView(source, R.id.use_agreement, "field 'use_agreement'");
    target.privacy_policy = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacy_policy'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind finds it null.
    this.target = null;

    target.tabLayout = null;
    target.et_account = null;
    target.et_pwd = null;
    target.iv_account = null;
    target.iv_pwd = null;
    target.iv_pwd_show = null;
    target.iv_agree = null;
    target.tv_yzm = null;
    target.tv_get_yzm = null;
    target.tv_user_register = null;
    target.tv_forget_pwd = null;
    target.btn_login = null;
    target.ll_agreement_hint = null;
    target.use_agreement = null;
    target.privacy_policy = null;
  }
}
