/*
 * Connects the six views of the result screen to the activity's fields and releases them again.
 * Each lookup fails with an exception if its id is missing from the tree or the view has a
 * different type, so the layout and the field types must stay in step. unbind clears every field
 * and may run only once per binding.
 */
package com.talvedor.learningplatform.main.learn.answer_result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class AnswerResultActivity_ViewBinding implements Unbinder {
    private AnswerResultActivity target;

    public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
        // Searches the whole window's view tree, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerResultActivity_ViewBinding(AnswerResultActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error thrown when the lookup fails.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.c_layout_title = Utils.findRequiredViewAsType(source, R.id.c_layout_title, "field 'c_layout_title'", ConstraintLayout.class);
        target.tv_all_result = Utils.findRequiredViewAsType(source, R.id.tv_all_result, "field 'tv_all_result'", TextView.class);
        target.tv_error_result = Utils.findRequiredViewAsType(source, R.id.tv_error_result, "field 'tv_error_result'", TextView.class);
        target.rv_check_answer = Utils.findRequiredViewAsType(source, R.id.rv_check_answer, "field 'rv_check_answer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnswerResultActivity target = this.target;
        // A second unbind finds target already null and throws, so a binding can be released once
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first keeps the binding from holding the activity once it
        // is released.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.c_layout_title = null;
        target.tv_all_result = null;
        target.tv_error_result = null;
        target.rv_check_answer = null;
    }
}
