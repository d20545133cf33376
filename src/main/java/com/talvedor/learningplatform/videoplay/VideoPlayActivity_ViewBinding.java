/*
 * Butter Knife binding for VideoPlayActivity. The constructor looks up the four annotated views
 * under a root view and assigns them to the activity's package-visible fields. unbind nulls those
 * fields and drops the target.
 */
package com.talvedor.learningplatform.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.video.ExoVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // The default search root is the window's decor view, so this only finds the views after
        // the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.playView = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'playView'", ExoVideoView.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.view_bottom = null;
        target.playView = null;
    }
}
