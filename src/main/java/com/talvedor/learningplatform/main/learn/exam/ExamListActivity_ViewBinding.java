/*
 * Connects ExamListActivity's view fields to the views with the matching ids, and clears them
 * again. The one-argument constructor searches the activity's window decor view. unbind nulls
 * every bound field and can run only once.
 */
package com.talvedor.learningplatform.main.learn.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;

public class ExamListActivity_ViewBinding implements Unbinder {
    private ExamListActivity target;

    public ExamListActivity_ViewBinding(ExamListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamListActivity_ViewBinding(ExamListActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, and the
        // quoted field name labels that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExamListActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target was nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.et_search = null;
        target.iv_clear = null;
        target.rv_home = null;
    }
}
