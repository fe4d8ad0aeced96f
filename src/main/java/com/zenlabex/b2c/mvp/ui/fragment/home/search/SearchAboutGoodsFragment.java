/*
 * Shows goods search results with a row of filter headers (category, area, smart sort, brand,
 * filtrate), each opening a dropdown popup built once in initData. The query criteria held in
 * typeId, regionCode, timeSort, priceSort, hotSort and mBrandId are shared by every popup handler
 * and by pull-to-refresh, and each of them passes the full set to the presenter's searchGoods. The
 * presenter supplies the results adapter through setAdapter and the category tree through
 * setPopWindow, while the brand list is fetched here by a direct HTTP request answered in
 * onSucceed. Event bus traffic runs both ways: changeData receives header visibility changes, and
 * the area and filtrate popups post events instead of, or besides, searching.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsCategoryBrandAdapter;
import com.zenlabex.b2c.app.Variables;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.home.DaggerSearchAboutGoodsComponent;
import com.zenlabex.b2c.di.module.home.SearchAboutGoodsModule;
import com.zenlabex.b2c.event.SearchAddressChangeEvent;
import com.zenlabex.b2c.event.SearchGoodsDataChangeEvent;
import com.zenlabex.b2c.event.SearchGoodsTypeEvent;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.entity.GoodsCategoryBrandBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.issue.SelectCategory;
import com.zenlabex.b2c.mvp.presenter.home.SearchAboutGoodsPresenter;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.mvp.ui.widget.PopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;

/**
 * Acts as the MVP view, as the check listener for both popup radio groups, as the refresh listener
 * and as the HTTP listener for the brand request.
 */
public class SearchAboutGoodsFragment extends WEFragment<SearchAboutGoodsPresenter> implements SearchAboutGoodsContract.View, RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, HttpListener<BaseEntity> {

