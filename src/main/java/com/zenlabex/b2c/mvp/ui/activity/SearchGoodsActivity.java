/*
 * Drives a product search screen that sends the typed keyword with one active filter to the server
 * and shows the paged results in a list that can switch between a grid and a single column. The
 * views come from a binding step, popups and adapter are built next, and the listeners go on last,
 * because each step reads fields the one before it set. Taps, the keyboard search key, popup
 * confirms and pull-to-refresh all go through onRefresh, which restarts at page 1. Results come
 * back through onSucceed or onFailed keyed by a request code. mIndex, mLoadingMore and
 * mLoadMoreStale keep a late load-more page from mixing into a fresh result set.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SearchGoodsAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchGoodsBrandPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchGoodsPopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchGoodsTotalPopup;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 搜索商品页面
 */
public class SearchGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.srl_search)
    SwipeRefreshLayout srl_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.rl_filter_total)
    RelativeLayout rl_filter_total;
    @BindView(R.id.tv_filter_total)
    TextView tv_filter_total;
    @BindView(R.id.rl_filter_sales)
    RelativeLayout rl_filter_sales;
    @BindView(R.id.tv_filter_sales)
    TextView tv_filter_sales;
    @BindView(R.id.rl_filter_price)
    RelativeLayout rl_filter_price;
    @BindView(R.id.tv_filter_price)
    TextView tv_filter_price;
    @BindView(R.id.rl_filter_brand)
    RelativeLayout rl_filter_brand;
    @BindView(R.id.tv_filter_brand)
    TextView tv_filter_brand;
    private Context mContext;
    private List<TosGoods> mList;
    private SearchGoodsAdapter mAdapter;
    private View mFooterView;
    private View mEmptyView;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private SearchGoodsPopupWindow mSearchGoodsPopupWindow;
    private TosGridSpacingItemDecoration mItemDecoration;
    private SearchGoodsTotalPopup mTotalPopup;
    private SearchGoodsBrandPopup mBrandPopup;
    /**
     * Toggle flags: isChange is true in single-column mode, and isNumber and isPrice record which
     * direction the hot and price sort labels last showed.
     */
    private boolean isChange, isNumber, isPrice;
    /**
     * Set by the hot and price sort labels to 2 on the first tap and 1 on the next, and reset to 0
     * by resetSearchSort.
     */
    private int mNumberSort, mPriceSort;
    /**
     * mIndex is the next page to ask for, set to 1 by onRefresh and incremented after each parsed
     * page; the three ids are the filter values sent with every filtered request, which
     * resetFilter puts back to -1, 0 and 0.
     */
    private int mIndex, mTotalId = -1, mSalesId, mPriceId;
    private String mBrandId = "", mGoodsName;
    /**
     * Flips on each tap of the price filter, and resetFilter leaves it alone, so the up and down
     * order keeps alternating even after another filter was chosen in between.
     */
    private boolean mPriceRank = true;    // 商品价格是否降序
    /**
     * mLoadingMore is true while a load-more page is wanted; mLoadMoreStale is true when a refresh
     * began while such a page was pending, so that its reply must be dropped.
     */
    private boolean mLoadingMore, mLoadMoreStale;

    /**
     * initView must run before initData, because the adapter needs the footer and empty views, and
     * initData before initListener, because the listeners go onto the adapter and popups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化事件监听器
     */
    private void initListener() {
        iv_left.setOnClickListener(this);
        et_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        srl_search.setOnRefreshListener(this);
        rl_filter_total.setOnClickListener(this);
        rl_filter_sales.setOnClickListener(this);
        rl_filter_price.setOnClickListener(this);
        rl_filter_brand.setOnClickListener(this);
        // Every editor action is consumed by returning true, but only the keyboard's search action
        // starts a query.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mGoodsName = v.getText().toString().trim();
                    // The brand popup receives the same keyword, so its brand choices can follow
                    // the search.
                    mBrandPopup.getSearchBrandByNameRequest(mGoodsName);
                    srl_search.setRefreshing(true);
                    onRefresh();
                    mSearchGoodsPopupWindow.dismiss();
                    KeyboardUtils.hideSoftInput(SearchGoodsActivity.this);
                    // An empty or blank keyword still refreshes the list, but only a non-empty one
                    // is saved to the search history.
                    if (mGoodsName != null && mGoodsName.length() > 0) setSearchRecord();
                }
                return true;
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            public void onItemClick(View view, int position) {
                // The position indexes straight into mList, the same list object the adapter was
                // built on.
                Navigation.goGoodsDetailPage(mContext, mList.get(position).getId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            public void onLoadMoreRequested() {
                mLoadingMore = true;
                // While a stale load-more reply is still pending, no new request is sent;
                // mLoadingMore stays true, so dropStaleLoadMore sends it once that reply arrives.
                if (!mLoadMoreStale) getSearchGoodsByTypeRequest(mGoodsName, mTotalId, mSalesId, mPriceId, mBrandId, mIndex);
            }
        });
        mTotalPopup.setOnConfirmClickListener(new SearchGoodsTotalPopup.OnConfirmClickListener() {

            public void onConfirmClick(int mTotalId, String tabName) {
                Log.i("Logger", "mTotalPopup.onConfirmClick.totalId: " + mTotalId);
                Log.i("Logger", "mTotalPopup.onConfirmClick.totalName: " + tabName);
                // The parameter shadows the field, so the outer instance is named to store the
                // chosen id.
                SearchGoodsActivity.this.mTotalId = mTotalId;
                tv_filter_total.setText(tabName);
                srl_search.setRefreshing(true);
                onRefresh();
            }
        });
        mBrandPopup.setOnConfirmClickListener(new SearchGoodsBrandPopup.OnConfirmClickListener() {

            public void onConfirmClick(String brandId, String brandName) {
                Log.i("Logger", "mBrandPopup.onConfirmClick.brandIds: " + brandId);
                Log.i("Logger", "mBrandPopup.onConfirmClick.brandNames: " + brandName);
                SearchGoodsActivity.this.mBrandId = brandId;
                tv_filter_brand.setText(brandName);
                srl_search.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // Grid mode is the starting state, so the shared column value is set to 2 to match the
        // grid layout manager set up below.
        UserHomeFragment.column = 2;
        mList = new ArrayList<>();
        mAdapter = new SearchGoodsAdapter(mList);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // A page of 10 matches the size check in the parse methods: a page with fewer than 10
        // items ends loading more.
        mAdapter.openLoadMore(10, true);
        initLayoutManager();
    }

    /**
     * 初始化布局视图
     */
    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_search));
        // The footer and empty views are inflated against the refresh layout without being
        // attached, so the adapter can add them itself.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_search, false); // 脚布局
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_search, false); // 空布局
        initPopupWindow();
    }

    /**
     * 初始化搜索记录PopupWindow
     */
    private void initPopupWindow() {
        mSearchGoodsPopupWindow = new SearchGoodsPopupWindow(mContext);
        mSearchGoodsPopupWindow.setOnTagClickListener(new SearchGoodsPopupWindow.OnTagClickListener() { // 搜索记录标签点击事件

            public void onTagClick(int position, String tabName) {
                // A history tag runs the same search as the keyboard action but does not store the
                // record again, and it puts the tag text into the box with the cursor at the end.
                mGoodsName = tabName;
                srl_search.setRefreshing(true);
                onRefresh();
                mSearchGoodsPopupWindow.dismiss();
                KeyboardUtils.hideSoftInput(SearchGoodsActivity.this);
                if (mGoodsName != null && mGoodsName.length() > 0) {
                    et_search.setText(mGoodsName);
                    et_search.setSelection(mGoodsName.length());
                }
            }
        });
        mTotalPopup = new SearchGoodsTotalPopup(mContext, R.layout.popup_search_goods_total);
        mBrandPopup = new SearchGoodsBrandPopup(mContext, R.layout.popup_search_goods_brand);
    }

    /**
     * 初始化布局管理器
     */
    private void initLayoutManager() {
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mItemDecoration = new TosGridSpacingItemDecoration(2, SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F),
                SizeUtils.dp2px(15.0F), 0);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            public int getSpanSize(int position) {
                // Header and footer rows take all the grid's columns, so in the 2-column grid they
                // span 2 while each product takes 1.
                if (mAdapter.isHeaderView(position)) return mGridLayoutManager.getSpanCount();
                if (mAdapter.isFooterView(position)) return mGridLayoutManager.getSpanCount();
                return 1;
            }
        });
        rv_search.setAdapter(mAdapter);
        rv_search.addItemDecoration(mItemDecoration);
        rv_search.setLayoutManager(mGridLayoutManager);
    }

    /**
     * 搜索记录存储，SharedPreferences框架，文件名称：SearchRecord
     */
    private void setSearchRecord() {
        StringBuilder records = new StringBuilder();
        // Records are kept as a single comma-joined string. Example: with "shoes" stored,
        // searching "bag" stores "shoes,bag"; with nothing stored, it stores "bag". A repeated
        // keyword is appended again.
        if (null == new SPUtils("SearchRecord").getString("SearchRecord")) {
            records.append(mGoodsName);
        } else {
            records.append(new SPUtils("SearchRecord").getString("SearchRecord"));
            records.append(",");
            records.append(mGoodsName);
        }
        new SPUtils("SearchRecord").putString("SearchRecord", records.toString());
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next parse clear mList before it adds the new items.
        mIndex = 1;
        // A load-more in flight when the refresh starts is marked stale; the flag stays set until
        // dropStaleLoadMore sees that reply.
        mLoadMoreStale = mLoadMoreStale || mLoadingMore;
        // The refresh request below is then sent with code 2 instead of 3, since the request
        // method picks its code from this flag.
        mLoadingMore = false;
        getSearchGoodsByTypeRequest(mGoodsName, mTotalId, mSalesId, mPriceId, mBrandId, mIndex);
    }

    @Override
    public void onClick(View view) {
        // Views registered in initListener land here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_cancel:
                mSearchGoodsPopupWindow.dismiss();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.et_search:    // 点击EditText编辑框展示搜索记录
                mSearchGoodsPopupWindow.showAsDropDown(ll_search);
                break;
            case R.id.tv_number:    // 热度筛选
                // The hot and price labels exclude each other: tapping one clears the other's flag
                // and puts both icons back to the default before setting its own.
                isPrice = false;
                resetSearchSort();
                if (!isNumber) {
                    isNumber = true;
                    mNumberSort = 2;
                    TosUtils.setCompoundDrawableRight(mContext, tv_number, R.mipmap.brand_icon_up); // 热度升序
                } else {
                    isNumber = false;
                    mNumberSort = 1;
                    TosUtils.setCompoundDrawableRight(mContext, tv_number, R.mipmap.brand_icon_down); // 热度降序
                }
                srl_search.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_price:
                isNumber = false;
                resetSearchSort();
                if (!isPrice) {
                    isPrice = true;
                    mPriceSort = 2;  // 价格升序
                    TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_up);
                } else {
                    isPrice = false;
                    mPriceSort = 1;  // 价格降序
                    TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_down);
                }
                srl_search.setRefreshing(true);
                onRefresh();
                break;
            // Switching layouts moves the grid spacing decoration in and out, so it is only
            // attached in grid mode, and the shared column value changes with it.
            case R.id.iv_change:
                if (!isChange) {
                    isChange = true;
                    UserHomeFragment.column = 1;
                    iv_change.setImageResource(R.mipmap.icon_list_selected);
                    mAdapter.notifyDataSetChanged();
                    rv_search.removeItemDecoration(mItemDecoration);
                    rv_search.setLayoutManager(mLinearLayoutManager);
                } else {
                    isChange = false;
                    UserHomeFragment.column = 2;
                    iv_change.setImageResource(R.mipmap.icon_grid_selected);
                    mAdapter.notifyDataSetChanged();
                    rv_search.addItemDecoration(mItemDecoration);
                    rv_search.setLayoutManager(mGridLayoutManager);
                }
                break;
            case R.id.rl_filter_total:
                // Filters exclude each other: resetFilter clears every filter id before the tapped
                // one sets its own value.
                resetFilter();
                resetRelativeLayout(rl_filter_total);
                resetTextView(tv_filter_total, R.mipmap.search_goods_selected);
                // The total and brand filters only open their popups here; with the ids already
                // cleared, a new query runs when a popup's confirm listener fires.
                mTotalPopup.showAsDropDown(getActivity().findViewById(R.id.ll_filter));
                break;
            case R.id.rl_filter_sales:
                resetFilter();                // 恢复图标和文字颜色
                resetRelativeLayout(rl_filter_sales);         // 设置背景图片
                resetTextView(tv_filter_sales, 0);
                mSalesId = 1;
                srl_search.setRefreshing(true);
                onRefresh();
                break;
            case R.id.rl_filter_price:
                resetFilter();
                resetRelativeLayout(rl_filter_price);
                // Example: starting from mPriceRank true, the first tap sends mPriceId 2 with the
                // up icon, the second sends 1 with the down icon, and a third sends 2 again.
                if (mPriceRank) {
                    mPriceRank = false;
                    mPriceId = 2;
                    resetTextView(tv_filter_price, R.mipmap.search_goods_up);
                } else {
                    mPriceRank = true;
                    mPriceId = 1;
                    resetTextView(tv_filter_price, R.mipmap.search_goods_down);
                }
                srl_search.setRefreshing(true);
                onRefresh();
                break;
            case R.id.rl_filter_brand:
                resetFilter();
                resetRelativeLayout(rl_filter_brand);
                resetTextView(tv_filter_brand, R.mipmap.search_goods_selected);
                mBrandPopup.showAsDropDown(getActivity().findViewById(R.id.ll_filter));
                break;
        }
    }

    /**
     * 恢复图标和文字颜色
     */
    private void resetSearchSort() {
        mNumberSort = 0;
        mPriceSort = 0;
        TosUtils.setCompoundDrawableRight(mContext, tv_number, R.mipmap.brand_icon_default);
        TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_default);
    }

    /**
     * 恢复筛选文字为默认
     */
    private void resetFilter() {
        // These are the starting values of the filter fields, and the labels of the two popup
        // filters go back to their default text.
        mTotalId = -1;
        mSalesId = 0;
        mPriceId = 0;
        mBrandId = "";
        tv_filter_total.setText("综合");
        tv_filter_brand.setText("品牌");
    }

    /**
     * 设置筛选背景图片
     *
     * @param realativelayout 背景布局对象
     */
    private void resetRelativeLayout(RelativeLayout realativelayout) {
        // All four filter boxes first get the gray background, so exactly the passed one ends up
        // red.
        rl_filter_total.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_sales.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_price.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_brand.setBackgroundResource(R.drawable.shape_search_goods_gray);
        realativelayout.setBackgroundResource(R.drawable.shape_search_goods_red);
    }

    /**
     * 设置文字颜色
     *
     * @param textview 文本对象
     * @param id       图标ID
     */
    private void resetTextView(TextView textview, int id) {
        tv_filter_total.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_sales.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_price.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_brand.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        // Each label gets back its own resting icon first; passing 0 for the sales label gives it
        // no icon, and the chosen label then gets the given icon and the highlight color.
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_total, R.mipmap.search_goods_select);  // 箭头向下
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_sales, 0);
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_price, R.mipmap.search_goods_normal);  // 上下
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_brand, R.mipmap.search_goods_select);  // 箭头向下
        textview.setTextColor(mContext.getResources().getColor(R.color.color_EB4C43));
        TosUtils.setCompoundDrawableRight(mContext, textview, id);
    }

    /////////////////////////////////////////////////
    ////////// 以下代码区域为NoHttp网络请求框架代码 //////////////
    /////////////////////////////////////////////////

    /**
     * 通过商品名字查询的商品列表请求
     */
    private void getSearchGoodsRequest(String goodsName, int nSort, int pSort, int index) {

        // Sends the keyword with the hot and price sort values, fixed values for the other fields,
        // and the page number.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getSearchGoodsUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("typeId", 0);
        request.add("brandId", 0);
        request.add("goodsType", 2);
        request.add("goodsName", goodsName);
        request.add("timeSort", 0);
        request.add("hotSort", nSort);
        request.add("priceSort", pSort);
        request.add("regionCode", 0);
        request.add("pageIndex", index);
        // Code 1 routes this reply to the first branch of onSucceed and onFailed.
        doHttpRequest(1, request, false, false);
    }

    /**
     * 通过商品名字查询的商品列表响应信息
     */
    private void parseSearchGoodsResult(BaseEntity result) {
        // The data field is turned back into JSON text and parsed as a list of products.
        List<TosGoods> list = JSON.parseArray(JSON.toJSONString(result.data), TosGoods.class);
        if (mIndex == 1) mList.clear();
        mList.addAll(list);
        // Example: a page of 7 items tells the adapter no more pages follow, while a full page of
        // 10 keeps load-more open.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // mIndex only moves after a page is parsed, so after a failure the next request asks for
        // the same page.
        mIndex++;
        Log.d("Logger", "parseSearchGoodsResult.mList: " + mList.size());
    }

    /**
     * 通过筛选条件查询的商品列表请求
     */
    private void getSearchGoodsByTypeRequest(String name, int synthesize, int salesVolume
            , int priceSort, String brandId, int pageIndex) {

        // Responses to this request arrive with what code 2, or 3 for load-more, which onSucceed
        // dispatches to parseSearchGoodsByTypeResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getSearchGoodsByTypeUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("name", name);
        request.add("synthesize", synthesize);
        request.add("salesVolume", salesVolume);
        request.add("priceSort", priceSort);
        request.add("brandId", brandId);
        request.add("pageIndex", pageIndex);
        // The code follows mLoadingMore, so a request sent by the load-more listener or by
        // dropStaleLoadMore is tagged 3 and all others 2.
        doHttpRequest(mLoadingMore ? 3 : 2, request, false, false);
    }

    /**
     * Returns true when a load-more reply must be thrown away because a refresh began after it was
     * sent; clears the flag, and if a later load-more was held back, sends it now for the current
     * page. Example: page 1 shown, mIndex 2; a load-more asks for page 2, then a refresh asks for
     * page 1, so the page 2 reply is dropped here.
     */
    private boolean dropStaleLoadMore() {
        if (!mLoadMoreStale) return false;
        mLoadMoreStale = false;
        if (mLoadingMore) getSearchGoodsByTypeRequest(mGoodsName, mTotalId, mSalesId, mPriceId, mBrandId, mIndex);
        return true;
    }

    /**
     * 通过筛选条件查询的商品列表响应信息
     */
    private void parseSearchGoodsByTypeResult(BaseEntity result) {
        // Same page handling as the keyword parser: page 1 replaces the list and later pages
        // append to it.
        List<TosGoods> list = JSON.parseArray(JSON.toJSONString(result.data), TosGoods.class);
        if (mIndex == 1) mList.clear();
        mList.addAll(list);
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        mIndex++;
        Log.d("Logger", "parseSearchGoodsByTypeResult.mList: " + mList.size());
    }

    /**
     * 请求数据结果返回
     *
     * @param what     请求的编码
     * @param response BaseEntity对象
     * @param result   请求的包装体
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        // The what code tells the request types apart. The spinner is stopped whatever the
        // status, except for a dropped load-more page.
        if (what == 1) {
            srl_search.setRefreshing(false);
            if ("200".equals(result.status)) {
                parseSearchGoodsResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2 || what == 3) {
            // A dropped stale page leaves the list, the spinner and the adapter as they are, since
            // the refresh reply is the one that counts.
            if (what == 3 && dropStaleLoadMore()) return;
            // Clearing the flag before parsing lets the next load-more or refresh see that no
            // load-more request is in flight.
            if (what == 3) mLoadingMore = false;
            srl_search.setRefreshing(false);
            if ("200".equals(result.status)) {
                parseSearchGoodsByTypeResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
                // A rejected load-more page turns load-more off, so the adapter stops asking for
                // the same page again.
                if (what == 3) mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }
    }

    /**
     * 请求数据失败
     *
     * @param what     请求的编码
     * @param response BaseEntity对象
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // On failure the spinner, a log and the load-more state are handled. mIndex does not
        // advance, so the next request repeats the same page.
        if (what == 1) {
            srl_search.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2 || what == 3) {
            // A stale load-more failure is handled like a stale success: dropped, with any
            // held-back load-more sent now.
            if (what == 3 && dropStaleLoadMore()) return;
            if (what == 3) mLoadingMore = false;
            srl_search.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
            // Only a failed load-more turns load-more off; a failed refresh keeps the list it had.
            if (what == 3) mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }
}
