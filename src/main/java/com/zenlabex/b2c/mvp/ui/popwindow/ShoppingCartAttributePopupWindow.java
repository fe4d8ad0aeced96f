/*
 * Shows a popup over the shopping cart for changing the options of one cart item and saving the
 * choice to the server. The constructor stores the cart item, builds the views, wires listeners
 * and then asks the server for the goods' option rows and price list. Both lists fill
 * asynchronously and the option adapter reads the same list object. Each tag pick updates a
 * position-to-id map. Once every row has a pick, the ids are joined into a key and matched against
 * the price list, which sets the shown price and stock and enables confirm. Confirm posts the
 * update, and on success the listener is told and the popup closes.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsDetailAttributeAdapter;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailAttributeBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailPriceBean;
import com.zenlabex.b2c.mvp.model.entity.ShoppingCartBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 购物车商品属性
 */
public class ShoppingCartAttributePopupWindow extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    private Activity mActivity;
    private Context mContext;
    private View mView;

    /**
     * Assigned by ButterKnife.bind in initView through the generated binding class, so these stay
     * null until initView has run.
     */
    ImageView iv_picture, iv_close;
    TextView tv_price, tv_retail_price, tv_number, tv_select, tv_confirm;
    RecyclerView rv_attribute;

    /**
     * The cart line being edited; it supplies the goods id, cart id, image, current price and the
     * quantity to keep.
     */
    private ShoppingCartBean mShoppingCartBean;
    private StringBuilder mClassifyBuilder;
    private String mClassifyString;
    /**
     * Maps an option row's adapter position to the id of the tag picked in that row; a row with
     * nothing picked has no entry.
     */
    private SparseIntArray mClassifyArray;

    /**
     * Shared by reference with mAttributeAdapter, so parseGoodsDetailAttributeResult fills it in
     * place and then only needs to notify the adapter.
     */
    private List<GoodsDetailAttributeBean> mAttributeList;
    private List<GoodsDetailPriceBean> mPriceList;
    /**
     * The price row that matched the last complete selection; confirm does nothing while it is
     * null.
     */
    private GoodsDetailPriceBean mPriceBean;
    private GoodsDetailAttributeAdapter mAttributeAdapter;

    private OnUpdateCartGoodsListener mOnUpdateCartGoodsListener;

    public ShoppingCartAttributePopupWindow(Activity activity, Context context, ShoppingCartBean shoppingCartBean) {
        // initData must run first because initView reads mShoppingCartBean and hands
        // mAttributeList to the adapter; initListener needs the bound views and the adapter that
        // initView creates.
        initData(activity, context, shoppingCartBean);
        initView();
        initListener();
        // 获取商品详情属性
        postGoodsDetailAttributeRequest(shoppingCartBean.getGoodsId());
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        initPopupListener();
        initAttributeListener();
    }

    private void initView() {
        // 初始化界面
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_goods_detail_attribute, null);
        ButterKnife.bind(this, mView);

        // 设置弹窗大小、动画和内容
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.PopupWindowAnimation);
        this.setContentView(mView);

        // 设置图片
        Glide.with(mContext).load(mShoppingCartBean.getGoodsImage()).asBitmap().into(iv_picture);
        // 设置价格
        tv_price.setText("¥" + mShoppingCartBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        // compareTo returning 1 means the other-user price is above the cart price, so the higher
        // figure is shown as a retail price; an equal or lower value hides it.
        if (mShoppingCartBean.getOtherUserPrice() != null && mShoppingCartBean.getOtherUserPrice().compareTo(mShoppingCartBean.getPrice()) == 1) {
            tv_retail_price.setVisibility(View.VISIBLE);
            tv_retail_price.setText("零售价¥" + mShoppingCartBean.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when
            // the line appears after a pick.
            tv_retail_price.setVisibility(View.INVISIBLE);
        }

        // 隐藏库存
        mView.findViewById(R.id.rl_number).setVisibility(View.GONE);

        // 初始化属性
        mAttributeAdapter = new GoodsDetailAttributeAdapter(R.layout.item_goods_detail_attribute, mAttributeList, mContext);
        rv_attribute.setAdapter(mAttributeAdapter);
        rv_attribute.setLayoutManager(new LinearLayoutManager(mContext));

    }

    private void initData(Activity activity, Context context, ShoppingCartBean shoppingCartBean) {
        this.mActivity = activity;
        this.mContext = context;
        this.mShoppingCartBean = shoppingCartBean;

        mClassifyArray = new SparseIntArray();
        mClassifyBuilder = new StringBuilder();

        mAttributeList = new ArrayList<>();
        mPriceList = new ArrayList<>();
    }

    private void initPopupListener() {
        // 设置弹窗可获取焦点、点击外部可关闭
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 点击属性区域上方的阴影部分时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the option area in the content view's coordinates; touches above it
                // land on the shaded strip.
                int height = v.findViewById(R.id.ll_attribute).getTop();
                int y = (int) event.getY();
                // Dismisses only on ACTION_UP above the option area, and returning true consumes
                // every touch the content view receives.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // 监听物理返回键
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts on ACTION_DOWN only, so the matching ACTION_UP does not dismiss a second
                // time.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //监听通过按下的键码来判断
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
                return false;
            }
        });

    }

    private void initAttributeListener() {
        mAttributeAdapter.setOnTagSelectedListener(new GoodsDetailAttributeAdapter.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int position, Set<Integer> integers) {
                // An emptied row removes its map entry and resets price, stock and selection text,
                // with confirm greyed and disabled until every row is picked again.
                if (integers.isEmpty()) {
                    mClassifyArray.delete(position);
                    tv_price.setText("¥ --");
                    tv_retail_price.setVisibility(View.INVISIBLE);
                    tv_number.setText("请选择");
                    tv_select.setText("请选择");
                    tv_confirm.setBackgroundResource(R.drawable.shape_common_gray_bg);
                    tv_confirm.setEnabled(false);
                } else {
                    // If the set holds more than one index, the id from the last one iterated
                    // stays, since each put overwrites the same position.
                    for (Integer integer : integers) {
                        int id = mAttributeList.get(position).getItemList().get(integer).getId();
                        mClassifyArray.put(position, id);
                    }
                }

                // 判断二个商品属性列表长度是否一致
                if (mClassifyArray.size() == mAttributeList.size()) {
                    mClassifyBuilder.delete(0, mClassifyBuilder.length());
                    for (int i = 0; i < mClassifyArray.size(); i++) {
                        // Joins the ids in row order; with row 0 set to id 12 and row 1 set to id
                        // 30 the builder holds "12,30," and the trailing comma is removed below.
                        mClassifyBuilder.append(mClassifyArray.get(i)).append(",");
                    }
                    mClassifyString = mClassifyBuilder.deleteCharAt(mClassifyBuilder.length() - 1).toString();
                    Log.i("Logger", "onTagSelected.mClassifyString: " + mClassifyString);
                    for (int i = 0; i < mPriceList.size(); i++) {
                        // 判断价格列表的key是否与搜集到的属性id一致
                        if (mClassifyString.equals(mPriceList.get(i).getKey())) {
                            mPriceBean = mPriceList.get(i);
                            // 设置商品价格、底半部分属性名
                            if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1 && mPriceBean.getServicePrice() != null) {
                                if (mPriceBean.getServicePrice().compareTo(mPriceBean.getPrice()) == -1) {
                                    tv_retail_price.setVisibility(View.VISIBLE);
                                } else {
                                    tv_retail_price.setVisibility(View.INVISIBLE);
                                }
                                tv_price.setText("¥" + mPriceBean.getServicePrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                                tv_retail_price.setText("零售价¥" + mPriceBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            } else {
                                tv_price.setText("¥" + mPriceBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                                tv_retail_price.setVisibility(View.INVISIBLE);
                            }
                            // Stock and the option names come from the matched price row.
                            tv_number.setText("剩余" + mPriceBean.getStoreCount() + "件");
                            tv_select.setText(mPriceBean.getKeyName());
                            tv_confirm.setBackgroundResource(R.drawable.shape_common_red_bg);
                            tv_confirm.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the whole host activity window to half opacity while the popup is shown through
        // this method; dismiss puts it back to 1.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float f) {
        // Changes the activity's window attributes, not the popup's, so the dim covers everything
        // behind the popup.
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = f;
        mActivity.getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Nothing happens on confirm until a complete selection has matched a price row.
                if (mShoppingCartBean != null && mPriceBean != null) {
                    // 判断库存是否充足
                    if (mPriceBean.getStoreCount() == 0) {
                        ToastUtils.showShortToast("该商品已售罄");
                        return;
                    }
                    // 修改购物车商品属性
                    if (mShoppingCartBean.getGoodsNum() > mPriceBean.getStoreCount()) {
                        postUpdateCartGoodsRequest(mShoppingCartBean.getId(), mShoppingCartBean.getGoodsId(), mPriceBean.getStoreCount(), mPriceBean.getId());
                    } else {
                        postUpdateCartGoodsRequest(mShoppingCartBean.getId(), mShoppingCartBean.getGoodsId(), mShoppingCartBean.getGoodsNum(), mPriceBean.getId());
                    }
                }
                break;
        }
    }

    private void postGoodsDetailAttributeRequest(int goodsId) {
        // Request code 1 in doHttpRequest and onSucceed marks this as the option and price load.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postGoodsDetailAttributeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(1, request, false, false);
    }

    private void parseGoodsDetailAttributeResult(BaseEntity baseEntity) {
        // Reserialises the untyped data payload so its two arrays can be read by key and mapped to
        // beans.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        // 商品属性
        List<GoodsDetailAttributeBean> attributeList = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("itemVos")), GoodsDetailAttributeBean.class);
        // Appends rather than replaces, so the lists hold only the result of the single load made
        // in the constructor.
        mAttributeList.addAll(attributeList);
        mAttributeAdapter.notifyDataSetChanged();
        // 价格信息
        List<GoodsDetailPriceBean> priceList = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("tosGoodsSpecGoodsPriceList")), GoodsDetailPriceBean.class);
        mPriceList.addAll(priceList);
    }

    private void postUpdateCartGoodsRequest(int cartId, int goodsId, int goodsNum, int skuId) {
        // Request code 2 marks the cart update; it is sent with showDialog set to true, while the
        // initial load is not.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUpdateCartGoodsUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("cartId", cartId);
        request.add("goodsId", goodsId);
        request.add("goodsNum", goodsNum);
        request.add("skuId", skuId);
        doHttpRequest(2, request, false, true);
    }

    /**
     * Notifies the listener before dismissing, so the host can refresh the cart while the window
     * still exists.
     */
    private void parseUpdateCartGoodsResult() {
        if (mOnUpdateCartGoodsListener != null) {
            mOnUpdateCartGoodsListener.onUpdateCartGoods();
        }
        dismiss();
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // When offline the request is never queued and only a toast appears, so no onSucceed or
        // onFailed follows.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsDetailAttributeResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseUpdateCartGoodsResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged, with no message to the user and no change to the popup.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Called once the server accepts a cart update, just before the popup closes.
     */
    public interface OnUpdateCartGoodsListener {
        void onUpdateCartGoods();
    }

    public void setOnUpdateCartGoodsListener(OnUpdateCartGoodsListener onUpdateCartGoodsListener) {
        this.mOnUpdateCartGoodsListener = onUpdateCartGoodsListener;
    }

}
