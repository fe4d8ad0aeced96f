/*
 * Shows one goods category as a two-column grid that is fetched page by page and fetched again
 * whenever the user changes a sort or brand filter. Arguments packed by newInstance are copied
 * into fields by setArguments. onCreateView then binds the views, builds the adapter and wires the
 * listeners, and lazyLoading starts the first fetch. Every query goes through
 * getSearchGoodsByTypeRequest with the current filter fields and pageIndex. loadData restarts at
 * page 1, and load-more moves to the next page. Results come back through onSucceed or onFailed,
 * keyed by request code, and parseSearchGoodsByTypeResult fills mList, which the adapter displays
 * directly.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchGoodsBrandPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchGoodsTotalPopup;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsListByTypeFragment extends BaseFragment {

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
    private RecyclerView mRecyclerView;
    /**
     * Each of these sort values is sent as-is as a query parameter. resetFilter puts them back to
     * -1, 0 and 0, so only the filter just chosen differs from its default.
     */
    private int mTypeId,mParentId, mTotalId = -1, mSalesId, mPriceId; // 合成排序: -1，销量排序：1，价格排序：1、2
    private List<TosGoods> mList;
    private TosGoods mFooterData;
    private String mTypeName, mBrandId = "";
    /**
     * Flips on every price click. While true, the next click sends priceSort 2; while false, it
     * sends 1.
     */
    private boolean mPriceRank = true;
    private BaseQuickAdapter mAdapter;
    private SearchGoodsTotalPopup mTotalPopup;
    private SearchGoodsBrandPopup mBrandPopup;
    private SwipeRefreshLayout swipeRefresh;
    private Context mContext;
    /**
     * 1-based page number. loadData resets it to 1, load-more raises it before requesting, and a
     * failed later page lowers it again.
     */
    private int pageIndex = 1;

    /**
     * The arguments reach the fields through the setArguments override below.
     */
    public static GoodsListByTypeFragment newInstance(int typeId, int parentId, String name) {
        GoodsListByTypeFragment fragment = new GoodsListByTypeFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putInt("parentId", parentId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments as soon as they are attached, so the ids are set before any view or
     * request uses them. args is dereferenced directly and must not be null. A missing key yields
     * 0 or null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        mTypeId = args.getInt("typeId");
        mParentId = args.getInt("parentId");
        mTypeName = args.getString("name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_goods_list_by_type, container, false);
        initViews(v);
        initAdapter();
        initListener();
        return v;
    }

    /**
     * All four filter cells go to onClick. Each popup's confirm stores the choice, shows its name
     * on the filter label and reloads from page 1.
     */
    private void initListener() {
        rl_filter_total.setOnClickListener(this);
        rl_filter_sales.setOnClickListener(this);
        rl_filter_price.setOnClickListener(this);
        rl_filter_brand.setOnClickListener(this);

        mTotalPopup.setOnConfirmClickListener(new SearchGoodsTotalPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int totalId, String totalName) {
                Log.i("Logger", "mTotalPopup.onConfirmClick.totalId: " + totalId);
                Log.i("Logger", "mTotalPopup.onConfirmClick.totalName: " + totalName);
                // Opening this popup already ran resetFilter, so this is the only non-default
                // filter in the reload.
                mTotalId = totalId;
                tv_filter_total.setText(totalName);
                loadData();
            }
        });

        mBrandPopup.setOnConfirmClickListener(new SearchGoodsBrandPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String brandIds, String brandNames) {
                Log.i("Logger", "mBrandPopup.onConfirmClick.brandIds: " + brandIds);
                Log.i("Logger", "mBrandPopup.onConfirmClick.brandNames: " + brandNames);
                mBrandId = brandIds;
                tv_filter_brand.setText(brandNames);
                loadData();
            }
        });
    }

    private void initViews(View view) {
        mContext = getContext();
        ButterKnife.bind(this, view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Pull-to-refresh reloads page 1 with whatever filters are currently set.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mTotalPopup = new SearchGoodsTotalPopup(mContext, R.layout.popup_search_goods_total);
        mBrandPopup = new SearchGoodsBrandPopup(mContext, R.layout.popup_search_goods_brand);
    }

    /**
     * Shows the market price only when it exists, is not the string 0.00, and is strictly above
     * the selling price. For example, a price of 59.90 with a market price of 79.00 makes
     * compareTo return -1, so the label reads 市场价：¥79.
     */
    private void setOtherUserPrice(BaseViewHolder helper, TosGoods item) {
        TextView tv_other_user_price = helper.getView(R.id.tv_other_user_price);
        if (tv_other_user_price == null) {
            return;
        }

        // The label is hidden first because a recycled holder may still show it from an earlier
        // item. INVISIBLE keeps its space in the layout.
        tv_other_user_price.setVisibility(View.INVISIBLE);
        if (item.getOtherUserPrice() == null) {
            return;
        }

        // Only a value whose text is exactly 0.00 is treated as zero here.
        if (TextUtils.equals(item.getOtherUserPrice().toString(), "0.00")) {
            return;
        }

        if (item.getPrice().compareTo(item.getOtherUserPrice()) != -1) {
            return;
        }

        tv_other_user_price.setText("市场价：¥");
        tv_other_user_price.setVisibility(View.VISIBLE);
        // Rounds half up to two places and then drops a trailing .00. For example, 79 becomes
        // 79.00 and then 79, while 79.50 stays 79.50.
        tv_other_user_price.append(("" + item.getOtherUserPrice()
                .setScale(2, BigDecimal.ROUND_HALF_UP)).replace(".00", ""));
    }

    /**
     * Shows "赚" plus the share profit, together with the slash view, whenever the profit is
     * non-null and not 0.00. Unlike the market price, it is never compared with the selling price.
     * The slash view is expected wherever the profit view exists.
     */
    private void setProfitPrice(BaseViewHolder helper, TosGoods item) {
        TextView tv_profit_price = helper.getView(R.id.tv_profit_price);
        TextView tv_profit_price_slash = helper.getView(R.id.tv_profit_price_slash);
        if (tv_profit_price == null) {
            return;
        }

        tv_profit_price.setVisibility(View.INVISIBLE);
        tv_profit_price_slash.setVisibility(View.INVISIBLE);
        if (item.getShareProfit() == null) {
            return;
        }

        if (TextUtils.equals(item.getShareProfit().toString(), "0.00")) {
            return;
        }

        tv_profit_price.setText("赚");
        tv_profit_price.append(("" + item.getShareProfit()
                .setScale(2, BigDecimal.ROUND_HALF_UP)).replace(".00", ""));
        tv_profit_price.setVisibility(View.VISIBLE);
        tv_profit_price_slash.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // The adapter is given this same list, so the fragment changes mList directly and then
        // notifies the adapter.
        mList = new ArrayList<>();

        // Footer item, shown after the last page
        mFooterData = new TosGoods() {
            @Override
            public int getItemType() {
                // -1 is the footer type registered in TosMultiItemQuickAdapter. This single
                // instance is what getSpanSize compares against by reference.
                return -1;
            }
        };

        mAdapter = new TosMultiItemQuickAdapter<TosGoods>(R.layout.item_goods_list_by_type, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoods goods) {
                // Only item type 2 gets bound data; the footer row keeps its layout as inflated.
                switch (goods.getItemType()) {
                    case 2:
                        ImageView image = helper.getView(R.id.image);
                        CardView cv = (CardView) helper.getView(R.id.cv);
                        // Cell width is the screen width minus 45 dp, split across two columns,
                        // and the card height is set equal to it. For example, with a 1080 px
                        // screen and dip2px(45) giving 135, each card is (1080 - 135) / 2 = 472 px
                        // tall.
                        int width = (UiUtils.getScreenWidth() - UiUtils.dip2px(45)) / 2;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
                        layoutParams.height = width;
                        cv.setLayoutParams(layoutParams);
                        // If loading fails, common_bg_default is shown instead.
                        Glide.with(mContext).load(goods.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(image);
                        helper.setText(R.id.name, goods.getName());
                        helper.setText(R.id.tv_price, "¥" + ("" + goods.getPrice()
                                .setScale(2, BigDecimal.ROUND_HALF_UP)).replace(".00", ""));
                        setOtherUserPrice(helper, goods);
                        setProfitPrice(helper, goods);
                        helper.setText(R.id.tv_number, goods.getSalesAndVirtualNum() + "人付款");
                        // Set on every bind, replacing the listener left from the holder's
                        // previous item, so a tap opens the goods bound at that moment.
                        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goGoodsDetailPage(mContext, goods.getId());
                            }
                        });
                        break;
                }
            }
        };

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment comes first so the request asks for the next page. If that request
                // fails, onSearchGoodsByTypeError undoes it.
                pageIndex++;
                getSearchGoodsByTypeRequest(mTypeId, mTotalId, mSalesId, mPriceId, mBrandId, pageIndex);
            }
        });

        // The 10 matches the page size assumed by the pageIndex * 10 check in
        // parseSearchGoodsByTypeResult.
        mAdapter.openLoadMore(10, true);
        mAdapter.setEmptyView(LayoutInflater.from(getActivity())
                .inflate(R.layout.item_empty_layout, swipeRefresh, false));
        mRecyclerView.setAdapter(mAdapter);

        // The 45 dp used in convert is three times this 15 dp spacing.
        int spanCount = 2;
        int spacing = UiUtils.dip2px(15);
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Header rows, rows past the data such as the load-more row, and the footer instance span
        // both columns, while goods take one. For example, with no headers and 7 entries whose
        // last is the footer, position 6 is the footer and spans 2, and position 7 is past the
        // list and also spans 2.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ((mAdapter.getHeaderViewsCount() - 1) >= position) {
                    return mGridLayoutManager.getSpanCount();
                } else if ((mList.size() + mAdapter.getHeaderViewsCount() - 1) < position) {
                    return mGridLayoutManager.getSpanCount();
                } else if (mList.get(position - mAdapter.getHeaderViewsCount())
                        == mFooterData) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true, false));
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shows the spinner and requests page 1 with the current filters. The result replaces mList.
     */
    private void loadData() {
        swipeRefresh.setRefreshing(true);
        pageIndex = 1;
        getSearchGoodsByTypeRequest(mTypeId, mTotalId, mSalesId, mPriceId, mBrandId, pageIndex);
    }

    /**
     * Every click first clears all filters, so only one is ever active. Sales and price reload at
     * once, while total and brand open a popup and reload only when it is confirmed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_filter_total:
                resetFilter();
                resetRelativeLayout(rl_filter_total);
                resetTextView(tv_filter_total, R.mipmap.search_goods_selected);
                // The anchor is looked up in the hosting activity, not in this fragment's view.
                mTotalPopup.showAsDropDown(getActivity().findViewById(R.id.ll_filter));
                break;
            case R.id.rl_filter_sales:
                resetFilter();
                resetRelativeLayout(rl_filter_sales);
                resetTextView(tv_filter_sales, 0);
                mSalesId = 1;
                loadData();
                break;
            case R.id.rl_filter_price:
                resetFilter();
                resetRelativeLayout(rl_filter_price);
                // For example, the first price click sends 2 with the up icon, the second sends 1
                // with the down icon, and the third sends 2 again.
                if (mPriceRank) {
                    mPriceRank = false;
                    mPriceId = 2;
                    resetTextView(tv_filter_price, R.mipmap.search_goods_up);
                } else {
                    mPriceRank = true;
                    mPriceId = 1;
                    resetTextView(tv_filter_price, R.mipmap.search_goods_down);
                }
                loadData();
                break;
            case R.id.rl_filter_brand:
                resetFilter();
                resetRelativeLayout(rl_filter_brand);
                resetTextView(tv_filter_brand, R.mipmap.search_goods_selected);
                mBrandPopup.showAsDropDown(getActivity().findViewById(R.id.ll_filter));
                break;
        }
    }

    @Override
    protected void lazyLoading() {
        Log.i("Logger", "GoodsListByTypeFragment.lazyLoading.mTypeId: " + mTypeId);
        Log.i("Logger", "GoodsListByTypeFragment.lazyLoading.mTypeName: " + mTypeName);
        mBrandPopup.getSearchBrandByTypeRequest(mParentId, mTypeId);
        loadData();
    }

    /**
     * Resets the request values and the two popup labels. It leaves mPriceRank alone, so the price
     * direction keeps alternating across other filters. Highlighting is handled separately by the
     * two methods below.
     */
    private void resetFilter() {
        mTotalId = -1;
        mSalesId = 0;
        mPriceId = 0;
        mBrandId = "";
        tv_filter_total.setText("综合");
        tv_filter_brand.setText("品牌");
    }

    /**
     * Greys all four cells and then reds the chosen one. That order matters because the chosen
     * cell is one of the four.
     */
    private void resetRelativeLayout(RelativeLayout relativeLayout) {
        rl_filter_total.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_sales.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_price.setBackgroundResource(R.drawable.shape_search_goods_gray);
        rl_filter_brand.setBackgroundResource(R.drawable.shape_search_goods_gray);
        relativeLayout.setBackgroundResource(R.drawable.shape_search_goods_red);
    }

    /**
     * Restores every label's default color and right icon (the sales label has none, passed as 0),
     * then gives the chosen label the highlight color and drawableId.
     */
    private void resetTextView(TextView textView, int drawableId) {
        tv_filter_total.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_sales.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_price.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_filter_brand.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_total, R.mipmap.search_goods_select);
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_sales, 0);
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_price, R.mipmap.search_goods_normal);
        TosUtils.setCompoundDrawableRight(mContext, tv_filter_brand, R.mipmap.search_goods_select);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_EB4C43));
        TosUtils.setCompoundDrawableRight(mContext, textView, drawableId);
    }

    /**
     * Page 1 replaces the list, and later pages append. If the list is now shorter than pageIndex
     * * 10, the data has run out. In that case the footer is added when more than 4 items exist,
     * and load-more is switched off. For example, page 2 returning 3 items gives 13 < 20, so it is
     * the last page, while page 1 returning 10 items gives 10 < 10 false, so more may follow.
     */
    private void parseSearchGoodsByTypeResult(List<TosGoodsMultiItemEntity> itemEntityList) {
        if (pageIndex == 1) {
            mList.clear();
        }

        if (itemEntityList != null && itemEntityList.size() > 0) {
            mList.addAll(itemEntityList);
        }

        if (mList.size() < (pageIndex * 10)) {
            if (mList.size() > 4) {
                mList.add(mFooterData);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        Log.d("Logger", "parseSearchGoodsByTypeResult.mList: " + mList.size());
    }

    /**
     * The parameters shadow the fields of the same names, so the values sent are the ones the
     * caller passed.
     */
    private void getSearchGoodsByTypeRequest(int mTypeId, int mTotalId, int mSalesId, int mPriceId, String mBrandId, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getSearchGoodsByTypeUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("typeId", mTypeId);
        request.add("synthesize", mTotalId);
        request.add("salesVolume", mSalesId);
        request.add("priceSort", mPriceId);
        request.add("brandId", mBrandId);
        request.add("pageIndex", pageIndex);
        // Request code 1 loads page 1 and code 2 a later page; onSucceed and onFailed match on both.
        doHttpRequest(pageIndex == 1 ? 1 : 2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        // Only request codes 1 and 2 belong to the goods list here.
        super.onSucceed(what, response, entity);
        if (what == 1 || what == 2) {
            // A later page is dropped once a refresh has reset the list to page 1.
            if (what == 2 && pageIndex == 1) return;
            try {
                // Parse errors are caught and logged, the list is left unchanged, and the page ends
                // as a failed request does.
                String dataString = entity.data.toString();
                // Parsing into TosGoodsMultiItemEntity makes every row report item type 2. A null
                // data field throws on toString and takes the catch path.
                List<TosGoodsMultiItemEntity> itemEntityList = JSON.parseArray(dataString, TosGoodsMultiItemEntity.class);
                parseSearchGoodsByTypeResult(itemEntityList);
            } catch (Exception e) {
                e.printStackTrace();
                onSearchGoodsByTypeError();
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Both page codes share the same failure handling as a parse error.
        if (what == 1 || what == 2) {
            onSearchGoodsByTypeError();
            Logger.e(response.getException(), "onFailed");
        }
    }

    private void onSearchGoodsByTypeError() {
        // The spinner is stopped, and a failed load-more rolls pageIndex back and ends its round.
        swipeRefresh.setRefreshing(false);
        // For example, if page 3 fails, pageIndex goes back to 2 and load-more stays enabled, so
        // the next scroll asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /**
     * The registered types must match the getItemType values used: -1 from mFooterData and 2 from
     * TosGoodsMultiItemEntity. convert is left to the anonymous subclass.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {
        // Registers the footer type (-1) and the goods item type (2)
        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            super(data);
            addItemType(-1, R.layout.item_layout_footer);
            addItemType(2, layoutResId);
        }
    }

    /**
     * Being static, it can be constructed by JSON.parseArray without an enclosing fragment. Its
     * fixed type 2 selects the goods layout.
     */
    public static class TosGoodsMultiItemEntity extends TosGoods {

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
