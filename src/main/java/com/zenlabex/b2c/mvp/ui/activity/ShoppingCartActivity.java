/*
 * Shows the shopping cart: it loads cart items from the server in pages of 10, lets the user pick
 * items, and sums the picked items' prices. onResume and refreshes reset the page counter and
 * request page 1 (request tag 1). onSucceed then routes the reply to parseCartGoodsListResult,
 * which replaces or appends rows and advances the page. The picked items live in the static
 * mSelectList, kept in step with each item's select flag, and setSelectText and setTotalPrice
 * redraw the bottom bar after every change. In edit mode the pay button becomes delete: a confirm
 * popup sends the chosen ids (request tag 2), and success clears the selection and reloads.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ShoppingCartAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ShoppingCartBean;
import com.zenlabex.b2c.mvp.ui.popwindow.ShoppingCartAttributePopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture and the code paths that call onRefresh
 * directly share one reload path; the inherited onClick handles the title bar, bottom bar and
 * popup buttons.
 */
public class ShoppingCartActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.srl_cart)
    SwipeRefreshLayout srl_cart;
    @BindView(R.id.rv_cart)
    RecyclerView rv_cart;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    private ShoppingCartAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so rows are changed here and then shown
     * through notify calls.
     */
    private List<ShoppingCartBean> mList;
    /**
     * 选中的商品列表
     */
    public static List<ShoppingCartBean> mSelectList;
    /**
     * 选中的商品总价
     */
    public static BigDecimal mSelectPrice;

    /**
     * False means pay mode and true means delete mode; the right title text toggles it.
     */
    private boolean mEdit;
    private View mEmptyView;
    private View mFooterView;
    /**
     * Next page number to request: refreshes set it to 1, and it goes up by one after each page is
     * parsed.
     */
    private int mIndex;

    private Context mContext;
    private EasyPopup mDeletePopup;
    ShoppingCartAttributePopupWindow mAttributePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is about to be reloaded with new item objects, so any earlier selection is
        // dropped first; mSelectList must already exist, which initData ensures because onCreate
        // runs before onResume.
        mSelectList.clear();
        setSelectText();
        setTotalPrice();
        srl_cart.setRefreshing(true);
        onRefresh();
    }

    /**
     * Needs mAdapter, so it runs after initData.
     */
    private void initListener() {
        srl_cart.setOnRefreshListener(this);
        tv_select.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goGoodsDetailPage(mContext, mList.get(position).getGoodsId());
            }
        });
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item flag and the membership of mSelectList are changed together so the two
                // never disagree.
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                    mSelectList.remove(mList.get(position));
                } else {
                    mList.get(position).setSelect(true);
                    mSelectList.add(mList.get(position));
                }
                mAdapter.notifyDataSetChanged();
                setSelectText();
                setTotalPrice();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page mIndex with size 10, the same size as openLoadMore(10) and the
                // end-of-data test in parseCartGoodsListResult.
                getCartGoodsListRequest(0, mIndex, 10);
            }
        });
        mAdapter.setOnUpdateCartGoodsListener(new ShoppingCartAdapter.OnUpdateCartGoodsListener() {
            @Override
            public void onUpdateCartGoods() {
                setSelectText();
                setTotalPrice();
            }
        });
        mAdapter.setOnAttributeClickListener(new ShoppingCartAdapter.OnAttributeClickListener() {
            @Override
            public void onAttributeClick(int position) {
                mAttributePopupWindow = new ShoppingCartAttributePopupWindow(ShoppingCartActivity.this, mContext, mList.get(position));
                mAttributePopupWindow.setOnUpdateCartGoodsListener(new ShoppingCartAttributePopupWindow.OnUpdateCartGoodsListener() {
                    @Override
                    public void onUpdateCartGoods() {
                        // An attribute change alters the cart on the server, so the selection is
                        // dropped and the list reloads from page 1.
                        mSelectList.clear();
                        setSelectText();
                        setTotalPrice();
                        srl_cart.setRefreshing(true);
                        onRefresh();
                    }
                });
                mAttributePopupWindow.showAtLocation(tv_pay, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Must run after initView, because setEmptyView uses mEmptyView inflated there.
     */
    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new ShoppingCartAdapter(R.layout.item_shopping_cart, mList);
        mAdapter.setEmptyView(false, false, mEmptyView);
        mAdapter.openLoadMore(10, true);
        rv_cart.setAdapter(mAdapter);
        rv_cart.setLayoutManager(new LinearLayoutManager(mContext));
        // Created here and never replaced afterwards; every later step only clears or fills it.
        mSelectList = new ArrayList<>();
    }

    private void initView() {
        // Assigned first, because the inflating and the popup below use it.
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("购物车")
                .setRightText("编辑")
                .setRightTextListener(this);
        // The views are inflated with srl_cart as parent only for layout params (attach is false);
        // the adapter adds them later.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_cart, false);
        // 空布局
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_cart, srl_cart, false);

        // 删除的弹窗
        mDeletePopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mContext, R.layout.popup_tos_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        TextView tv_msg = (TextView) mDeletePopup.findViewById(R.id.msg);
        tv_msg.setText("要删除所选商品？");
        // Both popup buttons go to onClick, where btn_left cancels and btn_right confirms the
        // deletion.
        mDeletePopup.findViewById(R.id.btn_left).setOnClickListener(this);
        mDeletePopup.findViewById(R.id.btn_right).setOnClickListener(this);
    }

    /**
     * There are three states: nothing picked shows plain 全选 unchecked, every row picked shows a
     * checked 全选 with the count, and anything in between shows 已选 with the count unchecked. For
     * example, 3 of 5 gives 已选(3), and 5 of 5 gives 全选(5).
     */
    private void setSelectText() {
        if (mSelectList.size() == 0) {
            tv_select.setText("全选");
            // 全选未选中状态
            TosUtils.setCompoundDrawableLeft(mContext, tv_select, R.mipmap.shopping_cart_no);
        } else {
            if (mSelectList.size() == mList.size()) {
                tv_select.setText("全选" + "(" + mSelectList.size() + ")");
                // 全选选中状态
                TosUtils.setCompoundDrawableLeft(mContext, tv_select, R.mipmap.shopping_cart_yes);
            } else {
                tv_select.setText("已选" + "(" + mSelectList.size() + ")");
                // 全选未选中状态
                TosUtils.setCompoundDrawableLeft(mContext, tv_select, R.mipmap.shopping_cart_no);
            }
        }
    }

    /**
     * mSelectPrice is rebuilt from zero on each call as the sum of price × goodsNum. For example,
     * 12.50 × 2 plus 3.333 × 1 gives 28.333, which setScale(2, HALF_UP) makes 28.33.
     * stripTrailingZeros turns 25.00 into 25 and 1200.00 into 1.2E+3, and toPlainString prints
     * that as 1200.
     */
    private void setTotalPrice() {
        mSelectPrice = BigDecimal.ZERO;
        if (mSelectList.size() == 0) {
            tv_total.setText("¥0");  // 不带小数位
        } else {
            for (int i = 0; i < mSelectList.size(); i++) {
                mSelectPrice = mSelectPrice.add(mSelectList.get(i).getPrice().multiply(new BigDecimal(mSelectList.get(i).getGoodsNum())));
            }
            // 去掉尾部的 0 然后转换为非科学计数法表示
            tv_total.setText("¥" + mSelectPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes parseCartGoodsListResult replace the list instead of appending to it.
        mIndex = 1;
        getCartGoodsListRequest(0, mIndex, 10);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if (mEdit) {
                    mEdit = false;
                    tv_right.setText("编辑");
                    tv_pay.setText("去支付");
                    tv_amount.setVisibility(View.VISIBLE);
                    tv_total.setVisibility(View.VISIBLE);
                } else {
                    mEdit = true;
                    tv_right.setText("完成");
                    tv_pay.setText("删除所选");
                    // In delete mode the amount and total are hidden with INVISIBLE, which keeps
                    // their space in the layout.
                    tv_amount.setVisibility(View.INVISIBLE);
                    tv_total.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_select:
                // The choice is made by size alone: when the counts match, every row is
                // unselected, and otherwise every row is selected.
                boolean isSelectAll = mSelectList.size() == mList.size();
                // The list is cleared before the select-all loop so no item is added twice.
                mSelectList.clear();
                if (!isSelectAll) {  // 没有全选，则执行全选操作
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                        mSelectList.add(mList.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {  // 取消全选操作
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                        mSelectList.remove(mList.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                setSelectText();
                setTotalPrice();
                break;
            case R.id.tv_pay:
                // Both modes refuse to act on an empty selection.
                if (mEdit) {
                    if (mSelectList.size() == 0) {
                        ToastUtils.showShortToast("请选择商品");
                        return;
                    }
                    // 弹窗提示是否删除选中商品
                    mDeletePopup.showAtLocation(srl_cart, Gravity.CENTER, 0, 0);
                } else {
                    if (mSelectList.size() == 0) {
                        ToastUtils.showShortToast("请选择商品");
                        return;
                    }
                    // 去支付
                    Navigation.goConfirmOrderPage(this, 0, null);
                }
                break;
            case R.id.btn_left:  // 取消删除
                mDeletePopup.dismiss();
                break;
            case R.id.btn_right:  // 确定删除
                // The ids of the chosen items are joined into one string by
                // StringUtil.listToString and sent as a single cartId value.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mSelectList.size(); i++) {
                    list.add(String.valueOf(mSelectList.get(i).getId()));
                }
                postDeleteCartGoodsRequest(StringUtil.listToString(list));
                break;
        }
    }

    // -------------------------- 接口操作 --------------------------

    /**
     * 获取购物车列表  GET
     *
     * @param queryType 查询方式
     * @param pageIndex 当前页
     * @param pageSize  每页条数
     */
    private void getCartGoodsListRequest(int queryType, int pageIndex, int pageSize) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCartGoodsListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("queryType", queryType);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", pageSize);
        // Tag 1 is how onSucceed and onFailed recognise a list reply.
        doHttpRequest(1, request, false, false);
    }

    private void parseCartGoodsListResult(BaseEntity result) {
        // result.data is written back to JSON and then read as a list of ShoppingCartBean.
        List<ShoppingCartBean> list = JSON.parseArray(JSON.toJSONString(result.data), ShoppingCartBean.class);
        // Page 1 means a fresh load, so old rows and the selection are discarded; later pages
        // append.
        if (mIndex == 1) {
            mList.clear();
            mSelectList.clear();
        }
        mList.addAll(list);
        setSelectText();
        setTotalPrice();
        // A page with fewer than 10 rows is the last one. For example, 23 items come as pages of
        // 10, 10 and 3, and the third page adds the footer and turns off load-more.
        if (list.size() < 10) { // 查询结束
            mAdapter.addFooterView(mFooterView);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // The page counter advances only after a successful parse, so a failed page is requested
        // again with the same number.
        mIndex++;
        Log.d("Logger", "parseCartGoodsListResult.mList: " + mList.size());
    }

    /**
     * 删除购物车商品
     *
     * @param cartId 购物车ID，支持多个
     */
    private void postDeleteCartGoodsRequest(String cartId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postDeleteCartGoodsUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("cartId", cartId);
        // Tag 2 marks a delete reply.
        doHttpRequest(2, request, false, false);
    }

    /**
     * After a deletion the popup closes, the selection is emptied and the list reloads from page
     * 1, because the removed rows are gone on the server.
     */
    private void parseDeleteCartGoodsResult() {
        ToastUtils.showShortToast("删除成功");
        mDeletePopup.dismiss();
        mSelectList.clear();
        setSelectText();
        setTotalPrice();
        srl_cart.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        if (what == 1) {
            srl_cart.setRefreshing(false);
            // status is compared as the string "200", and the comparison is written so that a null
            // status fails rather than throws.
            if ("200".equals(result.status)) {
                parseCartGoodsListResult(result);
            } else {
                // true is the same value used when more pages remain, so a failed page leaves
                // load-more enabled.
                mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                parseDeleteCartGoodsResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            srl_cart.setRefreshing(false);
            // A network failure stops the spinner and leaves load-more enabled, like a non-200
            // reply.
            mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
