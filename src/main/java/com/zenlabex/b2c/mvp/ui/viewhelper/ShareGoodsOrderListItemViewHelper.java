/*
 * Fills a read-only row for one shop order: update time, rounded total, a status label and a
 * nested grid of the order's items. The status rules match the editable order list: a pay status
 * of 3 comes first, then the order status, with paid orders split by shipping status. There are no
 * action buttons and no network calls. Navigation happens only from the cells inside the item
 * grid.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.adapter.ItemViewListener;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosOrder;
import com.zenlabex.b2c.mvp.model.entity.TosOrderItem;

import java.math.BigDecimal;

public class ShareGoodsOrderListItemViewHelper extends BaseItemHelper {
    public ShareGoodsOrderListItemViewHelper(Context context) {
        super(context);
    }

    /**
     * The label is hidden first so that a reused holder never shows the previous order's status.
     * No other view is reset.
     */
    public void updateView(final BaseViewHolder holder, final TosOrder order) {
        // The update time is shown exactly as the entity returns it, with no date reformatting.
        holder.setText(R.id.tv_time, order.getUpdateTime());
        // Rounds the total to two places and drops trailing zeros, so 7.10 shows as "¥7.1".
        holder.setText(R.id.tv_order_amount, "¥" + order.getPayment().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        holder.setVisible(R.id.tv_order_status, false);
        // A pay status of 3 overrides every order status and always shows "已退款".
        if (order.getPayStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已退款");
            holder.setVisible(R.id.tv_order_status, true);
        } else if (order.getOrderStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_order_status, true);
        } else if (order.getOrderStatus() == 1) {
            // A paid order with a shipping status other than 0, 1 or 2 leaves the label hidden.
            if (order.getShippingStatus() == 0) {
                holder.setText(R.id.tv_order_status, "待发货");
                holder.setVisible(R.id.tv_order_status, true);
            } else if (order.getShippingStatus() == 1) {
                holder.setText(R.id.tv_order_status, "待收货");
                holder.setVisible(R.id.tv_order_status, true);
            } else if (order.getShippingStatus() == 2) {
                holder.setText(R.id.tv_order_status, "已收货");
                holder.setVisible(R.id.tv_order_status, true);
            }
        } else if (order.getOrderStatus() == 2) {
            holder.setText(R.id.tv_order_status, "交易成功");
            holder.setVisible(R.id.tv_order_status, true);
        } else if (order.getOrderStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_order_status, true);
        }
        updateGoodsList(holder, order);
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Builds a new ArtAdapter on every bind. getView inflates a fresh cell per item and ignores
     * convertView.
     */
    private void updateGoodsList(BaseViewHolder holder, final TosOrder order) {
        ArtAdapter adapter = new ArtAdapter(_context, order.getOrderItemList(), new ItemViewListener() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent, Object obj) {
                                View view = LayoutInflater.from(_context).inflate(R.layout.item_goods_order_list_goods, null);
                final TosOrderItem item = (TosOrderItem) obj;
                ImageView iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
                Glide.with(_context).load(item.getImagePath()).into(iv_goods_img);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_sku = (TextView) view.findViewById(R.id.tv_sku);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                tv_title.setText(item.getGoodsTitle());
                // Item prices use the same rounding as the row total.
                tv_price.setText("¥" + item.getGoodsPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                tv_sku.setText(item.getSku());
                tv_num.setText("x" + item.getGoodsNum());
                // The image opens the goods page. Tapping anywhere else in the cell opens the
                // order detail page.
                iv_goods_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goGoodsDetailPage(_context, item.getGoodsId());
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goGoodsOrderDetail(_context, order.getId());
                    }
                });
                return view;
            }
        });
        holder.setAdapter(R.id.grid_view, adapter);
    }

}
