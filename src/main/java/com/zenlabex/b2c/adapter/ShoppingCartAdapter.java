/*
 * Binds shopping cart rows (image, name, rounded price, SKU, an optional struck-through reference
 * price, quantity, selection icon) and wires a plus and minus quantity stepper. Each stepper tap
 * checks bounds on the device, with a minimum of 1 and a maximum of storeCount, and then POSTs the
 * new quantity. The row and that quantity travel in the request tag, and only a "200" reply writes
 * the quantity into the row, redraws the list and calls OnUpdateCartGoodsListener. Selection and
 * picture taps go through the base adapter's child-click handling, and SKU taps pass the row
 * position to OnAttributeClickListener. Offline checks, failures and non-200 replies leave the
 * shown quantity as it was.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ShoppingCartBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartBean> implements HttpListener<BaseEntity> {
    /**
     * Row of the last stepper tap; onSucceed overwrites it from the request tag before applying
     * the result.
     */
    private ShoppingCartBean mShoppingCartBean;
    private OnUpdateCartGoodsListener mOnUpdateCartGoodsListener;
    private OnAttributeClickListener mOnAttributeClickListener;
    /**
     * 0 for the minus button and 1 for the plus button.
     */
    private int mClickType;
    /**
     * Quantity sent in the answered update request, taken with its row from the request's tag.
     */
    private int mRequestedGoodsNum;

    public ShoppingCartAdapter(int layoutResId, List<ShoppingCartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ShoppingCartBean shoppingCartBean) {
        // 图片
        Glide.with(mContext).load(shoppingCartBean.getGoodsImage()).asBitmap().into((ImageView) baseViewHolder.getView(R.id.iv_picture));
        // 名称
        baseViewHolder.setText(R.id.tv_title, shoppingCartBean.getGoodsName());
        // 价格
        BigDecimal price = shoppingCartBean.getPrice();
        // Rounds half up to 2 decimals, then strips trailing zeros: 12.50 shows as "¥12.5" and
        // 10.00 as "¥10".
        baseViewHolder.setText(R.id.tv_price, "¥" + price.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        // 子条目
        baseViewHolder.setOnClickListener(R.id.iv_select, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.iv_picture, new OnItemChildClickListener());
        // 选择
        ImageView iv_select = baseViewHolder.getView(R.id.iv_select);
        if (shoppingCartBean.isSelect()) {
            iv_select.setImageResource(R.mipmap.shopping_cart_yes);
        } else {
            iv_select.setImageResource(R.mipmap.shopping_cart_no);
        }
        // 类型
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        if (shoppingCartBean.getSku() != null && shoppingCartBean.getSku().length() > 0) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(shoppingCartBean.getSku());
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a SKU
            // exists.
            tv_type.setVisibility(View.INVISIBLE);
        }
        // 属性点击
        baseViewHolder.setOnClickListener(R.id.tv_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAttributeClickListener != null) {
                    // The position is read at tap time rather than bind time, so it stays right
                    // after rows move.
                    mOnAttributeClickListener.onAttributeClick(baseViewHolder.getLayoutPosition());
                }

            }
        });
        // 原价
        TextView tv_original_price = baseViewHolder.getView(R.id.tv_original_price);
        tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The reference price shows only when it is strictly greater than the price; for example,
        // a price of 9.9 with a reference of 12 shows "¥12".
        if (shoppingCartBean.getOtherUserPrice() != null && shoppingCartBean.getOtherUserPrice().compareTo(shoppingCartBean.getPrice()) == 1) {
            tv_original_price.setVisibility(View.VISIBLE);
            BigDecimal otherUserPrice = shoppingCartBean.getOtherUserPrice();
            tv_original_price.setText("¥" + otherUserPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_original_price.setVisibility(View.INVISIBLE);
        }
        // 数量
        baseViewHolder.setText(R.id.tv_number_buy, String.valueOf(shoppingCartBean.getGoodsNum()));
        // -
        baseViewHolder.setOnClickListener(R.id.iv_number_min, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickType = 0;
                mShoppingCartBean = shoppingCartBean;
                // A quantity of 1 sends nothing, so the stepper cannot go below 1.
                if (mShoppingCartBean.getGoodsNum() > 1) {
                    postUpdateCartGoodsRequest(mShoppingCartBean.getId(), mShoppingCartBean.getGoodsId(), mShoppingCartBean.getGoodsNum() - 1);
                } else {
                    ToastUtils.showShortToast("至少选择" + mShoppingCartBean.getGoodsNum() + "件");
                }
            }
        });
        //+
        baseViewHolder.setOnClickListener(R.id.iv_number_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickType = 1;
                mShoppingCartBean = shoppingCartBean;
                // Plus is sent only while the quantity is below storeCount; for example, 5 of 5 in
                // stock only shows the toast.
                if (mShoppingCartBean.getGoodsNum() < mShoppingCartBean.getStoreCount()) {
                    postUpdateCartGoodsRequest(mShoppingCartBean.getId(), mShoppingCartBean.getGoodsId(), mShoppingCartBean.getGoodsNum() + 1);
                } else {
                    ToastUtils.showShortToast("至多选择" + mShoppingCartBean.getGoodsNum() + "件");
                }
            }
        });


    }

    // 更新购物车商品数量
    private void postUpdateCartGoodsRequest(int cartId, int goodsId, int goodsNum) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUpdateCartGoodsUrl(), RequestMethod.POST, BaseEntity.class);

        request.add("cartId", cartId);
        request.add("goodsId", goodsId);
        request.add("goodsNum", goodsNum);
        // onSucceed reads this tag as [row, Integer quantity] with casts, so the order and types
        // here must stay matched.
        request.setTag(new Object[]{mShoppingCartBean, goodsNum});

        doHttpRequest(1, request, false, false);
    }

    // 解析
    private void parseUpdateCartGoodsResult() {
        // Applies the quantity sent in the last request only after success, for the stepper
        // direction recorded by the last tap.
        if (mClickType == 0) {
            mShoppingCartBean.setGoodsNum(mRequestedGoodsNum);
        }
        if (mClickType == 1) {
            mShoppingCartBean.setGoodsNum(mRequestedGoodsNum);
        }

        // Runs after the row holds the confirmed quantity, so the listener sees the updated data.
        notifyDataSetChanged();
        if (mOnUpdateCartGoodsListener != null) {
            mOnUpdateCartGoodsListener.onUpdateCartGoods();
        }
    }

    // 发出 http 请求
    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Offline, nothing is sent and no callback follows, so the quantity stays unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        if (what == 1) {
            if ("200".equals(data.status)) {
                // The row and quantity come from the answered request itself, not from whichever
                // row was tapped last.
                Object[] tag = (Object[]) response.getTag();
                mShoppingCartBean = (ShoppingCartBean) tag[0];
                mRequestedGoodsNum = (Integer) tag[1];
                parseUpdateCartGoodsResult();
            } else {
                ToastUtils.showShortToast(data.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged; the user gets no toast and the quantity is not changed.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    // 更新购物车商品列表
    public interface OnUpdateCartGoodsListener {
        void onUpdateCartGoods();
    }

    // 属性点击
    public interface OnAttributeClickListener {
        void onAttributeClick(int position);
    }

    /**
     * Called after each confirmed quantity change; if it is left null, no notification is sent.
     */
    public void setOnUpdateCartGoodsListener(OnUpdateCartGoodsListener onUpdateCartGoodsListener) {
        this.mOnUpdateCartGoodsListener = onUpdateCartGoodsListener;
    }

    public void setOnAttributeClickListener(OnAttributeClickListener onAttributeClickListener) {
        this.mOnAttributeClickListener = onAttributeClickListener;
    }
}
