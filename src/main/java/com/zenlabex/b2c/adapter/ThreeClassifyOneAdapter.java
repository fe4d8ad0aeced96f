/*
 * Binds a first-level category row with its name and a selection marker. The marker's colour comes
 * from the static classify type on ThreeClassifyActivity, and it is visible only when the item is
 * selected.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ThreeClassifyBean;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;

import java.util.List;

public class ThreeClassifyOneAdapter extends BaseQuickAdapter<ThreeClassifyBean> {
    public ThreeClassifyOneAdapter(int layoutResId, List<ThreeClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeClassifyBean item) {
        helper.setText(R.id.tv_classify, item.getName());
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Types 3 to 6 each pick a colour, with 4 and 6 sharing one. Any other value leaves the
        // recycled view's previous background.
        if (ThreeClassifyActivity.mClassifyType == 3) {
            iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_F8C00E));
        } else if (ThreeClassifyActivity.mClassifyType == 4) {
            iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_5EC683));
        } else if (ThreeClassifyActivity.mClassifyType == 5) {
            iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_EB4C43));
        } else if (ThreeClassifyActivity.mClassifyType == 6) {
            iv_select.setBackgroundColor(mContext.getResources().getColor(R.color.color_5EC683));
        }
        // INVISIBLE keeps the marker's space, so the row text does not shift when the selection
        // changes.
        if (item.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.INVISIBLE);
        }
    }
}
