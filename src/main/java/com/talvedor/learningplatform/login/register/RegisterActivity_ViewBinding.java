/*
 * Binder for RegisterActivity. It finds all sixteen view fields under a root view, failing on any
 * missing id, and sets the same sixteen to null on unbind. Each id is resolved independently, so
 * the order of the lookups below has no effect.
 */
package com.talvedor.learningplatform.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the window's decor view, so every id must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Plain View lookups skip the type check: iv_back, iv_clear, btn_register and the three
    // agreement views. The rest are checked against EditText, ImageView or TextView.
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.iv_clear = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.et_pwd_yzm_picture = Utils.findRequiredViewAsType(source, R.id.et_pwd_yzm_picture, "field 'et_pwd_yzm_picture'", EditText.class);
    target.iv_pwd_show = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show, "field 'iv_pwd_show'", ImageView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.iv_pwd_show_re = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_re, "field 'iv_pwd_show_re'", ImageView.class);
    target.et_pwd_re = Utils.findRequiredViewAsType(source, R.id.et_pwd_re, "field 'et_pwd_re'", EditText.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_get_yzm = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    target.btn_register = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    target.ll_agreement_hint = Utils.findRequiredView(source, R.id.ll_agreement_hint, "field 'll_agreement_hint'");
    target.use_agreement = Utils.findRequiredView(source, R.id.use_agreement, "field 'use_agreement'");
    target.privacy_policy = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacy_policy'");
    // et_pwd_yzm is looked up last but, like every other field here, must be present or binding
    // fails.
    target.et_pwd_yzm = Utils.findRequiredViewAsType(source, R.id.et_pwd_yzm, "field 'et_pwd_yzm'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The first unbind nulls this.target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field of the activity is null, so later access to them throws.
    target.iv_back = null;
    target.et_account = null;
    target.iv_clear = null;
    target.et_pwd_yzm_picture = null;
    target.iv_pwd_show = null;
    target.et_pwd = null;
    target.iv_pwd_show_re = null;
    target.et_pwd_re = null;
    target.iv_picture = null;
    target.tv_get_yzm = null;
    target.btn_register = null;
    target.iv_agree = null;
    target.ll_agreement_hint = null;
    target.use_agreement = null;
    target.privacy_policy = null;
    target.et_pwd_yzm = null;
  }
}
