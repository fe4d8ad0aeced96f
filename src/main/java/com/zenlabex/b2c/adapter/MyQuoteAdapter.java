/*
 * Lists the user's bids with a status icon and text, and runs a per-row countdown for bids still
 * in progress. Each countdown is the item's interval time minus the time elapsed since
 * mRefreshTime, which the caller sets through setRefreshTime. Timers are tracked both on the item
 * and in a map keyed by the status view, so a recycled row stops its old timer before binding a
 * new one. cancelAllTimer stops every timer held in that map.
 */
package com.zenlabex.b2c.adapter;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeCountUtils;
import com.zenlabex.b2c.mvp.model.entity.MyQuoteBean;

import java.util.List;

/**
 * 我的竞价
 */

public class MyQuoteAdapter extends BaseQuickAdapter<MyQuoteBean> {
    private List<MyQuoteBean> mList;
    /**
     * Keyed by the status TextView's hashCode, giving one entry per view holder; binding a
     * recycled view replaces its previous entry.
     */
    private SparseArray<TimeCountUtils> mTimerArray;
    /**
     * The reference point, in milliseconds, from which the intervalTime values are counted; it
     * stays 0 until setRefreshTime is called.
     */
    private long mRefreshTime;

    public void setRefreshTime(long refreshTime) {
        mRefreshTime = refreshTime;
    }

    public MyQuoteAdapter(int layoutResId, List<MyQuoteBean> data) {
        super(layoutResId, data);
        mList = data;
        mTimerArray = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuoteBean item) {
        // Stops the countdown still bound to this recycled view, which may belong to another item,
        // so the old countdown stops writing into the view.
        TimeCountUtils rowTimer = mTimerArray.get(helper.getView(R.id.tv_status).hashCode());
        if (rowTimer != null) {
            rowTimer.cancel();
        }
        // Also stops the item's own timer, which may still be running in a different row.
        if (item.getTimer() != null) {
            item.getTimer().cancel();
            item.setTimer(null);
        }
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Bidding type 1 means in progress, 2 succeeded and 3 failed; any other value leaves the
        // icon and text as the recycled view had them.
        if (item.getBiddingType() == 1) {
            ivStatus.setImageResource(R.mipmap.my_quote_process);
        } else if (item.getBiddingType() == 2) {
            ivStatus.setImageResource(R.mipmap.my_quote_success);
        } else if (item.getBiddingType() == 3) {
            ivStatus.setImageResource(R.mipmap.my_quote_failure);
        }
        TextView tvStatus = helper.getView(R.id.tv_status);
        if (item.getBiddingType() == 1) {
            //计算当前时间与商品的刷新时间的距离
            long timeDiffer = TimeUtils.getNowTimeMills() - mRefreshTime;
            //竞标倒计时时长
            long timeCount = item.getIntervalTime() - timeDiffer;
            if (timeCount > 0) {
                item.setTimer(new TimeCountUtils(timeCount, 1000, "竞价结束", "", tvStatus));
                item.getTimer().start();
                mTimerArray.put(tvStatus.hashCode(), item.getTimer());
            } else {
                // The countdown has already run out, so the row shows a processing notice instead
                // of a timer.
                tvStatus.setText("系统处理中");
            }
        } else if (item.getBiddingType() == 2) {
            tvStatus.setText("竞价成功");
        } else if (item.getBiddingType() == 3) {
            tvStatus.setText("竞价失败");
        }
        helper.setText(R.id.tv_number, item.getBiddingNum() + "人竞价");
        helper.setText(R.id.tv_order, "订单号：" + item.getOrderSn());
        helper.setText(R.id.tv_address, "地址：" + item.getRepairAddress());
        helper.setText(R.id.tv_type, "类型：" + item.getGoodsTypeName());
        // Service type 0 is repair and 1 is installation; any other value keeps the previous text.
        if (item.getServiceType() == 0) {
            helper.setText(R.id.tv_service, "服务：维修");
        } else if (item.getServiceType() == 1) {
            helper.setText(R.id.tv_service, "服务：安装");
        }
        helper.setText(R.id.tv_price, "¥" + item.getMineBidding());
        Glide.with(mContext).load(item.getImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));//加载图片
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    public void cancelAllTimer() {
        // Cancelled timers stay in the map after this loop.
        for (int i = 0; i < mTimerArray.size(); i++) {
            TimeCountUtils timer = mTimerArray.get(mTimerArray.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