    @BindView(R.id.iv_changed_list)
    ImageView ivChangedList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_smart_sort)
    TextView tvSmartSort;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;

    /**
     * Created only when switching to grid, then removed and set to null when switching back to
     * list, so the RecyclerView never holds more than one copy.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private RecyclerView popList;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter<String> popListAdapter;
    private RecyclerView popSelectCityList;
    private RecyclerView popSelectDistrictList;
    private View selectCategoryView;
    private View selectAddressView;
    private RadioGroup radio_group;
    private PopWindow popWindow;
    /**
     * popData and popDataID are parallel lists: index i of the names matches index i of the ids,
     * both filled together in onCheckedChanged and read together by the second-level click
     * handler.
     */
    private List<String> popData = new ArrayList<>();
    private List<Integer> popDataID = new ArrayList<>();
    private RecyclerView recycler_sort;
    private RadioGroup radio_group_address;
    /**
     * Top-level categories in the same order as the radio buttons in radio_group, so child index i
     * of the group maps to entry i here.
     */
    private List<SelectCategory> selectCategory = new ArrayList<>();
    /**
     * Each entry is read as a Map with "name", "code" and "children" keys; cityList holds the
     * children of the checked province, and districtList holds the chosen city itself followed by
     * its children.
     */
    private List<Object> provinceList = new ArrayList<>();
    private List<Object> cityList = new ArrayList<>();
    private List<Object> districtList = new ArrayList<>();
    private BaseQuickAdapter<Object> selectCityAdapter;
    private BaseQuickAdapter<Object> selectDistrictAdapter;
    // 查询条件
    private int typeId = 0; //分类id
    /**
     * Not touched by resetSearchRule, so an area choice survives a reset of the other criteria.
     */
    private int regionCode = 0; //地区代码
    /**
     * The three sort fields are used as one choice: the sort handler zeroes all of them and then
     * sets exactly one to 1 or 2; the default of 1 here matches the first sort label.
     */
    private int timeSort = 1;//时间排序
    private int priceSort = 0;//价格排序
    private int hotSort = 0;//热度排序
    private BaseQuickAdapter<String> selectSortAdapter;
    private List<String> selectSortList = new ArrayList<>();
    private View selectSort;
    private View mBrandView;
    private GoodsCategoryBrandAdapter mBrandAdapter;
    private List<GoodsCategoryBrandBean> mBrandList = new ArrayList<>();
    /**
     * Starts at 0 and returns to 0 in resetSearchRule; it is sent with every search, even while
     * the brand header is hidden.
     */
    private int mBrandId;
    private View filtrateSort;
    private List<String> filtrateSortList = new ArrayList<>();
    /**
     * Last value received through SearchGoodsDataChangeEvent; 2 switches the headers to the brand
     * layout.
     */
    private int type;

    /**
     * Used only by doHttpRequest, which serves the brand list request.
     */
    private CallServer mCallServer;
    private Context mContext;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view, which injects mPresenter
        // before initData uses it.
        DaggerSearchAboutGoodsComponent.builder()
                .appComponent(appComponent)
                .searchAboutGoodsModule(new SearchAboutGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup container) {
        // Inflated with no parent and attachToRoot false, so the layout root's params are not
        // resolved against the container here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.frag_search_about_goods, null, false);
    }

    @Override
    protected void initData() {
        // Both fields must be set before the brand popup section and the closing
        // getGoodsCategoryBrandRequest call, which read mContext and mCallServer.
        mCallServer = CallServer.getRequestInstance();
        mContext = getContext();
        // Starts in list mode; onViewClicked reads this flag to decide which way the grid/list
        // toggle goes.
        mPresenter.updateGridState(false);
        // Provinces are copied once; their radio buttons are only created the first time the area
        // header is clicked.
        provinceList.addAll(DataCenter.getInstance().getDistrict());
        selectSortList.clear();
        // Order matters: a label's position in this list is the case number handled by the sort
        // click handler below.
        selectSortList.add("时间最近");
        selectSortList.add("时间最远");
        selectSortList.add("价格最低");
        selectSortList.add("价格最高");
        selectSortList.add("热度最低");
        selectSortList.add("热度最高");
        filtrateSortList.clear();
        // Positions 0 to 2 of these labels are the cases handled by the filtrate click handler.
        filtrateSortList.add("全部");
        filtrateSortList.add("新品");
        filtrateSortList.add("二手");

        // 分类
        selectCategoryView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select_category, null);
        radio_group = (RadioGroup) selectCategoryView.findViewById(R.id.radio_group);
        // The fragment listens to both radio groups and onCheckedChanged tells them apart by group
        // id.
        radio_group.setOnCheckedChangeListener(this);
        popList = (RecyclerView) selectCategoryView.findViewById(R.id.recycler_second_select);
        popList.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        popListAdapter = new BaseQuickAdapter<String>(R.layout.search_pop_list_item, popData) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.tv_second);
                view.setText(item);
            }
        };
        // Position indexes popData and popDataID alike, so the two lists must stay the same length
        // and order.
        popListAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            typeId = popDataID.get(position);
            tvCategory.setText(popData.get(position));
            Log.i("Logger", "onItemClick.popData.get(i): " + popData.get(position));
            // Searches with the newly chosen typeId and every other current criterion unchanged.
            mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
            popWindow.dismiss();
        });
        popList.setAdapter(popListAdapter);

        selectAddressView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select_address, null);
        radio_group_address = (RadioGroup) selectAddressView.findViewById(R.id.radio_group_address);
        popSelectCityList = (RecyclerView) selectAddressView.findViewById(R.id.recycler_second_select);
        popSelectDistrictList = (RecyclerView) selectAddressView.findViewById(R.id.recycler_third_select);

        radio_group_address.setOnCheckedChangeListener(this);
        popSelectCityList.setLayoutManager(new LinearLayoutManager(getContext()));
        selectCityAdapter = new BaseQuickAdapter<Object>(R.layout.search_pop_list_item, cityList) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                Map<String, Object> obj = (Map<String, Object>) item;
                TextView view = helper.getView(R.id.tv_second);
                view.setText((CharSequence) obj.get("name"));
            }
        };

        // Rebuilds the third column: the tapped city map goes first, then its "children"; for a
        // city with 3 districts the list holds 4 rows, and row 0 is labelled with the "全" prefix
        // in the district adapter.
        selectCityAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Map<String, Object> map = (Map<String, Object>) cityList.get(position);
            districtList.clear();
            districtList.add(map);
            List<Map<String, Object>> districtLists = (List<Map<String, Object>>) map.get("children");
            districtList.addAll(districtLists);
            selectDistrictAdapter.notifyDataSetChanged();

        });
        popSelectCityList.setAdapter(selectCityAdapter);

        popSelectDistrictList.setLayoutManager(new LinearLayoutManager(getContext()));
        selectDistrictAdapter = new BaseQuickAdapter<Object>(R.layout.search_pop_list_item, districtList) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                Map<String, Object> areaMap = (Map<String, Object>) item;
                TextView view = helper.getView(R.id.tv_second);
                // Row 0 is the city itself, placed there by the city click handler, so its label
                // gets the "全" prefix.
                if (helper.getPosition() == 0) {
                    view.setText("全" + areaMap.get("name").toString());
                } else {
                    view.setText((CharSequence) areaMap.get("name"));
                }
                // The click listener is set during binding rather than through the adapter's item
                // listener, so each bind captures the map of the row being shown.
                view.setOnClickListener(view1 -> {
                    // Row 0 yields the city's own code and later rows yield a district code, so
                    // the search can cover a whole city or one district.
                    regionCode = (int) areaMap.get("code");
                    tvArea.setText((CharSequence) areaMap.get("name"));
                    // Announces the new regionCode on the event bus before running the search.
                    EventBus.getDefault().post(new SearchAddressChangeEvent(true, true, null, regionCode));
                    mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
                    popWindow.dismiss();
                });
            }
        };
        popSelectDistrictList.setAdapter(selectDistrictAdapter);

        // 智能排序
        selectSort = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select_sort, null);
        recycler_sort = (RecyclerView) selectSort.findViewById(R.id.recycler_sort);
        recycler_sort.setLayoutManager(new LinearLayoutManager(getContext()));
        selectSortAdapter = new BaseQuickAdapter<String>(R.layout.search_pop_list_item_center, selectSortList) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.tv_second);
                view.setText(item);
            }
        };
        // Example: tapping position 3 leaves timeSort 0, priceSort 1 and hotSort 0; positions 0
        // and 1 give timeSort 1 and 2, 4 and 5 give hotSort 2 and 1.
        selectSortAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            timeSort = 0;
            priceSort = 0;
            hotSort = 0;
            switch (position) {
                case 0:
                    timeSort = 1;
                    break;
                case 1:
                    timeSort = 2;
                    break;
                case 2:
                    priceSort = 2;
                    break;
                case 3:
                    priceSort = 1;
                    break;
                case 4:
                    hotSort = 2;
                    break;
                case 5:
                    hotSort = 1;
                    break;
                default:
                    break;
            }
            // The header shows the chosen label so the active sort stays visible after the popup
            // closes.
            tvSmartSort.setText(selectSortList.get(position));
            mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
            popWindow.dismiss();
        });
        recycler_sort.setAdapter(selectSortAdapter);

        // 品牌
        mBrandView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_sort, null);
        recycler_sort = (RecyclerView) mBrandView.findViewById(R.id.recycler_sort);
        recycler_sort.setLayoutManager(new LinearLayoutManager(mContext));
        mBrandAdapter = new GoodsCategoryBrandAdapter(R.layout.search_pop_list_item_center, mBrandList);
        mBrandAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            Log.i("Logger", "mBrandAdapter.onItemClick: " + mBrandList.get(position).getId() + mBrandList.get(position).getName());
            // The brand id comes from the bean at the tapped position, so mBrandList and the
            // adapter must share the same order.
            mBrandId = mBrandList.get(position).getId();
            tv_brand.setText(mBrandList.get(position).getName());
            mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
            popWindow.dismiss();
        });
        recycler_sort.setAdapter(mBrandAdapter);

        // 筛选
        filtrateSort = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_sort, null);
        recycler_sort = (RecyclerView) filtrateSort.findViewById(R.id.recycler_sort);
        recycler_sort.setLayoutManager(new LinearLayoutManager(getContext()));
        // selectSortAdapter is reassigned to the filtrate adapter; the sort popup's list keeps the
        // adapter already attached to it earlier.
        selectSortAdapter = new BaseQuickAdapter<String>(R.layout.search_pop_list_item_center, filtrateSortList) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.tv_second);
                view.setText(item);
            }
        };
        // This handler runs no search itself; it posts a SearchGoodsTypeEvent whose value depends
        // on both the position and Variables' mGoodsType. When mGoodsType is neither 10 nor 56,
        // nothing is posted but the header text still changes.
        selectSortAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    if (Variables.getInstance().mGoodsType == 10) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 10));
                    } else if (Variables.getInstance().mGoodsType == 56) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 56));
                    }
                    break;
                case 1:
                    if (Variables.getInstance().mGoodsType == 10) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 0));
                    } else if (Variables.getInstance().mGoodsType == 56) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 5));
                    }
                    break;
                case 2:
                    if (Variables.getInstance().mGoodsType == 10) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 1));
                    } else if (Variables.getInstance().mGoodsType == 56) {
                        EventBus.getDefault().post(new SearchGoodsTypeEvent(true, true, null, 6));
                    }
                    break;
            }
            // The header text updates whatever branch was taken above.
            tv_filtrate.setText(filtrateSortList.get(position));
            popWindow.dismiss();
        });
        recycler_sort.setAdapter(selectSortAdapter);


        // 获取品牌数据
        getGoodsCategoryBrandRequest();
    }

    /**
     * Handles clicks on the grid/list toggle and on the five filter headers; each header is
     * highlighted before its popup opens, and openMenu's dismiss listener restores it.
     */
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_changed_list:
                // A true grid state means the list is currently a grid, so this branch switches to
                // a single-column list and detaches the spacing decoration.
                if (mPresenter.getGridState()) {
                    ivChangedList.setImageResource(R.mipmap.icon_list_selected);
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    if (null != mGridSpacingItemDecoration) {
                        recyclerView.removeItemDecoration(mGridSpacingItemDecoration);
                        mGridSpacingItemDecoration = null;
                    }
                } else {
                    ivChangedList.setImageResource(R.mipmap.icon_grid_selected);
                    if (null == mGridSpacingItemDecoration) {
                        // Two columns with spacing from item_grid_space2; the decoration is
                        // created once and reused on later switches to grid.
                        mGridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.item_grid_space2), true, false);
                    }
                    recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
                    recyclerView.addItemDecoration(mGridSpacingItemDecoration);
                }
                // The flag is flipped only after the layout manager has been swapped, and the
                // adapter is notified so every row rebinds under the new layout.
                mPresenter.updateGridState(!mPresenter.getGridState());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_area:
                tvArea.setTextColor(getResources().getColor(R.color.action_color));
                TosUtils.setCompoundDrawableRight(getContext(), tvArea, R.mipmap.icon_search_up_blue);
                // 省份按钮只添加一次
                if (radio_group_address.getChildCount() <= 0) {
                    int len = provinceList.size();
                    for (int i = 0; i < len; i++) {
                        // Inflating into the group attaches the new button at the end; since the
                        // group started empty, getChildAt(i) is the button just added.
                        getLayoutInflater(getArguments()).inflate(R.layout.item_radio_button, radio_group_address);
                        RadioButton radioButton = (RadioButton) radio_group_address.getChildAt(i);
                        radioButton.setText((String) ((Map<String, Object>) provinceList.get(i)).get("name"));
                        if (i == 0) {
                            // Checking the first province fires onCheckedChanged, which fills the
                            // city column before the popup appears.
                            radioButton.setChecked(true);
                        }
                    }
                }
                openMenu(view, selectAddressView);
                break;
            case R.id.tv_brand:
                tv_brand.setTextColor(getResources().getColor(R.color.action_color));
                TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.icon_search_up_blue);
                // 品牌
                openMenu(view, mBrandView);
                break;
            case R.id.tv_category:
                tvCategory.setTextColor(getResources().getColor(R.color.action_color));
                TosUtils.setCompoundDrawableRight(getContext(), tvCategory, R.mipmap.icon_search_up_blue);
                // Category types are requested from the presenter on every open; the result
                // arrives later through setPopWindow.
                mPresenter.getGoodsTypes(TosUserInfo.getInstance().getId(), 0);
                // 分类
                openMenu(view, selectCategoryView);

                break;
            case R.id.tv_filtrate:
                tv_filtrate.setTextColor(getResources().getColor(R.color.action_color));
                TosUtils.setCompoundDrawableRight(getContext(), tv_filtrate, R.mipmap.goods_icon_filtrate_selected);
                // 筛选
                openMenu(view, this.filtrateSort);
                break;
            case R.id.tv_smart_sort:
                tvSmartSort.setTextColor(getResources().getColor(R.color.action_color));
                TosUtils.setCompoundDrawableRight(getContext(), tvSmartSort, R.mipmap.icon_search_up_blue);
                // 智能排序
                openMenu(view, selectSort);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new PopWindow on every open and keeps it in popWindow, which the popup click
     * handlers dismiss. The dismiss listener resets all five headers to their idle color and icon,
     * whichever one opened the popup.
     */
    private void openMenu(View mView, View popView) {
        popWindow = new PopWindow(mActivity, popView);
        popWindow.setOnDismissListener(() -> {
            tvSmartSort.setTextColor(getResources().getColor(R.color.font_141414));
            tv_brand.setTextColor(getResources().getColor(R.color.font_141414));
            tv_filtrate.setTextColor(getResources().getColor(R.color.font_141414));
            tvCategory.setTextColor(getResources().getColor(R.color.font_141414));
            tvArea.setTextColor(getResources().getColor(R.color.font_141414));
            TosUtils.setCompoundDrawableRight(getContext(), tvCategory, R.mipmap.icon_drop_down_gray);
            TosUtils.setCompoundDrawableRight(getContext(), tvArea, R.mipmap.icon_drop_down_gray);
            TosUtils.setCompoundDrawableRight(getContext(), tvSmartSort, R.mipmap.icon_drop_down_gray);
            TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.icon_drop_down_gray);
            TosUtils.setCompoundDrawableRight(getActivity(), tv_filtrate, R.mipmap.goods_icon_filtrate);
        });
        // The popup is anchored below the header that was clicked.
        popWindow.showAsDropDown(mView);

    }

    /**
     * Receives header layout changes over the event bus: type 2 shows the brand header and hides
     * the area and smart sort headers, with smart sort set to INVISIBLE so it still takes up its
     * space.
     */
    @Subscriber
    private void changeData(SearchGoodsDataChangeEvent event) {
        type = event.type;
        Log.i("Search", "SearchAboutGoodsFragment.changeData.type: " + type);
        Log.i("Logger", "SearchAboutGoodsFragment.changeData.type: " + type);
        if (type == 2) {
            tv_brand.setVisibility(View.VISIBLE);
            tvArea.setVisibility(View.GONE);
            tvSmartSort.setVisibility(View.INVISIBLE);
        } else {
            tv_brand.setVisibility(View.GONE);
            tvArea.setVisibility(View.VISIBLE);
            tvSmartSort.setVisibility(View.VISIBLE);
        }
        // The filtrate header is shown only when mGoodsType is 10 or 56, the same two values the
        // filtrate handler checks.
        if (Variables.getInstance().mGoodsType == 10 || Variables.getInstance().mGoodsType == 56) {
            tv_filtrate.setVisibility(View.VISIBLE);
        } else {
            tv_filtrate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (null != tv_filtrate) {
            if (Variables.getInstance().mGoodsType == 10 || Variables.getInstance().mGoodsType == 56) {
                tv_filtrate.setVisibility(View.VISIBLE);
            } else {
                tv_filtrate.setVisibility(View.GONE);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        initRecycleView();
        recyclerView.setAdapter(adapter);
    }

    private void initRecycleView() {
        swipeRefresh.setOnRefreshListener(this);
        // Also sets a LinearLayoutManager, so the list starts in single-column mode, matching the
        // false grid state set in initData.
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setPopWindow(List<SelectCategory> selectCategoryList) {
        int len = selectCategoryList.size();
        if (selectCategory.size() != len) {
            radio_group.removeAllViews();
        }
        selectCategory.clear();
        selectCategory.addAll(selectCategoryList);
        if (radio_group.getChildCount() <= 0) {
            for (int i = 0; i < len; i++) {
                getLayoutInflater(getArguments()).inflate(R.layout.item_radio_button, radio_group);
                RadioButton radioButton = (RadioButton) radio_group.getChildAt(i);
                radioButton.setText(selectCategoryList.get(i).getName());
                Log.i("Logger", "setPopWindow.selectCategoryList.get(i).getName(): " + selectCategoryList.get(i).getName());
                if (i == 1) {
                    radioButton.setChecked(true);
                }
            }
        }
        popListAdapter.notifyDataSetChanged();

    }

    /**
     * Created when the fragment is constructed and bound to that thread's looper; showLoading and
     * hideLoading post through it so the refresh indicator is changed on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public void resetSearchRule() {
        typeId = 0;
        timeSort = 1;
        mBrandId = 0;
        priceSort = 0;
        hotSort = 0;
    }

    @Override
    public void onRefresh() {
        mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
    }

    @Override
    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (radioGroup.getId()) {
            case R.id.radio_group:
                popData.clear();
                popDataID.clear();
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (radioGroup.getChildAt(i).getId() == checkedId) {
                        List<SelectCategory> selectCategoryList = selectCategory.get(i).getChildTypes();
                        if (null != selectCategoryList) {
                            int len1 = selectCategoryList.size();
                            for (int j = 0; j < len1; j++) {
                                popData.add(selectCategoryList.get(j).getName());
                                popDataID.add(selectCategoryList.get(j).getId());
                            }
                            popListAdapter.notifyDataSetChanged();
                        } else {
                            // 查询商品
                            typeId = selectCategory.get(i).getId();
                            mPresenter.searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, true);
                            popWindow.dismiss();
                            tvCategory.setText(selectCategory.get(i).getName());
                            radio_group.clearCheck();
                        }
                    }
                }
                break;
            case R.id.radio_group_address:
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (radioGroup.getChildAt(i).getId() == checkedId) {
                        Map<String, Object> map = (Map<String, Object>) provinceList.get(i);
                        cityList.clear();
                        // The district column is cleared so districts from the previous province's
                        // city don't linger next to the new cities.
                        districtList.clear();
                        List<Map<String, Object>> cityLists = (List<Map<String, Object>>) map.get("children");
                        cityList.addAll(cityLists);
                        selectCityAdapter.notifyDataSetChanged();
                        selectDistrictAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * http请求
     */
    @Override
    public void doHttpRequest(int what, Request request, boolean isCancelable, boolean isShowDialog) {
        // Without a network connection a toast is shown and the request is dropped, so no success
        // or failure callback follows.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Queued on the shared CallServer with this fragment as listener; the what value is how
        // onSucceed and onFailed identify the response.
        mCallServer.addRequest(mContext, what, request, this, isCancelable, isShowDialog, false);
    }

    /*请求品牌数据*/
    private void getGoodsCategoryBrandRequest() {
        // A GET whose response body is parsed into BaseEntity, sent with what 1, which onSucceed
        // handles as the brand list.
        BaseRequest<BaseEntity> brandCategoryRequest = new BaseRequest<>(TosUrls.getInstance().getGoodsCategoryBrandUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, brandCategoryRequest, false, false);
    }

    /**
     * 请求成功
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Only what 1, the brand request, is handled; the status must equal the string "200".
        switch (what) {
            case 1:
                if ("200".equals(baseEntity.status)) {
                    // The response is serialized back to JSON and reparsed so its "data" array can
                    // be read, and each element is converted to a GoodsCategoryBrandBean the same
                    // way.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response.get()));
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Brands are appended without clearing mBrandList first, then the brand
                        // popup is refreshed.
                        mBrandList.add(JSON.parseObject(JSON.toJSONString(jsonArray.get(i)), GoodsCategoryBrandBean.class));
                    }
                    mBrandAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // A failed brand request is only logged, so the brand popup stays empty.
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;
            default:
                break;
        }
    }
}
