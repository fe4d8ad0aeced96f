/*
 * Binds one shop order to a list row: formatted amount and date, a status label picked from the
 * pay, order and shipping codes, up to two action buttons, and a nested grid of the order's items.
 * Each action button opens a confirmation popup, and confirming it posts a request through
 * doHttpRequest with a request code: 1 is delete, 2 is cancel and 3 is confirm receipt. The reply
 * arrives later in onSucceed, which dispatches on that code. For that reason the click handler
 * first stores the row's holder and order in two fields. onSucceed then changes that order and
 * either redraws the row or passes the order to the owning fragment.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.app.Activity;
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
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosOrder;
import com.zenlabex.b2c.mvp.model.entity.TosOrderItem;
import com.zenlabex.b2c.mvp.ui.fragment.GoodsOrderListFragment;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;

/**
 * _context, doHttpRequest and the onSucceed being overridden are not declared here, so they come
 * from BaseItemHelper.
 */
public class GoodsOrderListItemViewHelper extends BaseItemHelper {

    /**
     * Receives the deleted order after a successful delete, so that the list, not this helper,
     * deals with the row.
     */
    private GoodsOrderListFragment mGoodsOrderListFragment;

    public GoodsOrderListItemViewHelper(Context context, GoodsOrderListFragment goodsOrderListFragment) {
        super(context);
        mGoodsOrderListFragment = goodsOrderListFragment;
    }

    /**
     * These hold the row and order of the last action clicked, and onSucceed reads them. A second
     * action clicked before the first reply arrives overwrites them, so the first reply is then
     * applied to the second row.
     */
    private BaseViewHolder mBaseViewHolder;
    private TosOrder mTosOrder;

