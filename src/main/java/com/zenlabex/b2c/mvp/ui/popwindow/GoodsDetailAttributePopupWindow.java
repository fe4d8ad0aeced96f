/*
 * Lets a shopper choose spec options and a quantity for one goods item, then either add it to the
 * cart or open the order confirmation page. The constructor fills the views from the TosGoods
 * alone, and the owner must call postGoodsDetailAttributeRequest to load the spec groups and price
 * entries into the adapter. Each tag selection from the adapter updates a group-to-item map; once
 * every group has a choice, a comma-joined key picks the matching GoodsDetailPriceBean, which
 * drives the price, stock and confirm button. Confirm reads GoodsDetailActivity.mActionType to
 * choose between the cart request and the order page, sometimes after a free-permission check. All
 * three requests return through onSucceed, keyed by what codes 1 to 3.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsDetailAttributeAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailAttributeBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailPriceBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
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
 * Receives its own HTTP callbacks and view clicks, so the what code passed to doHttpRequest is the
 * only way a response is matched to its request.
 */
public class GoodsDetailAttributePopupWindow extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {
    private static final String TAG = "Logger";
    private Activity mActivity;
    private Context mContext;
    private TosGoods mTosGoods;
    /**
     * Filled from "tosGoodsSpecGoodsPriceList" by parseGoodsDetailAttributeResult; each entry's
     * key is compared with mClassifyString.
     */
    private List<GoodsDetailPriceBean> mPriceList;
    /**
     * Set only when a full selection matches a price entry, and never cleared afterwards; the
     * add-count limit, the confirm stock check and the order page all read it on spec goods.
     */
    private GoodsDetailPriceBean mPriceBean;
    private List<GoodsDetailAttributeBean> mAttributeList;
    private View mView;
    /**
     * Upper bound for the add button, refreshed on each add tap; it starts at 0, so on spec goods
     * with no matched price entry every add is refused.
     */
    private int mStoreCount;
    /**
     * Maps adapter group position to the id of the item chosen in that group; a group with nothing
     * selected has no key.
     */
    private SparseIntArray mClassifyArray;
    /**
     * Selected item ids joined with commas in group order, e.g. "5,12" for ids 5 and 12 in groups
     * 0 and 1.
     */
    private String mClassifyString;
    /**
     * Reused buffer; it is emptied before each rebuild, so old ids never leak into a new key.
     */
    private StringBuilder mClassifyBuilder;
    private GoodsDetailAttributeAdapter mAttributeAdapter;
    private OnAddCartGoodsListener mOnAddCartGoodsListener;
    /**
     * Static, so every instance shares one count; each construction resets it to 1, and so does
     * each matched spec selection.
     */
    public static int mBuyNumber; // 购买数量
    /**
     * Shown after the free-permission check; initDialog sets its title and right button once, and
     * onSucceed sets the message and left button per status.
     */
    private TosPopupDialog mFreeDialog;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_retail_price)
    TextView tv_retail_price;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_attribute)
    LinearLayout ll_attribute;
    @BindView(R.id.rv_attribute)
    RecyclerView rv_attribute;
    @BindView(R.id.iv_number_min)
    ImageView iv_number_min;
    @BindView(R.id.iv_number_add)
    ImageView iv_number_add;
    @BindView(R.id.tv_number_buy)
    TextView tv_number_buy;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Order matters: initView needs the data and adapter from initData, and initListener needs the
     * views bound in initView.
     */
    public GoodsDetailAttributePopupWindow(Activity activity, Context context, TosGoods goods) {
        initData(activity, context, goods);
        initView();
        initDialog();
        initListener();
    }

    /**
     * The adapter holds mAttributeList itself, so later addAll calls on that list show up after
     * notifyDataSetChanged without replacing the adapter.
     */
    private void initData(Activity activity, Context context, TosGoods goods) {
        mActivity = activity;
        mContext = context;
        mTosGoods = goods;
        mClassifyArray = new SparseIntArray();
        mClassifyBuilder = new StringBuilder();
        mAttributeList = new ArrayList<>();
        mPriceList = new ArrayList<>();
        // 初始化适配器
        mAttributeAdapter = new GoodsDetailAttributeAdapter(R.layout.item_goods_detail_attribute, mAttributeList, mContext);
    }

    /**
     * Inflated with a null parent, so the root's own layout params are ignored and the window size
     * comes from the two setters below.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_goods_detail_attribute, null);
        // Binds the annotated fields; any use of them before this line would hit null.
        ButterKnife.bind(this, mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowAnimation);
        setContentView(mView);
        // 设置图片
        Glide.with(mContext)
                .load(mTosGoods.getImage())
                .asBitmap()
                .error(R.mipmap.common_bg_default)
                .into(iv_picture);
        // 设置价格
        if (TosUserInfo.getInstance().getUserType() == 2
                && TosUserInfo.getInstance().getServerStatus() == 1
                && mTosGoods.getOtherUserPrice() != null) {
            // Only for user type 2 with server status 1 and a non-null other price. The retail
            // line is shown only when the own price is lower, e.g. price 9.5 and other 12 give "¥
            // 9.50" with a visible "零售价：¥ 12.00".
            if (mTosGoods.getPrice().compareTo(mTosGoods.getOtherUserPrice()) < 0) {
                tv_retail_price.setVisibility(View.VISIBLE);
            } else {
                tv_retail_price.setVisibility(View.INVISIBLE);
            }
            // Rounds half up to two places, so 12.345 shows as "¥ 12.35".
            tv_price.setText("¥ " + mTosGoods.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_retail_price.setText("零售价：¥ " + mTosGoods.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            tv_price.setText("¥ " + mTosGoods.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_retail_price.setVisibility(View.INVISIBLE);
        }
        // 判断是否动态规格商品
        if (mTosGoods != null && mTosGoods.getSku() == 0) {
            // Sku 0 means no spec choice is needed, so stock is known now; otherwise stock waits
            // for a full selection.
            tv_number.setText("剩余" + mTosGoods.getStoreCount() + "件");
            tv_select.setVisibility(View.INVISIBLE);
        } else {
            tv_number.setText("请选择");
            tv_select.setVisibility(View.VISIBLE);
        }
        // 设置数量
        mBuyNumber = 1;
        tv_number_buy.setText(String.valueOf(mBuyNumber));
        // 设置适配器
        rv_attribute.setAdapter(mAttributeAdapter);
        // The layout manager is set after the adapter; both are needed before the list can draw
        // rows.
        rv_attribute.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * The right button labelled "原价购买" always goes to the order page, passing null for sku-0 goods
     * and the current mPriceBean otherwise, then dismisses this popup.
     */
    private void initDialog() {
        mFreeDialog = TosPopupDialog.newInstance(mContext);
        mFreeDialog
                .setTitle("提示")
                .setRightButton("原价购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTosGoods.getSku() == 0) {
                            Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), null);
                            dismiss();
                        } else {
                            Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), mPriceBean);
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Every click goes through here; the ids match the four views registered in initListener.
        switch (v.getId()) {
            case R.id.iv_close: // 关闭
                dismiss();
                break;
            case R.id.iv_number_min: // 减少
                // The count never drops below 1; at 1 a toast is shown instead.
                if (mBuyNumber > 1) {
                    mBuyNumber -= 1;
                    tv_number_buy.setText(String.valueOf(mBuyNumber));
                } else {
                    ToastUtils.showShortToast("至少选择" + mBuyNumber + "件");
                }
                break;
            case R.id.iv_number_add: // 增加
                // The limit is the goods' max buy count on sku-0 goods and the matched price
                // entry's otherwise; with no match, the previous mStoreCount stays in use.
                if (mTosGoods != null && mTosGoods.getSku() == 0) {
                    mStoreCount = mTosGoods.getMaxBuyCount();
                } else {
                    if (mPriceBean != null) {
                        mStoreCount = mPriceBean.getMaxBuyCount();
                    }
                }
                // Strict less-than, so with a limit of 3 the count stops at 3 and the next tap
                // only shows the toast.
                if (mBuyNumber < mStoreCount) {
                    mBuyNumber += 1;
                    tv_number_buy.setText(String.valueOf(mBuyNumber));
                } else {
                    ToastUtils.showShortToast("至多选择" + mBuyNumber + "件");
                }
                break;
            case R.id.tv_confirm: // 确定
                // 判断是否动态规格商品
                if (mTosGoods.getSku() == 0) {
                    if (mTosGoods != null) {
                        // A stock of zero blocks both cart and purchase with a sold-out toast, and
                        // the popup stays open.
                        if (mTosGoods.getStoreCount() == 0) {
                            ToastUtils.showShortToast("该商品已售罄");
                            return;
                        }
                        // Action type 0 posts a cart request with skuId 0; type 1 goes toward
                        // purchase; any other value does nothing.
                        if (GoodsDetailActivity.mActionType == 0) {
                            postAddCartGoodsRequest(mTosGoods.getId(), mBuyNumber, 0);
                        } else {
                            if (GoodsDetailActivity.mActionType == 1) {
                                // When cost-free is 1, the popup closes right away and the order
                                // page opens only after onSucceed gets status 200.
                                if (mTosGoods.getCostFree() == 1) {
                                    postCheckFreePermissionRequest(mTosGoods.getId());
                                    dismiss();
                                } else {
                                    Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), null);
                                    dismiss();
                                }
                            }
                        }
                    }
                } else {
                    // On spec goods nothing happens until a price entry is matched, and the button
                    // stays disabled until then anyway.
                    if (mPriceBean != null) {
                        if (mPriceBean.getStoreCount() == 0) {
                            ToastUtils.showShortToast("该商品已售罄");
                            return;
                        }
                        // Same branching as for sku-0 goods, but the cart request sends the price
                        // entry's id as skuId and the order page receives the price entry.
                        if (GoodsDetailActivity.mActionType == 0) {
                            postAddCartGoodsRequest(mTosGoods.getId(), mBuyNumber, mPriceBean.getId());
                        } else {
                            if (GoodsDetailActivity.mActionType == 1) {
                                if (mTosGoods.getCostFree() == 1) {
                                    postCheckFreePermissionRequest(mTosGoods.getId());
                                    dismiss();
                                } else {
                                    Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), mPriceBean);
                                    dismiss();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void initListener() {
        // 关闭
        iv_close.setOnClickListener(this);
        // 减少
        iv_number_min.setOnClickListener(this);
        // 增加
        iv_number_add.setOnClickListener(this);
        // 确定
        tv_confirm.setOnClickListener(this);
        // 判断是否动态规格商品
        if (mTosGoods != null && mTosGoods.getSku() == 0) {
            // Sku-0 goods can be confirmed at once; spec goods start disabled until onTagSelected
            // finds a matching price entry.
            tv_confirm.setBackgroundResource(R.drawable.shape_common_red_bg);
            tv_confirm.setEnabled(true);
        } else {
            tv_confirm.setBackgroundResource(R.drawable.shape_common_gray_bg);
            tv_confirm.setEnabled(false);
        }
        // 设置布局
        setFocusable(true);
        setOutsideTouchable(true);
        // An ACTION_UP above the top of ll_attribute, the area above the panel inside the content
        // view, dismisses the popup.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = v.findViewById(R.id.ll_attribute).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returns true for every event, so this handler takes in all touches on the root
                // view, even those inside the panel.
                return true;
            }
        });
        // 添加按键监听
        mView.setFocusableInTouchMode(true);
        // The view is made focusable in touch mode first, which it needs in order to receive key
        // events such as back.
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
                // Returns false, so the back event still goes on to other handlers after the popup
                // is dismissed.
                return false;
            }
        });
        // 设置商品规格监听
        mAttributeAdapter.setOnTagSelectedListener(new GoodsDetailAttributeAdapter.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int groupPosition, Set<Integer> selectedList) {
                // An empty set means the group's choice was removed, so its key is dropped and the
                // price area resets to unknown.
                if (selectedList.isEmpty()) {
                    mClassifyArray.delete(groupPosition);
                    showNoPrice();
                } else {
                    // Each id in the set overwrites the same key, so if several come in, the last
                    // one in the set's order wins.
                    for (int childPosition : selectedList) {
                        int keyId = mAttributeList.get(groupPosition).getItemList().get(childPosition).getId();
                        mClassifyArray.put(groupPosition, keyId);
                    }
                }
                // Keys are group positions used as list indices, so a size equal to the group
                // count means every group 0 to n-1 has a choice; that is why get(i) below can read
                // by index.
                if (mClassifyArray.size() == mAttributeList.size()) {
                    mClassifyBuilder.delete(0, mClassifyBuilder.length());
                    // Builds "id0,id1,...,"; the trailing comma is removed by deleteCharAt on the
                    // next line.
                    for (int i = 0; i < mClassifyArray.size(); i++) {
                        mClassifyBuilder.append(mClassifyArray.get(i)).append(",");
                    }
                    mClassifyString = mClassifyBuilder.deleteCharAt(mClassifyBuilder.length() - 1).toString();
                    Log.i(TAG, "onTagSelected.mClassifyString: " + mClassifyString);
                    showNoPrice();
                    // 遍历商品价格
                    for (int i = 0; i < mPriceList.size(); i++) {
                        // The reset above stays in place when no price entry's key equals the
                        // string; a match overwrites it and enables confirm.
                        if (mClassifyString.equals(mPriceList.get(i).getKey())) {
                            mPriceBean = mPriceList.get(i);
                            // Same user check as in initView, but here the service price is the
                            // main price and the plain price becomes the retail line.
                            if (TosUserInfo.getInstance().getUserType() == 2
                                    && TosUserInfo.getInstance().getServerStatus() == 1
                                    && mPriceBean.getServicePrice() != null) {
                                if (mPriceBean.getServicePrice().compareTo(mPriceBean.getPrice()) < 0) {
                                    tv_retail_price.setVisibility(View.VISIBLE);
                                } else {
                                    tv_retail_price.setVisibility(View.INVISIBLE);
                                }
                                tv_price.setText("¥ " + mPriceBean.getServicePrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                                tv_retail_price.setText("零售价：¥ " + mPriceBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                            } else {
                                tv_price.setText("¥ " + mPriceBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                                tv_retail_price.setVisibility(View.INVISIBLE);
                            }
                            tv_number.setText("剩余" + mPriceBean.getStoreCount() + "件");
                            tv_select.setText(mPriceBean.getKeyName());
                            tv_confirm.setBackgroundResource(R.drawable.shape_common_red_bg);
                            tv_confirm.setEnabled(true);
                            // 重置购买数量
                            mBuyNumber = 1;
                            // Resetting to 1 keeps the count within the new entry's max buy count.
                            tv_number_buy.setText(String.valueOf(mBuyNumber));
                        }
                    }
                }
            }
        });
    }

    /**
     * No spec matches yet: the price and stock read as unknown and confirm is disabled.
     */
    private void showNoPrice() {
        // Used when a group is cleared and before each full-key lookup, so a selection with no
        // matching entry leaves confirm disabled.
        tv_price.setText("¥ --");
        tv_retail_price.setVisibility(View.INVISIBLE);
        tv_number.setText("请选择");
        tv_select.setText("请选择");
        tv_confirm.setBackgroundResource(R.drawable.shape_common_gray_bg);
        tv_confirm.setEnabled(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host activity's window to half opacity while the popup is shown.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity; the method runs on several paths, some of which may reach it
        // after the popup has already closed.
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        // Changes the activity's own window attributes, so mActivity must stay valid for the
        // popup's whole life.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    // 获取商品详情规格
    public void postGoodsDetailAttributeRequest(int goodsId) {
        // Uses what code 1; onSucceed sends a status "200" reply to
        // parseGoodsDetailAttributeResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postGoodsDetailAttributeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(1, request, false, false);
    }

    private void parseGoodsDetailAttributeResult(BaseEntity baseEntity) {
        // Turns data back into a JSON string and reparses it as a JSONObject, so any data shape
        // fastjson can serialize can be read by key.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        List<GoodsDetailAttributeBean> attribute_b = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("itemVos")), GoodsDetailAttributeBean.class);
        List<GoodsDetailPriceBean> price_b = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("tosGoodsSpecGoodsPriceList")), GoodsDetailPriceBean.class);
        // Appends instead of replacing, so each successful response adds to the groups and prices
        // already loaded.
        mAttributeList.addAll(attribute_b);
        mPriceList.addAll(price_b);
        // The adapter shares mAttributeList, so this notify is enough to show the new groups.
        mAttributeAdapter.notifyDataSetChanged();
    }

    // 加入购物车
    private void postAddCartGoodsRequest(int goodsId, int goodsNum, int skuId) {
        // Uses what code 2; skuId is 0 for goods without specs, otherwise the matched price
        // entry's id.
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postAddCartGoodsUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        request.add("goodsNum", goodsNum);
        request.add("skuId", skuId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * Runs only on status "200"; it dismisses first and then tells the listener, if one is set.
     */
    private void parseAddCartGoodsResult() {
        ToastUtils.showShortToast("添加成功");
        dismiss();
        if (mOnAddCartGoodsListener != null) {
            mOnAddCartGoodsListener.onAddCartGoods();
        }
    }

    // 判断是否有免费使用服务权限
    private void postCheckFreePermissionRequest(int goodsId) {
        // Uses what code 3; the popup is already dismissed when this is sent, so the result is
        // shown in mFreeDialog or on the order page.
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postCheckFreePermissionUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(3, request, false, false);
    }

    /**
     * Status "200" means the purchase can go ahead, so the order page opens with the same
     * null-or-price-entry choice as the dialog's right button.
     */
    private void parseCheckFreePermissionResult() {
        // 判断是否动态规格商品
        if (mTosGoods.getSku() == 0) {
            Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), null);
            dismiss();
        } else {
            Navigation.goConfirmOrderPage(mActivity, mTosGoods.getId(), mPriceBean);
            dismiss();
        }
    }

    /**
     * With no network, a toast is shown and the request is never queued, so no callback fires for
     * that what code.
     */
    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Responses come back to this object's onSucceed or onFailed; canCancel and showDialog are
        // passed through as given.
        CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }

    /**
     * The what code routes the response to the parser of the request that used it.
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // 商品详情规格
        if (what == 1) {
            // Status is compared as a string; any other value, success or not, only shows the
            // server message.
            if ("200".equals(baseEntity.status)) {
                parseGoodsDetailAttributeResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
        // 加入购物车
        else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseAddCartGoodsResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
        // 判断是否有免费使用服务权限
        else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseCheckFreePermissionResult();
            } else if ("10021".equals(baseEntity.status)) {
                // Status "10021" fills the dialog with the server message and a "去认证" button that
                // opens the server identification page, next to the "原价购买" button.
                mFreeDialog
                        .setMsg(baseEntity.message)
                        .setLeftButton("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goServerIdentification(mContext);
                            }
                        })
                        .showAtCenter(mActivity.findViewById(R.id.ll_root));
            } else if ("10022".equals(baseEntity.status)) {
                // Status "10022" fills the dialog with a "去缴纳" button that opens the deposit page
                // with argument 0.
                mFreeDialog
                        .setMsg(baseEntity.message)
                        .setLeftButton("去缴纳", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goDepositActionPage(mContext, 0);
                            }
                        })
                        .showAtCenter(mActivity.findViewById(R.id.ll_root));
            } else if ("20035".equals(baseEntity.status)) {
                // Status "20035" puts a "取消" button in the dialog.
                mFreeDialog
                        .setMsg(baseEntity.message)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This resolves to this popup's dismiss, not the dialog's, so it
                                // restores the background alpha.
                                dismiss();
                            }
                        })
                        .showAtCenter(mActivity.findViewById(R.id.ll_root));
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures on all three codes are only logged, with no toast, so the user gets no sign
        // that the request failed.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Holds one listener, replaced by each call; parseAddCartGoodsResult calls it only after a
     * successful cart request.
     */
    public void setOnAddCartGoodsListener(OnAddCartGoodsListener listener) {
        this.mOnAddCartGoodsListener = listener;
    }

    /**
     * Tells the owner that goods were added to the cart, after the popup has already closed.
     */
    public interface OnAddCartGoodsListener {
        void onAddCartGoods();
    }
}
