/*
 * Reads a MessageBean from the launching intent and maps its notice type onto the detail screen:
 * an icon, a type label, which time to show, and whether the second time row is visible. The
 * constructor fetches the bean and closes the activity when it is absent. setAdapter then fills
 * the views, and setOnListener makes the back icon finish the activity.
 */
package com.talvedor.learningplatform.main.my.message.detail;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.main.my.message.bean.MessageBean;

public class MessageDetailPresenter extends BasePresenter {
    MessageDetailActivity mContext;
    MessageBean data;
    public MessageDetailPresenter(Activity activity) {
        super(activity);
        mContext = (MessageDetailActivity) activity;
        // A missing extra yields null, which leads to finish below. The object is cast to
        // MessageBean without a type check.
        data = (MessageBean) activity.getIntent().getSerializableExtra("data");
        if (data == null){
            activity.finish();
        }
    }

    @Override
    public void setAdapter() {
        // finish only schedules closing, so the activity still calls this method afterwards. This
        // guard keeps a null bean from being read.
        if (data == null){
            return;
        }
        // Types are compared as the strings "1", "0" and "2". For any other value, or null, no
        // branch runs and only the publisher and content below are set.
        if ("1".equals(data.getNoticeType())){
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_message_detail1)).into(mContext.iv_notice_type);
            mContext.tv_notice_type.setText("学习");
            mContext.tv_time_title.setText("发布时间：");
            mContext.tv_time.setText(data.getCreateTime());
            mContext.ll_effective_time.setVisibility(View.VISIBLE);
            mContext.tv_effective_title.setText("考试时间：");
            mContext.tv_effective_time.setText(data.getTestTime());
        }else if ("0".equals(data.getNoticeType())){
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_message_detail2)).into(mContext.iv_notice_type);
            mContext.tv_notice_type.setText("公告");
            mContext.tv_time_title.setText("发布时间：");
            mContext.tv_time.setText(data.getCreateTime());
            mContext.ll_effective_time.setVisibility(View.VISIBLE);
            mContext.tv_effective_title.setText("有效时间：");
            mContext.tv_effective_time.setText(data.getBeginTime() + " — " + data.getEndTime());
        }else if ("2".equals(data.getNoticeType())){
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.icon_message_detail3)).into(mContext.iv_notice_type);
            mContext.tv_notice_type.setText("共享专区");
            mContext.tv_time_title.setText("审核时间：");
            mContext.tv_time.setText(data.getCheckTime());
            mContext.ll_effective_time.setVisibility(View.GONE);
        }
        // Appending an empty string turns the value into a String, so a null value becomes the
        // text null.
        mContext.tv_submit_user.setText(data.getPublisher() + "");
        mContext.tv_content.setText(data.getNoticeContent() + "");
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> {
            mContext.finish();
        });
    }
}
