/*
 * Binds call-log entries to rows: an icon chosen by call type, a name, the number with its type in
 * brackets, and the timestamp.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallLogsBean;

import java.util.List;

public class AnyCallLogsAdapter extends BaseQuickAdapter<AnyCallLogsBean> {

    public AnyCallLogsAdapter(int layoutResId, List<AnyCallLogsBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallLogsBean bean) {
        ImageView ivType = baseViewHolder.getView(R.id.iv_type);
        // Type and name are compared with equals on the bean value, so a null type or name throws.
        // Types other than the two matched here get the color_common_null resource as their image.
        if (bean.getType().equals("呼入")) {
            ivType.setImageResource(R.mipmap.any_call_logs_ins);
        } else if (bean.getType().equals("呼出")) {
            ivType.setImageResource(R.mipmap.any_call_logs_out);
        } else {
            ivType.setImageResource(R.color.color_common_null);
        }

        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        // When the name is the unknown-contact placeholder, the phone number is shown in its
        // place.
        if (bean.getName().equals("未知联系人")) {
            tvName.setText(bean.getPhone());
        } else {
            tvName.setText(bean.getName());
        }

        // These two types color the name color_EB4C43 and every other type uses color_333333. This
        // check is separate from the icon choice, so rows of these two types also get the fallback
        // image.
        if (bean.getType().equals("未接") || bean.getType().equals("拒接")) {
            TosUtils.setTextColor(mContext, tvName, R.color.color_EB4C43);
        } else {
            TosUtils.setTextColor(mContext, tvName, R.color.color_333333);
        }

        // For phone P and type T, the second line reads P(T).
        baseViewHolder.setText(R.id.tv_phone, bean.getPhone() + "(" + bean.getType() + ")");

        baseViewHolder.setText(R.id.tv_timestamp, bean.getTimestamp());
    }
}
