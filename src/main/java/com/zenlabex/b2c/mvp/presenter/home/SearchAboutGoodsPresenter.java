/*
 * Runs a paged goods search and its list screen, and handles grabbing a repair order from a list
 * item. `searchGoods` stores the filter values in fields, sends them with `type` and `goodsName`,
 * and fills the shared `goodsList` ten items per page. The adapter's load-more callback calls
 * `searchGoods` again with the stored filters. A `SearchGoodsDataChangeEvent` replaces the list
 * and sets `type` and `goodsName` for later requests. Tapping the grab button stores the item in
 * `mGoods`, shows a confirm dialog and sends a status request whose answer arrives in `onSucceed`.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Variables;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.SearchGoodsDataChangeEvent;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.issue.SelectCategory;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.dialog.RobRepairOrderDialog;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.zenlabex.b2c.mvp.ui.viewhelper.GoodsItemViewHelper;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@FragmentScope
public class SearchAboutGoodsPresenter extends BasePresenter<SearchAboutGoodsContract.Model, SearchAboutGoodsContract.View> implements HttpListener<BaseEntity> {

    /**
     * Categories for the view's pop window, kept with an extra "all categories" entry of id 0 at
     * index 0.
     */
    private List<SelectCategory> selectCategoryList = new ArrayList<>();
    /**
     * The adapter's backing list, changed only in place (clear, addAll) so the adapter sees every
     * change without a new list.
     */
    private List<TosGoods> goodsList = new ArrayList<>();
    /**
     * Sent as the `goodsType` parameter; it is only changed by `changeData`, so it stays 0 until
     * that event arrives.
     */
    private int type = 0;
    /**
     * The page to request next; while it is 1, the next result replaces the list instead of being
     * appended.
     */
    private int pageIndex = 1;
    /**
     * These filter fields are overwritten on each `searchGoods` call so that load-more can repeat
     * the last filters.
     */
    private int typeId = 0;
    private int regionCode = 0;
    private int timeSort = 1;
    private int priceSort = 0;
    private int hotSort = 0;
    /**
     * Stays null until `changeData` sets it, and is sent as is.
     */
    private String goodsName;
    private int mBrandId;
    private final TosMultiItemQuickAdapter<TosGoods> adapter;
    private GoodsItemViewHelper mHelper;
    private AppManager mAppManager;
    private Application mApplication;
    private RxErrorHandler mErrorHandler;
    private final WEApplication mWeApplication;
    private boolean isGridShow = false;
    /**
     * The item and holder whose grab button was tapped last; `showConfirm` and `onSucceed` read
     * `mGoods`, and a later tap replaces it before any earlier response arrives.
     */
    private TosGoods mGoods;
    private BaseViewHolder mHolder;
    private CallServer mCallServer;
    private Context mContext;
    private final ImageLoader mImageLoader;

    @Inject
    public SearchAboutGoodsPresenter(SearchAboutGoodsContract.Model model, SearchAboutGoodsContract.View rootView, AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
        mWeApplication = ((WEApplication) application);
        mImageLoader = mWeApplication.getAppComponent().imageLoader();
        this.mHelper = new GoodsItemViewHelper(mWeApplication);
        this.adapter = new TosMultiItemQuickAdapter<TosGoods>(goodsList) {
            @Override
            protected void convert(final BaseViewHolder holder, final TosGoods goods) {
                // The click listener is set again on each bind, so a recycled holder always points
                // at its current item.
                holder.getView(R.id.tv_grab).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoods = goods;
                        mHolder = holder;

                        // A logged-in user of type 2 gets the confirm dialog, any other logged-in
                        // user gets a snackbar, and a user who is not logged in is sent to the
                        // login page.
                        if (TosUserInfo.getInstance().isLogin()) {
                            if (TosUserInfo.getInstance().getUserType() == 2) {
                                showConfirm(mGoods.getGoodsTypeName(), mGoods.getContent());
                            } else {
                                UiUtils.SnackbarText("维修派单，只有认证合作商可以抢单，请前往“我的”页面进行资质认证！");
                            }
                        } else {
                            Navigation.goPage(mContext,LoginActivity.class);
                        }
                    }
                });
                mHelper.updateView(holder, goods);
            }
        };
        // A page size of 10 matches the `data.size() < 10` check that decides whether more pages
        // exist.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // `isChange` is false here, so `pageIndex` keeps its value and no loading
                // indicator is shown.
                searchGoods(TosUserInfo.getInstance().getId(), typeId, regionCode, timeSort, priceSort, hotSort, mBrandId, false);
            }
        });
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //查看维修信息页面

                TosGoods goods = goodsList.get(position);
                // Type 4 opens the order detail page, types 5 and 6 do nothing, and any other type
                // opens goods details.
                if (goods.getGoodsType() == 4) {
                    Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), goods.getOrderId(), null, 0, null, 0);
                } else if (goods.getGoodsType() == 5 || goods.getGoodsType() == 6) {

                } else {
                    // Only the local copy's viewer count is raised, and the notify call then
                    // redraws the list with it.
                    goods.setViewerNum(goods.getViewerNum() + 1);
                    Navigation.goGoodsDetailPage(mAppManager.getCurrentActivity(), goods.getId());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRootView.setAdapter(adapter);
        // The request queue and the application context that `doHttpRequest` uses.
        mCallServer = CallServer.getRequestInstance();
        mContext = mWeApplication.getBaseContext();
    }

    //确认订单弹窗
    private void showConfirm(String title, String content) {
        // Only the positive button sends the status request, using the id of `mGoods`; both
        // buttons close the dialog.
        final RobRepairOrderDialog dialog = new RobRepairOrderDialog(mAppManager.getCurrentActivity(), title, content);
        loadImage(mGoods.getImage(), dialog.getDialogImg());
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderStatusRequest(mGoods.getId());
                dialog.dismiss();
            }
        });

        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void loadImage(String url, ImageView view) {
        mImageLoader.loadImage(mApplication, GlideImageConfig.builder()
                .url(url)
                .imageView(view)
                .build());
    }
    /**
     * Writes the static `UserHomeFragment.column` (2 for grid, 1 for list), which `onNext` sets
     * again from `isGridShow` after each page.
     */
    public void updateGridState(boolean isClick) {
        if (isClick) {
            UserHomeFragment.column = 2;
        } else {
            UserHomeFragment.column = 1;
        }
        this.isGridShow = isClick;
    }

    //获得网格状态
    public boolean getGridState() {
        return isGridShow;
    }

    public void getGoodsTypes(int userId, int typeId) {
        int categoryType;
        // The category type sent is 3 when the global goods type is 4, and 1 otherwise.
        if (Variables.getInstance().mGoodsType == 4) {
            categoryType = 3;
        } else {
            categoryType = 1;
        }
        mModel.goodsType(userId, typeId, TosUserInfo.getInstance().getToken(), categoryType)
                .map(new Func1<BaseJson<List<SelectCategory>>, List<SelectCategory>>() {
                    @Override
                    public List<SelectCategory> call(BaseJson<List<SelectCategory>> payload) {
                        return payload.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SelectCategory>>() {
                    @Override
                    public void call(List<SelectCategory> selectCategoryList) {
                        // The list is cleared and refilled, then the id-0 entry is put at index 0,
                        // so the first pop window choice means no category filter.
                        SearchAboutGoodsPresenter.this.selectCategoryList.clear();
                        SearchAboutGoodsPresenter.this.selectCategoryList.addAll(selectCategoryList);
                        SelectCategory selectCategory = new SelectCategory();
                        selectCategory.setId(0);
                        selectCategory.setName("全部分类");
                        SearchAboutGoodsPresenter.this.selectCategoryList.add(0, selectCategory);
                        mRootView.setPopWindow(SearchAboutGoodsPresenter.this.selectCategoryList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the categories are only logged, and the pop window keeps what
                        // it had.
                        Logger.e(throwable, "getGoodsTypes");
                    }
                });
    }

    public void searchGoods(int userId, int typeId, int regionCode, int timeSort, int priceSort, int hotSort, int brandId, final boolean isChange) {
        this.typeId = typeId;
        this.regionCode = regionCode;
        this.timeSort = timeSort;
        this.mBrandId = brandId;
        this.priceSort = priceSort;
        this.hotSort = hotSort;
        // A changed search restarts at page 1 and opens load-more again, since an earlier short
        // page may have closed it.
        if (isChange) {
            pageIndex = 1;
            adapter.openLoadMore(10, true);
        }
        TosMap params = new TosMap();
        params.put("goodsType", type);
        params.put("pageIndex", pageIndex);
        params.put("goodsName", goodsName);
        params.put("typeId", typeId);
        params.put("regionCode", regionCode);
        params.put("timeSort", timeSort);
        params.put("brandId", brandId);
        params.put("priceSort", priceSort);
        params.put("hotSort", hotSort);
        mModel.search(userId, params)
                .map(new Func1<BaseJson<List<TosGoods>>, List<TosGoods>>() {
                    @Override
                    public List<TosGoods> call(BaseJson<List<TosGoods>> payload) {
                        Logger.json(JSON.toJSONString(payload));
                        return payload.getData();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        if (isChange) {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        //隐藏进度条
                        if (isChange) {
                            mRootView.hideLoading();
                        }
                    }
                })
                .subscribe(new ErrorHandleSubscriber<List<TosGoods>>(mErrorHandler) {
                    @Override
                    public void onNext(List<TosGoods> data) {
                        if (SearchAboutGoodsPresenter.this.getGridState()) {
                            UserHomeFragment.column = 2;
                        } else {
                            UserHomeFragment.column = 1;
                        }
                        // For example, page 1 returns 10 items: the list is replaced and
                        // `pageIndex` becomes 2. Page 2 then returns 4 items: they are appended
                        // (14 in all), load-more is closed and `pageIndex` stays 2.
                        if (SearchAboutGoodsPresenter.this.pageIndex == 1) {
                            SearchAboutGoodsPresenter.this.goodsList.clear();
                        }
                        SearchAboutGoodsPresenter.this.goodsList.addAll(data);
                        if (data.size() < 10) {
                            SearchAboutGoodsPresenter.this.adapter.openLoadMore(false);
                            SearchAboutGoodsPresenter.this.adapter.notifyDataChangedAfterLoadMore(false);
                        } else {
                            SearchAboutGoodsPresenter.this.pageIndex++;
                            SearchAboutGoodsPresenter.this.adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    }
                });
    }

    /**
     * Fills the list from results sent by an event. `pageIndex` is set to 2 when 10 or more items
     * came, so the next load-more asks for page 2, and to 1 otherwise.
     */
    @Subscriber
    private void changeData(SearchGoodsDataChangeEvent event) {
        if (event.isSuccess) {
            goodsList.clear();
            goodsList.addAll(event.searchGoodsList);
            pageIndex = event.searchGoodsList.size() < 10 ? 1 : 2;
            adapter.notifyDataChangedAfterLoadMore(true);
            // Stored so that the next `searchGoods`, including load-more, sends the same goods
            // type and name.
            this.type = event.type;//新品，二手还是厂商
            this.goodsName = event.goodsName;
            mRootView.resetSearchRule();
        }
    }

    //根据goodsId 获得相关的状态
    private void getOrderStatusRequest(int orderId) {
        // A GET request with the goods id. The `what` value 1 links it to case 1 in `onSucceed`
        // and `onFailed`; it cannot be cancelled and shows no dialog.
        BaseRequest<BaseEntity> orderDetailsRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderStatusUrl(),
                RequestMethod.GET, BaseEntity.class);
        orderDetailsRequest.add("goodsId", orderId);
        doHttpRequest(1, orderDetailsRequest, false, false);
    }

    //请求成功之后会回调
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entityResposne) {

        switch (what) {
            case 1:
                Logger.json(JSON.toJSONString(response.get()));
                // `data` is cast to Integer and must be a number. A value of 1 means the grab
                // succeeded, any other value means the order was already taken, and a status other
                // than "200" shows the server's message.
                if ("200".equals(entityResposne.status)) {
                    int status = (Integer) entityResposne.data;
                    if (1 == status) {
                        ToastUtils.showShortToast("抢单成功");
                        //刷新下当前页面 并跳转到我的抢单页面 1，抢单状态
                        mGoods.setOrderStatus(8);
                        adapter.notifyDataSetChanged();
                        Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), mGoods.getOrderId(), mGoods.getGoodsDetailUrl(), 1, mGoods.getGoodsSn(), 1);
                    } else {
                        ToastUtils.showShortToast("订单已被抢");
                    }
                } else {
                    ToastUtils.showShortToast(entityResposne.message);
                }
                break;
        }
    }

    //执行错误
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // Failures are only logged, and the user is not told.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    public void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        // With no network a toast is shown and the request is dropped, so neither `onSucceed` nor
        // `onFailed` runs.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Passes this presenter as the listener, so results come back through `onSucceed` and
        // `onFailed` with the same `what`.
        mCallServer.addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps item types 0 to 6 to one layout and type 100 to another, so the items' `getItemType`
     * values choose the row layout.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {

        public TosMultiItemQuickAdapter(List<T> data) {
            super(data);
            addItemType(0, R.layout.item_goods_style_2);
            addItemType(1, R.layout.item_goods_style_2);
            addItemType(2, R.layout.item_goods_style_2);
            addItemType(3, R.layout.item_goods_style_2);
            addItemType(4, R.layout.item_goods_style_2);
            addItemType(5, R.layout.item_goods_style_2);
            addItemType(6, R.layout.item_goods_style_2);
            addItemType(100, R.layout.item_goods_style_3);
        }
    }
}
