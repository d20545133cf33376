/*
 * Binds the personal-info screen's views into PersonalInfoActivity's @BindView fields and clears
 * them again. The constructor looks up each id in the source view and throws if a view is missing
 * or of the wrong class. unbind nulls the target and every field, and a second unbind throws
 * IllegalStateException. PersonalInfoPresenter reads these fields, so it works only while the
 * binding is live.
 */
package com.talvedor.learningplatform.main.my.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.talvedor.learningplatform.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    // Bound with the NiceImageView class from the layout, so the presenter can load the picked
    // avatar into it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.niv_head, "field 'ivHead'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Fails on a repeated call because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDepartmentTitle = null;
    target.ivHead = null;
  }
}
