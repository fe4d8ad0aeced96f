/*
 * Binds orders that ran past an appointed or verification time. Each row shows the user's avatar
 * and nickname, a status label, the goods image and type, the order number, the service kind, the
 * amount, the quantity, the date and the overdue span. getUser and getOrderGoods are dereferenced
 * directly, so each order must carry both.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 服务延期
 */

public class ServiceDelayAdapter extends BaseQuickAdapter<TosGoodsOrder> {

    private List<TosGoodsOrder> mList;

    public ServiceDelayAdapter(int layoutResId, List<TosGoodsOrder> data) {
        super(layoutResId, data);

        mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, TosGoodsOrder item) {

        ImageView avatar = baseViewHolder.getView(R.id.civ_avatar);
        Glide.with(mContext).load(item.getUser().getAvator()).asBitmap().into(avatar);
        baseViewHolder.setText(R.id.tv_nickname, item.getUser().getNickname());

        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
        // Status codes are grouped into five labels; for example, 2, 3 and 4 all read as in
        // repair. A code matching none of them leaves tv_status unchanged.
        if (item.getOrderStatus() == 8) {
            tvStatus.setText("已接单");
        } else if (item.getOrderStatus() == 2 ||
                item.getOrderStatus() == 3 ||
                item.getOrderStatus() == 4) {
            tvStatus.setText("维修中");
        } else if (item.getOrderStatus() == 16) {
            tvStatus.setText("待验收");
        } else if (item.getOrderStatus() == 1 ||
                item.getOrderStatus() == 17) {
            tvStatus.setText("待结算");
        } else if (item.getOrderStatus() == 5 ||
                item.getOrderStatus() == 9 ||
                item.getOrderStatus() == 10) {
            tvStatus.setText("已完成");
        }

        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getOrderGoods().getImage()).asBitmap().into(imageView);
        baseViewHolder.setText(R.id.tv_order, "订单号：" + item.getOrderSn());
        baseViewHolder.setText(R.id.tv_type, "类型：" + item.getOrderGoods().getGoodsTypeName());

        TextView tvService = baseViewHolder.getView(R.id.tv_service);
        // Service type 0 reads as repair and 1 as installation; other values leave tv_service
        // unchanged.
        if (item.getServiceType() == 0) {
            tvService.setText("服务：维修");
        } else if (item.getServiceType() == 1) {
            tvService.setText("服务：安装");
        }

        // The amount goes through doubleValue before becoming a BigDecimal again, then is rounded
        // half up to two places with trailing zeros dropped, so 58.00 shows as 58. tv_amount below
        // repeats the same figure.
        baseViewHolder.setText(R.id.tv_price, "¥" + BigDecimal.valueOf(item.getOrderAmount().doubleValue()).setScale(2,
                BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        baseViewHolder.setText(R.id.tv_number, "x" + item.getOrderGoods().getNum());
        // updateTime is parsed to milliseconds and reformatted as year-month-day.
        baseViewHolder.setText(R.id.tv_time, TimeUtils.millis2String(TimeUtils.string2Millis(item.getUpdateTime()),
                "yyyy-MM-dd"));
        baseViewHolder.setText(R.id.tv_amount, "¥" + BigDecimal.valueOf(item.getOrderAmount().doubleValue()).setScale(2,
                BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        TextView tvDelay = baseViewHolder.getView(R.id.tv_delay);
        // Made visible first, because a holder reused from a row with no delay may still have it
        // GONE.
        tvDelay.setVisibility(View.VISIBLE);
        // Appointment lateness takes priority when it is non-zero. Verification lateness shows
        // only when the appointment value is zero, and with both zero the line is hidden. The span
        // is formatted by ConvertUtils with precision 3.
        if (0 != item.getAppointLate()) {
            tvDelay.setText("超过指定时间：" + ConvertUtils.millis2FitTimeSpan(item.getAppointLate(), 3));
        } else if (0 != item.getVerificationLate()) {
            tvDelay.setText("超过指定时间：" + ConvertUtils.millis2FitTimeSpan(item.getVerificationLate(), 3));
        } else {
            tvDelay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the items in mList plus header and footer views.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }
}
