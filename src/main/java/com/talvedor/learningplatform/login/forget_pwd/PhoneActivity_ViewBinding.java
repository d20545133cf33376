/*
 * Binder that resolves PhoneActivity's eleven view fields from a root view and sets the same
 * eleven to null on unbind. Each id is resolved on its own, so the lookup order has no effect.
 */
package com.talvedor.learningplatform.login.forget_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  public PhoneActivity_ViewBinding(PhoneActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneActivity_ViewBinding(PhoneActivity target, View source) {
    this.target = target;

    // findRequiredView fails with a message naming the field when an id is missing. The AsType
    // variants also check the view's class against the given type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.tv_get_yzm = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.iv_clear = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    target.et_pwd_yzm = Utils.findRequiredViewAsType(source, R.id.et_pwd_yzm, "field 'et_pwd_yzm'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_yzm_picture = Utils.findRequiredViewAsType(source, R.id.et_pwd_yzm_picture, "field 'et_pwd_yzm_picture'", EditText.class);
    target.iv_pwd_show = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show, "field 'iv_pwd_show'", ImageView.class);
    // btn_register, iv_back and iv_clear are bound as plain View, with no type check.
    target.btn_register = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // this.target is cleared first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them throws.
    // mPresenter is not a binding and is left untouched.
    target.tv_title = null;
    target.iv_back = null;
    target.tv_get_yzm = null;
    target.et_phone_number = null;
    target.iv_clear = null;
    target.et_pwd_yzm = null;
    target.et_pwd = null;
    target.et_pwd_yzm_picture = null;
    target.iv_pwd_show = null;
    target.btn_register = null;
    target.iv_picture = null;
  }
}