    public void updateView(final BaseViewHolder holder, final TosOrder order) {
        // They are set only inside the button click handlers.
        // Rounds to two places, then drops trailing zeros. For example, 12.5 becomes "¥12.5",
        // 10.00 becomes "¥10" and 3.456 becomes "¥3.46".
        holder.setText(R.id.tv_order_amount, "¥" + order.getPayment().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        // Converts the creation time string from the time_19 pattern to the time_10 pattern
        // through TimeUtil.
        holder.setText(R.id.tv_create_time, TimeUtil.getStringDate(order.getCreateTime(), TimeUtil.format.time_19, TimeUtil.format.time_10));
        // The label and both buttons are hidden first because a holder can be rebound, by
        // recycling or by onSucceed calling updateView again. Without this, a row would keep the
        // buttons of the state it showed before.
        holder.setVisible(R.id.tv_order_status, false);
        holder.setVisible(R.id.tv_btn_1, false);
        holder.setVisible(R.id.tv_btn_2, false);
        // The refund check comes before every order-status branch, so a refunded order shows only
        // "已退款" and no buttons, whatever its order status.
        if (order.getPayStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已退款");
            holder.setVisible(R.id.tv_order_status, true);
        } else if (order.getOrderStatus() == 0) {//待付款
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_order_status, true);
            // An unpaid order gets two buttons: pay, in the filled style 1, and cancel, in the
            // grey style 2.
            setOperationButton(holder, R.id.tv_btn_1, "去支付", 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goPayPage needs an Activity, so this helper must be built with an Activity
                    // context or this cast throws a ClassCastException.
                    Navigation.goPayPage((Activity) _context, order.getId());
                }
            });
            setOperationButton(holder, R.id.tv_btn_2, "取 消", 2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are stored before the dialog opens, because the matching onSucceed
                    // branch edits mTosOrder and redraws mBaseViewHolder.
                    mBaseViewHolder = holder;
                    mTosOrder = order;
                    cancelOrder(v, order.getId());
                }
            });


        } else if (order.getOrderStatus() == 1) {//已付款
            // A paid order offers an action only while shipped, shipping status 1. A shipping
            // status other than 0, 1 or 2 leaves the label hidden.
            if (order.getShippingStatus() == 0) {//未发货
                holder.setText(R.id.tv_order_status, "待发货");
                holder.setVisible(R.id.tv_order_status, true);
            } else if (order.getShippingStatus() == 1) {//已发货
                holder.setText(R.id.tv_order_status, "待收货");
                holder.setVisible(R.id.tv_order_status, true);
                setOperationButton(holder, R.id.tv_btn_1, "确认收货", 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaseViewHolder = holder;
                        mTosOrder = order;
                        confirmReceipt(v, order.getId());
                    }
                });
            } else if (order.getShippingStatus() == 2) {//已收货
                holder.setText(R.id.tv_order_status, "已收货");
                holder.setVisible(R.id.tv_order_status, true);
            }
        } else if (order.getOrderStatus() == 2) {
            holder.setText(R.id.tv_order_status, "交易成功");
            holder.setVisible(R.id.tv_order_status, true);
        } else if (order.getOrderStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_order_status, true);
            // A cancelled order reuses slot tv_btn_1 for delete in the grey style. tv_btn_2 stays
            // hidden.
            setOperationButton(holder, R.id.tv_btn_1, "删 除", 2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseViewHolder = holder;
                    mTosOrder = order;
                    deletedOrder(v, order.getId());
                }
            });
        }
        // The item grid is rebuilt on every bind, including the rebinds triggered from onSucceed.
        updateGoodsList(holder, order);
        // A tap anywhere on the row opens the order detail page.
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goGoodsOrderDetail(_context, order.getId());
            }
        });

    }

    /**
     * Builds a new ArtAdapter over the order's item list on every call. getView inflates a fresh
     * cell for each item and ignores convertView.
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
                // Uses the same two-place rounding as the order total.
                tv_price.setText("¥" + item.getGoodsPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                tv_sku.setText(item.getSku());
                // The quantity is prefixed with x, so 2 shows as "x2".
                tv_num.setText("x" + item.getGoodsNum());
                // Tapping the image opens the goods page. Tapping anywhere else in the cell opens
                // the whole order's detail.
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

    /**
     * Shows the button, sets its text and handler, then styles it. Type 1 gets the
     * bg_btn_all_radius_4dp background with white text. Any other type gets the invalid_2
     * background with grey text.
     */
    private void setOperationButton(BaseViewHolder holder, int viewId, String text, int type, View.OnClickListener onClickListener) {
        holder.setText(viewId, text);
        holder.setVisible(viewId, true);
        holder.setOnClickListener(viewId, onClickListener);
        TextView textView = holder.getView(viewId);
        if (type == 1) {
            textView.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp);
            textView.setTextColor(0xFFFFFFFF);
        } else {
            textView.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp_invalid_2);
            textView.setTextColor(0xFF999999);

        }
    }


    /**
     * Only the right-hand confirm button sends the request. The left button is passed no listener.
     */
    private void confirmReceipt(View view, final int orderId) {
        TosPopupDialog.newInstance(_context)
                .setTitle("提示")
                .setMsg("是否确认收货？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postConfirmReceipt(orderId);
                    }
                })
                .showAtCenter(view);

    }

    private void deletedOrder(View view, final int orderId) {
        TosPopupDialog.newInstance(_context)
                .setTitle("提示")
                .setMsg("是否确定要删除订单？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postDeletedOrder(orderId);
                    }
                })
                .showAtCenter(view);
    }

    private void cancelOrder(View view, final int orderId) {
        TosPopupDialog.newInstance(_context)
                .setTitle("提示")
                .setMsg("是否确定要取消订单？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postCancelOrder(orderId);
                    }
                })
                .showAtCenter(view);
    }

    /**
     * Each post method tags its request with the code that onSucceed switches on: 3 here, 1 for
     * delete, 2 for cancel.
     */
    public void postConfirmReceipt(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postConfirmReceipt(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(3, request, false, false);
    }

    public void postDeletedOrder(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postDeletedOrder(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(1, request, false, false);
    }

    public void postCancelOrder(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCancelOrder(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * super runs first. Each branch changes state only when the response data's string form is
     * exactly "1"; any other data leaves the row as it was.
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        if (what == 1) {//删除
            if (baseEntity.data != null && "1".equals(baseEntity.data.toString())) {
                // A delete only flags the order and hands it to the fragment. It does not redraw
                // the row.
                mTosOrder.setDeleted(1);
                mGoodsOrderListFragment.notifyDataSetChanged(mTosOrder);
            }
        } else if (what == 2) {//取消
            if (baseEntity.data != null && "1".equals(baseEntity.data.toString())) {
                // Cancel sets order status 3 and rebinds, so the row shows "已取消" and a single
                // delete button.
                mTosOrder.setOrderStatus(3);
                updateView(mBaseViewHolder, mTosOrder);
            }
        } else if (what == 3) {//确定收货
            if (baseEntity.data != null && "1".equals(baseEntity.data.toString())) {
                // Confirm receipt sets order status 2 and shipping status 2. The rebind then shows
                // "交易成功" with both buttons hidden, because status 2 adds none.
                mTosOrder.setOrderStatus(2);//交易成功
                mTosOrder.setShippingStatus(2);//已收货
                updateView(mBaseViewHolder, mTosOrder);
            }
        }

    }
}
