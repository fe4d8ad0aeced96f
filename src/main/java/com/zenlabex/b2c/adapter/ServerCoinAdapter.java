/*
 * Renders service coin vouchers: a value, a description, a title built from the limit and range
 * fields, a validity line and a status stamp. The status comes from the type given to the
 * constructor rather than from each bean, so every row in one adapter shares the same stamp and
 * background.
 */
package com.zenlabex.b2c.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ServerCoinBean;

import java.util.List;

/**
 * 服务币
 */

public class ServerCoinAdapter extends BaseQuickAdapter<ServerCoinBean> {

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private int mType;//0未使用 1已使用 2已失效

    public ServerCoinAdapter(int type, int layoutResId, List<ServerCoinBean> data) {
        super(layoutResId, data);

        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServerCoinBean serverCoinBean) {

        baseViewHolder.setText(R.id.tv_price, String.valueOf(serverCoinBean.getCoinValue()));
        baseViewHolder.setText(R.id.tv_content, serverCoinBean.getDescribes());

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // A needLimitValue of 0 picks a title from coinRange, and any range outside 0 to 3 falls
        // back to a generic title. A value of 1 builds a threshold title such as 满100减10 from
        // limitValue and coinValue. Any other value sets no title here.
        if (serverCoinBean.getNeedLimitValue() == 0) {//无限制
            if (serverCoinBean.getCoinRange() == 0) {
                tvTitle.setText("全场通用券");
            } else if (serverCoinBean.getCoinRange() == 1) {
                tvTitle.setText("限直营商品使用");
            } else if (serverCoinBean.getCoinRange() == 2) {
                tvTitle.setText("指定商品专享券");
            } else if (serverCoinBean.getCoinRange() == 3) {
                tvTitle.setText("维修专享券");
            } else {
                tvTitle.setText("其他券");
            }
        } else if (serverCoinBean.getNeedLimitValue() == 1) {//有限制
            //满0减0

            tvTitle.setText("满" + serverCoinBean.getLimitValue() + "减" + serverCoinBean.getCoinValue());
        }

        //使用时间
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        // Type 0 is shown as valid forever. Type 1 shows a range from updateTime formatted MM.dd
        // to deadline formatted MM.dd HH:mm, each parsed to milliseconds first. Other types set no
        // text here.
        if (serverCoinBean.getCoinType() == 0) {//永久有效
            tvTime.setText("使用时间：永久有效");
        } else if (serverCoinBean.getCoinType() == 1) {//有限时间
            //使用时间：03.10-04.20 17:00
            tvTime.setText("使用时间：" + TimeUtils.millis2String(TimeUtils.string2Millis(serverCoinBean.getUpdateTime()),
                    "MM.dd") + "-" + TimeUtils.millis2String(TimeUtils.string2Millis(serverCoinBean.getDeadline()),
                    "MM.dd HH:mm"));
        }

        TextView tvType = baseViewHolder.getView(R.id.tv_type);
        LinearLayout llBg = baseViewHolder.getView(R.id.ll_bg);
        if (mType == 0) {
            tvType.setText("");
            llBg.setBackgroundResource(R.mipmap.server_coin_red);
        } else if (mType == 1) {
            // The newlines put one character on each line, stacking the stamp vertically.
            tvType.setText("已\n使\n用");
            llBg.setBackgroundResource(R.mipmap.server_coin_gray);
        } else if (mType == 2) {
            tvType.setText("已\n失\n效");
            llBg.setBackgroundResource(R.mipmap.server_coin_gray);
        }
    }
}
