/*
 * Binds a goods order to a list row in three independent passes: the buyer's name and avatar, a
 * status label, and a goods block. Each pass reads only the order and the holder. The status label
 * uses its own set of codes: orderStatus, cancelStatus and goodsType combine to choose the text.
 * goodsType 4 orders also show an order number and a type and service summary. Image loading and
 * the current activity come from BaseViewHelper.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.order.OrderGoodsDetail;

/**
 * Built from the application object rather than an Activity. Navigation therefore asks the app
 * manager for the current activity when a click happens.
 */
public class OrderItemViewHelper extends BaseViewHelper {

    public OrderItemViewHelper(WEApplication context) {
        super(context);
    }

    public void updateView(BaseViewHolder holder, final TosGoodsOrder order) {
        updateUserView(holder, order.getUser());
        setOrderStatus(holder, order);
        updateGoodsLayout(holder, order);
    }

    /**
     * With no user, this returns before touching the views, so a reused holder keeps whatever name
     * and avatar it showed before.
     */
    private void updateUserView(BaseViewHolder holder, final TosUser user) {
        if (user == null) return;
        holder.setText(R.id.tv_user_name, user.getNickname());
        ImageView iv_user_head_img = holder.getView(R.id.iv_user_head_img);
        loadImage(user.getAvator(), iv_user_head_img);
        ((View)iv_user_head_img.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goCommonHomePage(mApplication.getAppComponent().appManager().getCurrentActivity(), user.getId(), 1);
            }
        });
    }

    /**
     * The label is hidden first, and only a matched code shows it again. Any order status not
     * listed, and any cancel status outside 1 to 4 for statuses 2 and 3, ends hidden.
     */
    private void setOrderStatus(BaseViewHolder holder, TosGoodsOrder order) {
        holder.setVisible(R.id.tv_order_status, false);
        if (order.getOrderStatus() == -1) {//已取消
            holder.setVisible(R.id.tv_order_status, true);
            holder.setText(R.id.tv_order_status, "已取消");
        } else if (order.getOrderStatus() == 1) {//待支付
            holder.setVisible(R.id.tv_order_status, true);
            holder.setText(R.id.tv_order_status, "待支付");
        } else if (order.getOrderStatus() == 2) {//待发货
            holder.setVisible(R.id.tv_order_status, true);
            // For statuses 2 and 3, the cancel status decides. 3 shows refunding, 4 shows
            // refunded, and 1 or 2 shows "维修中" for goodsType 4 or the normal waiting text
            // otherwise. For example, status 3 with cancel status 1 shows "维修中" at goodsType 4 and
            // "待收货" at goodsType 1.
            if (order.getCancelStatus() == 3) {
                holder.setText(R.id.tv_order_status, "退款中");
            } else if (order.getCancelStatus() == 1) {
                if (order.getGoodsType() == 4) {
                    holder.setText(R.id.tv_order_status, "维修中");
                } else
                    holder.setText(R.id.tv_order_status, "待发货");
            } else if (order.getCancelStatus() == 2) {
                if (order.getGoodsType() == 4) {
                    holder.setText(R.id.tv_order_status, "维修中");
                } else
                    holder.setText(R.id.tv_order_status, "待发货");
            } else if (order.getCancelStatus() == 4) {
                holder.setText(R.id.tv_order_status, "已退款");
            } else {
                holder.setVisible(R.id.tv_order_status, false);
            }
        } else if (order.getOrderStatus() == 3) {//待收货
            holder.setVisible(R.id.tv_order_status, true);
            if (order.getCancelStatus() == 3) {
                holder.setText(R.id.tv_order_status, "退款中");
            } else if (order.getCancelStatus() == 1) {
                if (order.getGoodsType() == 4) {
                    holder.setText(R.id.tv_order_status, "维修中");
                } else
                    holder.setText(R.id.tv_order_status, "待收货");
            } else if (order.getCancelStatus() == 2) {
                if (order.getGoodsType() == 4) {
                    holder.setText(R.id.tv_order_status, "维修中");
                } else
                    holder.setText(R.id.tv_order_status, "待收货");
            } else if (order.getCancelStatus() == 4) {
                holder.setText(R.id.tv_order_status, "已退款");
            } else {
                holder.setVisible(R.id.tv_order_status, false);
            }
        } else if (order.getOrderStatus() == 4) {//已收货
            holder.setVisible(R.id.tv_order_status, true);
            // Received goods of type 3 still await a review. Every other type counts as finished.
            if (order.getGoodsType() == 3) {
                holder.setText(R.id.tv_order_status, "待评价");
            } else
                holder.setText(R.id.tv_order_status, "已完成");
        } else if (order.getOrderStatus() == 5) {//已评价
            holder.setVisible(R.id.tv_order_status, true);
            holder.setText(R.id.tv_order_status, "已完成");
        } else if (order.getOrderStatus() == 6) {//已完成退款
            holder.setVisible(R.id.tv_order_status, true);
            holder.setText(R.id.tv_order_status, "已退款");
        } else if (order.getOrderStatus() == 7) {//待接单
            // Statuses 7 and 8 only have a label for goodsType 4 orders. Every other type hides
            // it.
            if (order.getGoodsType() == 4) {
                holder.setVisible(R.id.tv_order_status, true);
                holder.setText(R.id.tv_order_status, "待接单");
            }else
                holder.setVisible(R.id.tv_order_status, false);

        } else if (order.getOrderStatus() == 8) {//已接单
            if (order.getGoodsType() == 4) {
                holder.setVisible(R.id.tv_order_status, true);
                holder.setText(R.id.tv_order_status, "已接单");
            } else
                holder.setVisible(R.id.tv_order_status, false);
        } else if (order.getOrderStatus() == 9) {//退款中
            holder.setVisible(R.id.tv_order_status, true);
            holder.setText(R.id.tv_order_status, "退款中");
        }
    }

    /**
     * With no goods detail, the whole goods block is left unchanged.
     */
    private void updateGoodsLayout(BaseViewHolder holder, final TosGoodsOrder order) {
        OrderGoodsDetail goods = order.getOrderGoods();
        if (goods != null) {//商品
            // The unit price is derived as the total price divided by the quantity, in double
            // arithmetic without rounding. A total of 100 for 4 items prints "¥ 25.0". A quantity
            // of zero yields Infinity, or NaN when the price is also zero.
            holder.setText(R.id.tv_order_price, "¥ " + goods.getPrice().doubleValue() / goods.getNum());
            holder.setText(R.id.tv_order_goods_number, "x" + goods.getNum());
            // The key name is shown only when the sku flag is 1. Otherwise the field is blanked,
            // so a recycled row does not keep old text.
            if (order.getSku() == 1) {
                holder.setText(R.id.tv_goods_classify, order.getKeyName());
            } else
                holder.setText(R.id.tv_goods_classify, "");
            ImageView iv_order_goods_img = holder.getView(R.id.iv_order_goods_img);
            loadImage(goods.getImage(), iv_order_goods_img);
            // goodsType 4 puts the order number in the title slot and shows a summary line. Every
            // other type puts the goods name there and hides and empties the summary.
            if (order.getGoodsType() == 4) {
                holder.setText(R.id.tv_order_number, "订单号: " + order.getOrderSn());
                holder.setVisible(R.id.tv_order_goods_model, true);
                StringBuffer buffer = new StringBuffer();
                if (goods.getGoodsTypeName() != null) {//类型
                    buffer.append("类型: ");
                    buffer.append(goods.getGoodsTypeName());
                }
                // The newline is added only when a type line exists. A type name X with service
                // type 2 therefore gives "类型: X\n服务: 维修", and a missing name gives just "服务: 维修".
                if (buffer.length() > 0) {
                    buffer.append("\n");
                }
                // Only service type 1 counts as installation. Every other value, including 0, is
                // shown as repair.
                if (order.getServiceType() == 1) {//1:安装  2:维修
                    buffer.append("服务: ");
                    buffer.append("安装");
                } else {
                    buffer.append("服务: ");
                    buffer.append("维修");
                }

                holder.setText(R.id.tv_order_goods_model, buffer.toString());
            } else {
                holder.setText(R.id.tv_order_number, goods.getGoodsName());
                holder.setVisible(R.id.tv_order_goods_model, false);
                holder.setText(R.id.tv_order_goods_model, "");
            }
            ((View) iv_order_goods_img.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goOrderDetailPage(getCurrentActivity(), order.getId(), order.getOrderDetailUrl(), 4, order.getOrderSn(), 0);
                }
            });
        }

    }
}
