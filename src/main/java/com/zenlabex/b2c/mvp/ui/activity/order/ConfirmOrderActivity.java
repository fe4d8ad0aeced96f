/*
 * Shows the order-confirmation screen for either one product (a nonzero goodsId extra) or the
 * items selected in the shopping cart (goodsId 0), and turns the chosen address, note and items
 * into a create-order POST. initData asks the presenter for the default address and sends the
 * free-shipping threshold request under what code 3. Only after a 200 answer or a failure of that
 * request is the goods section built, so isPostage is settled before any freight or total is
 * computed. addressId, postage and total_price are shared by the price labels, the address-picker
 * result and submit. A successful order response opens the payment page with the returned order id
 * and closes this screen.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ConfirmOrderAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerConfirmOrderComponent;
import com.zenlabex.b2c.di.module.order.ConfirmOrderModule;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailPriceBean;
import com.zenlabex.b2c.mvp.model.entity.ShoppingCartBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.presenter.order.ConfirmOrderPresenter;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.dialog.InputDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.GoodsDetailAttributePopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves both as the MVP view for ConfirmOrderPresenter and as the HttpListener for its own three
 * direct requests, which the callbacks tell apart by the what codes 1, 2 and 3.
 */
public class ConfirmOrderActivity extends WEActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View, HttpListener<BaseEntity> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_contact)
    RelativeLayout llContact;
    @BindView(R.id.tv_order_reality_price)
    TextView tvOrderRealityPrice;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.rl_face)
    TextView rl_face;
    @BindView(R.id.tv_goods_classify)
    TextView tv_goods_classify;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;

    private ConfirmOrderAdapter mAdapter;
    /**
     * Holds the same list object as ShoppingCartActivity.mSelectList, assigned only in the cart
     * flow; it stays null for a single product, and submit reads it only when goodsId is 0.
     */
    private List<ShoppingCartBean> mList;

    private Context mContext;
    private ImageLoader imageLoader;

    private TosGoods goodsOrder;

    /**
     * The value -1 means no address has been chosen yet, and submit is refused while it holds -1.
     * The value 0 means self pickup. Any other value comes from the default address or from the
     * address picker.
     */
    private int addressId = -1;
    private String message = "";
    /**
     * Intent extra key for the product id; a missing extra reads as 0 and selects the cart flow.
     */
    public static final String GOODS_ID = "goodsId";
    private int goodsId;
    private TosUserAddress defaultAddress;
    /**
     * Selected spec from the intent, or null; null blanks the spec label, sends spec id -1 to
     * getOrderInfo and sends skuId 0 on submit.
     */
    private GoodsDetailPriceBean mPriceBean;

    //获取是否有包邮设置，true=已包邮（邮费=0） false=正常邮费
    private boolean isPostage;
    //记录订单内的商品总数
    private int mPostageNumber;
    //记录总邮费信息
    private BigDecimal postage;

    private int mStoreCount;
    //记录订单总金额
    private BigDecimal total_price;

    private int goodsNum = 1;

    //下单请求进行中
    private boolean mSubmitting;

    /**
     * Builds the Dagger component from the app component plus a module holding this view, then
     * injects the activity; initData calls mPresenter, so this injection has to have run before
     * it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerConfirmOrderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .confirmOrderModule(new ConfirmOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        this.mContext = this;

        // Inflates with no parent, so no parent layout params are applied to the root; mContext
        // set above is later used by Glide and the layout manager.
        return LayoutInflater.from(this).inflate(R.layout.activity_confirm_order, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("确认订单");

        // GOODS_ID defaults to 0 when absent, which every later branch treats as the cart flow.
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra(GOODS_ID, 0);
            mPriceBean = (GoodsDetailPriceBean) getIntent().getSerializableExtra("GoodsDetailPriceBean");
        }
        if (mPriceBean != null) {
            tv_goods_classify.setText(mPriceBean.getKeyName());
        } else {
            tv_goods_classify.setText("");
        }

        imageLoader = mWeApplication.getAppComponent().imageLoader();

        //获取默认地址
        mPresenter.getDefaultAddress();
        //获取是否有包邮设置
        getJudgePostageRequest();
    }

    /**
     * Single-product flow: asks the presenter for the product, passing the chosen spec id or -1
     * when no spec was passed in.
     */
    private void initGoodsOrderData() {
        if (mPriceBean != null) {
//            传递价格规格bean的话，就传递规格ID
            mPresenter.getOrderInfo(goodsId, mPriceBean.getId());
        } else {
            mPresenter.getOrderInfo(goodsId, -1);
        }
    }

    /**
     * Cart flow: lists the selected cart items and computes freight and total from the cart's
     * selected price. Freight is the largest postAmount among the items, not their sum: items with
     * 6 and 10 give 10, and with a selected price of 88.5 the total is 98.5, shown as ¥98.5.
     */
    private void initCartGoodsOrderData() {
        mList = ShoppingCartActivity.mSelectList;
        mAdapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, mList);
        rv_goods.setAdapter(mAdapter);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));

