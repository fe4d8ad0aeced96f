/*
 * Shows one feedback entry's creation time and content text. Both views are assigned by
 * MineFeedbackHolder_ViewBinding before setData runs.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;

/**
 * 反馈信息
 */
public class MineFeedbackHolder extends BaseHolder<TosUserFeedback> {
    TextView tvFeedbackTime;
    TextView tvFeedbackContent;


    public MineFeedbackHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(TosUserFeedback data, int position) {
        // createTime is displayed exactly as it is stored, with no date formatting.
        tvFeedbackTime.setText(data.getCreateTime());
        tvFeedbackContent.setText(data.getContent());
    }
}
