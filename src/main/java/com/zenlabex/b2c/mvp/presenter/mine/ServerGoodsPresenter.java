/*
 * Shows one user's goods in a list that can switch between two row styles. The constructor takes
 * the image loader from the application component, then builds the adapter over itemlist and gives
 * it to the view. selectUserGoods fills itemlist page by page and notifies the adapter. The column
 * field, changed through updateGridState, decides for every row between a detailed layout (seller,
 * time, place, up to three images) and a compact one (one image, name, price, viewer count).
 * Tapping a row opens the goods detail page for that item's id.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@FragmentScope
public class ServerGoodsPresenter extends BasePresenter<ServerGoodsContract.Model, ServerGoodsContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public ServerGoodsPresenter(ServerGoodsContract.Model model, ServerGoodsContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
        // The cast requires the Application to be a WEApplication.
        this.imageLoader = ((WEApplication) application).getAppComponent().imageLoader();
        // itemlist and column already hold their initial values here, because field initializers
        // run right after super returns and before this body, even though they are written below.
        initAdapter();
    }

    /**
     * Shared with the adapter as its data, so it is cleared and refilled in place.
     */
    private List<TosGoods> itemlist = new ArrayList<>();  //物品列表
    private BaseQuickAdapter adapter;
    private ImageLoader imageLoader;
    /**
     * 1 selects the detailed row layout; any other value selects the compact one.
     */
    private int column = 1;  // 列数


    private void initAdapter() {
        // column is read at bind time, so a change only shows after a notify call, as
        // updateGridState makes.
        adapter = new BaseQuickAdapter<TosGoods>(R.layout.item_server_goods, itemlist) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TosGoods goods) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goGoodsDetailPage(mAppManager.getCurrentActivity(), goods.getId());
                    }
                });
                View linearLayout1 = viewHolder.getView(R.id.ll_layout_one);
                View linearLayout2 = viewHolder.getView(R.id.ll_layout_two);
                if (column == 1) {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.GONE);
                    updateItemView(viewHolder, goods);
                } else {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    updateItemView2(viewHolder, goods);
                }


            }
        };
        mRootView.setAdapter(adapter);
    }

    /**
     * Fills the detailed layout: avatar, the part of the update time before the first space (a
     * value like "day time" shows "day"), nickname, name, price with a yuan sign, and the location
     * text.
     */
    private void updateItemView(BaseViewHolder viewHolder, TosGoods goods) {
        ImageView imgHead = (ImageView) viewHolder.getView(R.id.iv_head_img);
        LinearLayout linearLayout = viewHolder.getView(R.id.ll_goods_info);
        ImageView img1 = viewHolder.getView(R.id.iv_img_1);
        ImageView img2 = viewHolder.getView(R.id.iv_img_2);
        ImageView img3 = viewHolder.getView(R.id.iv_img_3);
        loadImage(goods.getAvator(), imgHead);
        if (goods.getUpdateTime() != null) {
            String time1 = goods.getUpdateTime().split(" ")[0];
            viewHolder.setText(R.id.tv_update_time, time1);
        } else {
            viewHolder.setText(R.id.tv_update_time, "");
        }
        viewHolder.setText(R.id.tv_name, goods.getNickname());
        viewHolder.setText(R.id.tv_description, goods.getName());
        viewHolder.setText(R.id.tv_goods_price, "¥" + goods.getPrice());
        updateLocation(goods.getLocation(), viewHolder);
        // Slots start hidden so a recycled row keeps no visibility from its last item; only slots
        // that get an image are shown again, while hidden slots still take up space.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        // The type is compared as text, so type 3 takes this branch: the single main image goes in
        // the first slot, the other two leave the layout, and the info block is shown.
        if ("3".equals(String.valueOf(goods.getGoodsType()))) {  //图片类商品
            loadImage(goods.getImage(), img1);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
            if (goods.getImageList() != null) {
                // only three image slots exist; further images are not shown
                for (int i = 0; i < goods.getImageList().size(); i++) {
                    if (i == 0) {
                        img1.setVisibility(View.VISIBLE);
                        loadImage(goods.getImageList().get(i), img1);
                    }
                    if (i == 1) {
                        img2.setVisibility(View.VISIBLE);
                        loadImage(goods.getImageList().get(i), img2);
                    }
                    if (i == 2) {
                        img3.setVisibility(View.VISIBLE);
                        loadImage(goods.getImageList().get(i), img3);
                    }
                }
            }
        }


        ImageView goodsType = viewHolder.getView(R.id.iv_goods_type);
        updateGoodsType(goods.getGoodsType(), goodsType);
    }

    /**
     * Splits on commas: three parts show the second and third, e.g. "a,b,c" gives "b | c"; two
     * parts show both; one part shows it alone. A null location clears the text.
     */
    private void updateLocation(String location, BaseViewHolder viewHolder) {
        if (location != null) {
            String[] str = location.split(",");
            if (str.length == 3) {
                viewHolder.setText(R.id.tv_address, str[1] + " | " + str[2]);
            } else if (str.length == 2) {
                viewHolder.setText(R.id.tv_address, str[0] + " | " + str[1]);
            } else if (str.length == 1) {
                viewHolder.setText(R.id.tv_address, str[0]);
            }
        } else {
            viewHolder.setText(R.id.tv_address, "");
        }
    }

    /**
     * Makes the type icon visible on every row, whatever the type value.
     */
    private void updateGoodsType(int type, ImageView goodsType) {
        goodsType.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the compact layout: main image, name, price and a heat label with the viewer count.
     */
    private void updateItemView2(BaseViewHolder viewHolder, TosGoods goods) {
        ImageView img1 = viewHolder.getView(R.id.iv_goods_img);
        loadImage(goods.getImage(), img1);
        viewHolder.setText(R.id.tv_goods_name, goods.getName());
        viewHolder.setText(R.id.tv_goods_price2, "¥" + goods.getPrice());
        viewHolder.setText(R.id.tv_goods_viewernum, "热度："+ goods.getViewerNum());
    }

    private void loadImage(String url, ImageView imageView) {
        // A null url loads nothing and clears the view's previous picture.
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // Loads through the injected image loader with a Glide config built from the url and
        // target view, using the application as context.
        imageLoader.loadImage(mApplication,
                GlideImageConfig.builder().url(url).imageView(imageView).build());
    }

    /**
     * Redraws all rows only when the column count actually changes; passing the current value
     * returns at once.
     */
    public void updateGridState(int column) {
        if (this.column == column) return;
        this.column = column;
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of another user's goods of the given type, sending the caller's own id
     * separately and paging through TosMap.
     */
    public void selectUserGoods(int otherUserId, int pageIndex, int goodsType) {
        TosMap map = new TosMap();
        map.setPageIndex(pageIndex);
        map.put("otherUserId", otherUserId);
        map.put("goodsType", goodsType);
        mModel.selectUserGoods(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosGoods>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<TosGoods>> listBaseJson) {
                        if (listBaseJson.isSuccess()) {
                            // Page 1 clears the list only once the reply succeeds, so an
                            // unsuccessful refresh leaves the old rows in place.
                            if (pageIndex == 1)
                                itemlist.clear();
                            List<TosGoods> dataList = listBaseJson.getData();
                            itemlist.addAll(dataList);
                            // Fullness is judged by this reply alone, not the running total: 7 new
                            // items ends load-more, 10 keeps it on.
                            if (dataList.size() < 10) {   //如果不够一页,显示没有更多数据布局
                                adapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                adapter.notifyDataChangedAfterLoadMore(true);
                            }
                            mRootView.hideLoading();
                        } else {
                            UiUtils.makeText("请求失败");
                            mRootView.hideLoading();
                        }

                    }
                });


    }
}
