/*
 * Shows one row per confirmation step, with an icon and title colour for its state. A null upload
 * gives the base icon in gray, check status 2 gives the "not" icon in red, and anything else,
 * including an empty upload string, gives the "yes" icon in yellow.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;

import java.util.List;

public class SpotWorkAdapter extends BaseQuickAdapter<OrderConfirmBean> {

    public SpotWorkAdapter(int layoutResId, List<OrderConfirmBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean item) {
        ImageView iv_title = helper.getView(R.id.iv_title);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getFieldName());
        // The null check comes first, so a step without uploads is never styled as rejected,
        // whatever its check status.
        if (item.getUploadContents() == null) {
            iv_title.setImageResource(R.mipmap.spot_work_bas);
            TosUtils.setTextColor(mContext, tv_title, R.color.color_999999);
        } else if (item.getCheckStatus() == 2) {
            iv_title.setImageResource(R.mipmap.spot_work_not);
            TosUtils.setTextColor(mContext, tv_title, R.color.color_EB4C43);
        } else {
            iv_title.setImageResource(R.mipmap.spot_work_yes);
            TosUtils.setTextColor(mContext, tv_title, R.color.color_F8C00E);
        }
    }
}
