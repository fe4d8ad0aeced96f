/*
 * Binds recommended courses with a cover image, a name and a learner count label built from the
 * user count.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;

import java.util.List;

public class CollegeRecommendAdapter extends BaseQuickAdapter<CollegeRecommendBean> {
    public CollegeRecommendAdapter(int layoutResId, List<CollegeRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeRecommendBean item) {
        Glide.with(mContext).load(item.getImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
        helper.setText(R.id.tv_title, item.getName());
        // The count is put before the suffix, so 35 shows as "35人已学习".
        helper.setText(R.id.tv_number, (item.getUserCount()) + "人已学习");
    }


}
