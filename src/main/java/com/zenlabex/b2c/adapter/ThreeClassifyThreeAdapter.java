/*
 * Binds a third-level category cell. The item is marked chosen when its id is a key in the static
 * classify array on ThreeClassifyActivity, and chosen cells are drawn white on red while the rest
 * are gray on light gray.
 */
package com.zenlabex.b2c.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ThreeClassifyBean;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;

import java.util.List;

public class ThreeClassifyThreeAdapter extends BaseQuickAdapter<ThreeClassifyBean> {
    public ThreeClassifyThreeAdapter(int layoutResId, List<ThreeClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeClassifyBean item) {
        TextView tv_classify = helper.getView(R.id.tv_classify);
        tv_classify.setText(item.getName());

        // Example: if the array has keys 12 and 40, an item with id 40 is marked chosen. The loop
        // only ever sets the flag to true, so a flag that is already set stays set even when its
        // id is no longer in the array.
        if (ThreeClassifyActivity.mClassifyArray != null && ThreeClassifyActivity.mClassifyArray.size() > 0) {
            for (int i = 0; i < ThreeClassifyActivity.mClassifyArray.size(); i++) {
                if (item.getId() == ThreeClassifyActivity.mClassifyArray.keyAt(i)) {
                    item.setChoose(true);
                }
            }
        }

        // Colours follow the flag as it stands after the lookup above.
        if (item.isChoose()) {
            tv_classify.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.color_EB4C43));
        } else {
            tv_classify.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_classify.setBackgroundColor(mContext.getResources().getColor(R.color.color_F2F2F2));
        }

    }
}
