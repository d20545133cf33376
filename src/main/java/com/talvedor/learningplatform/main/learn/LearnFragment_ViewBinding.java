/*
 * Connects LearnFragment's four @BindView fields to views in its layout and clears them on unbind.
 * The constructor looks each view up by id and fails with an exception naming the field if a view
 * is absent or has another type. unbind may run only once.
 */
package com.talvedor.learningplatform.main.learn;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class LearnFragment_ViewBinding implements Unbinder {

    private LearnFragment target;

    public LearnFragment_ViewBinding(LearnFragment target, View view) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.tv_classify = Utils.findRequiredViewAsType(view, R.id.tv_classify, "field 'tv_classify'", TextView.class);

        target.rv_top_type = Utils.findRequiredViewAsType(view, R.id.rv_top_type, "field 'rv_top_type'", RecyclerView.class);
        target.rv_home = Utils.findRequiredViewAsType(view, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LearnFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_classify = null;

        target.rv_top_type = null;
        target.rv_home = null;
    }
}