//        计算少于包邮数时的邮费
        List<BigDecimal> tempPostageArr = new ArrayList<>();
//        遍历所有商品，取最大值
        for (int i = 0; i < mList.size(); i++) {
            tempPostageArr.add(mList.get(i).getPostAmount());
        }

        // Collections.max needs at least one element and throws NoSuchElementException on an empty
        // list, so this relies on the cart selection being non-empty.
        postage = Collections.max(tempPostageArr);

        if (isPostage) {//如果是包邮的话，商品返回的邮费用0来算
            postage = BigDecimal.ZERO;
        }

        // compareTo ignores scale, unlike equals, so 0.00 also counts as zero and shows as ¥0.
        if (postage.compareTo(BigDecimal.ZERO) == 0) {
            tvFreight.setText("¥0");
        } else {
            // Rounds half up to two places, then drops trailing zeros: 12.345 shows ¥12.35, 10.50
            // shows ¥10.5, and 20.00 shows ¥20 because toPlainString avoids the 2E+1 form that
            // stripTrailingZeros leaves.
            tvFreight.setText("¥" + postage.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }
        //计算最终订单价格
        total_price = ShoppingCartActivity.mSelectPrice.add(postage);
        tvTotalPrice.setText("¥" + total_price.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        // Both total labels always show the same value.
        tvOrderRealityPrice.setText("¥" + total_price.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    /**
     * Fills the single-product row. The total is unit price times
     * GoodsDetailAttributePopupWindow.mBuyNumber plus freight, so 19.9 × 3 + 8 gives 67.7. The
     * quantity comes from that static field, not from an intent extra, here as well as on submit
     * and in the free-shipping check.
     */
    @Override
    public void initOrderInfo(final TosGoods data) {
        Glide.with(mContext)
                .load(data.getImage())
                .asBitmap()
                .into(imgGoods);
        tvGoodsSpec.setText(data.getName());
        tvGoodsPrice.setText("¥" + data.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        tvGoodsNumber.setText("x" + GoodsDetailAttributePopupWindow.mBuyNumber);
        // postage keeps the freight, or zero once the free-shipping threshold is met, for later
        // use by the address-picker result.
        postage = new BigDecimal(data.getPostage());
        if (isPostage) {//如果是包邮的话，商品返回的邮费用0来算
            postage = BigDecimal.ZERO;
        }

        if (postage.compareTo(BigDecimal.ZERO) == 0) {
            tvFreight.setText("¥0");
        } else {
            tvFreight.setText("¥" + postage.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }

        //计算最终订单价格
        total_price = data.getPrice().multiply(new BigDecimal(GoodsDetailAttributePopupWindow.mBuyNumber)).add(postage);
        tvTotalPrice.setText("¥" + total_price.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        tvOrderRealityPrice.setText("¥" + total_price.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    /**
     * Shows the default address and makes it the order address, which lifts the -1 block on submit
     * until the picker returns another address.
     */
    @Override
    public void initDefaultAddress(TosUserAddress defaultAddress) {
        tvSelectAddress.setVisibility(View.GONE);
        llContact.setVisibility(View.VISIBLE);

        addressId = defaultAddress.getId();
        this.defaultAddress = defaultAddress;

        tvContact.setText(defaultAddress.getContact());
        tvMobile.setText(defaultAddress.getContactPhone());
        tvAddress.setText(defaultAddress.getAddressDetail());
    }

    /**
     * The contact block, the select-address text and the self-pickup label all open the address
     * picker with request code 1001, which onActivityResult checks for.
     */
    @OnClick({R.id.btn_back, R.id.ll_contact, R.id.tv_select_address, R.id.tv_submit_order, R.id.rl_message, R.id.rl_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_contact:        //选择地址
                Navigation.goAddressSelectPage(this, 1001, true, true);
                break;
            case R.id.tv_select_address:        //选择地址
                Navigation.goAddressSelectPage(this, 1001, true, true);
                break;
            case R.id.rl_face:        //选择地址
                Navigation.goAddressSelectPage(this, 1001, true, true);
                break;
            case R.id.tv_submit_order:
                // Ignores taps while a create-order request is in flight; doHttpRequest sets the
                // flag and both callbacks clear it.
                if (mSubmitting) {
                    break;
                }
                // While addressId still holds -1, submit only shows a toast.
                if (addressId != -1) {
                    Map<String, Object> params = new HashMap<>();

                    //如果是单商品购买则传递商品id和商品数量
                    if(goodsId == 0){
                        List<String> tempList = new ArrayList<>();

                        for (int i = 0; i < mList.size(); i++) {
                            tempList.add(String.valueOf(mList.get(i).getId()));
                        }

                        params.put("cartIds", StringUtil.listToString(tempList));
                    }else {
                        params.put("goodsId", goodsId);
                        params.put("goodsNum", GoodsDetailAttributePopupWindow.mBuyNumber);
                        //                    传递规格参数，如果没有则传0
                        if (mPriceBean != null) {
                            params.put("skuId", mPriceBean.getId());
                        } else {
                            params.put("skuId", 0);
                        }
                    }

                    //                    如果填入0则代表自提
                                        if (addressId == 0) {
                                            params.put("expressType", 1);
                                        } else {
                                            params.put("expressType", 0);
                                        }
                    // addressId is sent as it is, including 0 for self pickup; remarks is the
                    // trimmed note from the input dialog and is empty by default.
                    params.put("addressId", addressId);
                    params.put("remarks", message);
                    params.put("orderFrom", 0);
                    // goodsId picks the endpoint and the what code, 2 for the cart and 1 for a
                    // single product, which onSucceed uses to route the answer.
                    if (goodsId == 0) {
                        //请求购物车商品下单结果
                        postCartGoodsOrderRequest(params);
                    } else {
                        //请求单购下单结果
                        postGoodsOrderRequest(params);
                    }


                } else {
                    ToastUtils.showShortToast("请选择地址");
                }
                break;
            case R.id.rl_message:        //填备注
                inputDialog();
                break;
        }
    }

    /**
     * Takes the picker's answer only when requestCode is 1001, resultCode is 2001 and data is
     * present; any other result keeps the current address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001 && requestCode == 1001 && data != null) {
            tvSelectAddress.setVisibility(View.GONE);
            llContact.setVisibility(View.VISIBLE);
            rl_face.setVisibility(View.GONE);

            tvContact.setText(data.getStringExtra("CONTACT"));
            tvMobile.setText(data.getStringExtra("CONTACT_PHONE"));
            tvAddress.setText(data.getStringExtra("ADDRESS"));
            // A missing ADDRESS_ID extra reads as 0 and so counts as self pickup.
            addressId = data.getIntExtra("ADDRESS_ID", 0);

            Log.i("Logger", "onActivityResult.ADDRESS: " + data.getStringExtra("ADDRESS"));
            Log.i("Logger", "onActivityResult.ADDRESS_ID: " + data.getIntExtra("ADDRESS_ID", 0));

            // Self pickup hides the contact block and shows the pickup label in its place.
            if (addressId == 0) {
                tvSelectAddress.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                rl_face.setVisibility(View.VISIBLE);
            }
            // Before the goods have loaded there is no freight or total to update yet.
            if (total_price == null || postage == null) {
                return;
            }

            BigDecimal tempPostage;
            BigDecimal tempTotal;

            // Self pickup removes freight from the shown total without changing total_price or
            // postage, so choosing a delivery address later brings them back: a total of 105 with
            // freight 5 shows 100 and ¥0 for pickup, then 105 and ¥5 again.
            if (addressId == 0) {
                tempPostage = BigDecimal.ZERO;
                tempTotal = total_price.subtract(postage);
            } else {
                tempPostage = postage;
                tempTotal = total_price;
            }

            //从收货地址选择返回时，更新邮费和总金额情况
            if (tempPostage.compareTo(BigDecimal.ZERO) == 0) {
                tvFreight.setText("¥0");
            } else {
                tvFreight.setText("¥" + tempPostage.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            }
            //计算最终订单价格
            tvTotalPrice.setText("¥" + tempTotal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            tvOrderRealityPrice.setText("¥" + tempTotal.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }
    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * The contract's message, launch and loading hooks do nothing on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 自定义dialog
     */
    protected void inputDialog() {
        InputDialog dialog = new InputDialog(ConfirmOrderActivity.this);
        final EditText editText = (EditText) dialog.getEditText();
        editText.setText(message);
        editText.setSelection(editText.getText().length());
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                message = editText.getText().toString().trim();
                tvMessage.setText(message);

                hideSoftKeyboard();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下单
     *
     * @param params
     */
    private void postGoodsOrderRequest(Map<String, Object> params) {
        // Sends the single-product order as POST fields, each value turned into text with
        // String.valueOf, under what code 1.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postGoodsOrderUrl(), RequestMethod.POST, BaseEntity.class);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        doHttpRequest(1, request, false, false);
    }

    private void parseGoodsOrderResult(BaseEntity result) {
        // The response data must be the new order id as integer text, since Integer.parseInt
        // throws otherwise; the id is passed to the payment page and this screen then closes.
        Navigation.goPayPage(ConfirmOrderActivity.this, Integer.parseInt(result.data.toString()));
        finish();
    }

    /**
     * 下单
     *
     * @param params
     */
    private void postCartGoodsOrderRequest(Map<String, Object> params) {
        // Same as the single-product order, but to the cart endpoint under what code 2.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCartGoodsOrderUrl(), RequestMethod.POST, BaseEntity.class);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        doHttpRequest(2, request, false, false);
    }

    private void parseCartGoodsOrderResult(BaseEntity result) {
        Navigation.goPayPage(ConfirmOrderActivity.this, Integer.parseInt(result.data.toString()));
        finish();
    }

    /**
     * 判断邮费设置
     */
    private void getJudgePostageRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getJudgePostageUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("parameter", "purchase_quantity");
        doHttpRequest(3, request, false, false);
    }

    /**
     * Decides isPostage from the threshold in data: null data or a threshold of 0 means normal
     * freight, otherwise shipping is free once the item count reaches the threshold. With a
     * threshold of 3, cart items with quantities 2 and 2 sum to 4 and qualify, while a single
     * purchase of 2 does not.
     */
    private void parseJudgePostageResult(BaseEntity result) {
        if (result.data != null) {
            int purchaseQuantity = Integer.parseInt(result.data.toString());
            if (purchaseQuantity == 0) {
                isPostage = false;
            } else {
                if (goodsId == 0) {//多商品时
                    // Sums the quantities of all selected cart items, not the number of lines.
                    for (int i = 0; i < ShoppingCartActivity.mSelectList.size(); i++) {
                        mPostageNumber += ShoppingCartActivity.mSelectList.get(i).getGoodsNum();
                    }
                    if (mPostageNumber >= purchaseQuantity) {
                        isPostage = true;
                    }
                } else {
                    mPostageNumber = GoodsDetailAttributePopupWindow.mBuyNumber;
                    if (mPostageNumber >= purchaseQuantity) {
                        isPostage = true;
                    }
                }
            }
        } else {
            isPostage = false;
        }

        Log.i("Logger", "parseJudgePostageResult.isPostage: " + isPostage);
        Log.i("Logger", "parseJudgePostageResult.mPostageNumber: " + mPostageNumber);

        // The goods section is built here, after isPostage is settled, or in onFailed with normal
        // freight.
        initGoodsSection();
    }

    /**
     * Shows either the single-product row or the cart list and fills the one shown; it is called
     * only once the free-shipping answer or failure is in, so isPostage is final before freight is
     * computed.
     */
    private void initGoodsSection() {
        if (goodsId == 0) {
            rl_goods.setVisibility(View.GONE);
            rv_goods.setVisibility(View.VISIBLE);
//            多购物车商品下单逻辑
            initCartGoodsOrderData();
        } else {
            rl_goods.setVisibility(View.VISIBLE);
            rv_goods.setVisibility(View.GONE);
            //            订单信息查询逻辑
            initGoodsOrderData();
        }
    }
//============================网络请求============================

    /**
     * @param what 执行请求的标识
     */
    public void doHttpRequest(int what, Request<BaseEntity> request,
                              final boolean canCancel, final boolean showLoading) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        if (what == 1 || what == 2) {
            mSubmitting = true;
        }
        CallServer.getRequestInstance().addRequest(this, what, request, this, canCancel, showLoading, false);
    }

    /**
     * 成功回调
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        // The submit guard is cleared before the status check, so a rejected order can be sent
        // again.
        if (what == 1 || what == 2) {
            mSubmitting = false;
        }
        //下单返回
        if (what == 1) {
            // Only the status "200" counts as success; any other status shows the server's message
            // as a toast.
            if ("200".equals(result.status)) {
                parseGoodsOrderResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {//购物车下单返回
            if ("200".equals(result.status)) {
                parseCartGoodsOrderResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 3) {//包邮设置返回
            if ("200".equals(result.status)) {
                parseJudgePostageResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are logged without a toast. For what 3 the goods section is built with normal
        // freight.
        if (what == 1 || what == 2) {
            mSubmitting = false;
        }
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
            initGoodsSection();
        }
    }
}
