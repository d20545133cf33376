/*
 * Screen that plays one hospital video. initData reads the Serializable HospitalVideoBean passed
 * under the "data" extra and closes the screen with a toast if it is absent. Otherwise it shows
 * the back button, title and bottom view, then builds a VideoPlayPresenter and calls setAdapter,
 * setOnListener and seeVideo in that order. The presenter reaches into the bound view fields and
 * reads the bean back through getHospitalVideoBean, so those fields must be bound before initData
 * runs.
 */
package com.talvedor.learningplatform.videoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseActivity;
import com.talvedor.learningplatform.help.StatusBarUtil;
import com.talvedor.learningplatform.main.learn.professional_promotion.bean.HospitalVideoBean;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.video.ExoVideoView;

public class VideoPlayActivity extends BaseActivity {

    @Override
    public int getLayId() {
        return R.layout.activity_video_play;
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.exo_play)
    ExoVideoView playView;
    @BindView(R.id.view_bottom)
    View view_bottom;
    VideoPlayPresenter mPresenter;

    private HospitalVideoBean bean;

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.color_white);
        // 获取 HospitalVideoBean 对象, 必须实现 Serializable 接口
        // 序列化的 HospitalVideoBean 对象
        bean = (HospitalVideoBean) mContext.getIntent()
                .getSerializableExtra("data");
        // 判断数据是否为空
        if (bean == null) {
            ToastUtil.toastCenter(mContext, "没有获取到数据！");
            mContext.finish();
            // Returning here stops the setup below, which would dereference the null bean.
            return;
        }
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(bean.getVideoName());
        view_bottom.setVisibility(View.VISIBLE);
        mPresenter = new VideoPlayPresenter(mContext);
        // setAdapter must come before seeVideo, because the request callback uses the title view
        // and cache proxy it creates.
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        mPresenter.seeVideo(bean);
    }

    /**
     * The presenter's success callback uses this to write the resolved playback URL back onto the
     * bean.
     */
    public HospitalVideoBean getHospitalVideoBean() {
        return bean;
    }

}
