/*
 * Shows TosUserFeedback items through the arms DefaultAdapter. Every row, whatever its view type,
 * inflates item_mine_feedback_layout and is bound by a MineFeedbackHolder built on that view.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;
import com.zenlabex.b2c.mvp.ui.holder.MineFeedbackHolder;

import java.util.List;

public class MineFeedbackAdapter extends DefaultAdapter<TosUserFeedback> {

    public MineFeedbackAdapter(List<TosUserFeedback> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<TosUserFeedback> getHolder(View v, int viewType) {
        return new MineFeedbackHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mine_feedback_layout;
    }
}
