/*
 * Presents the signed-in user's collected goods as a paged, swipeable list and lets the user
 * remove an item or, when opened from a message, offer an item to someone in a dialog. The
 * constructor builds the adapter and hands it to the view. Each row binding wires swipe, tap and
 * delete handlers. The adapter's load-more callback and goodsCollection both feed getCollectList,
 * which fetches a page and appends it to collectList. isFromMessage decides what a row tap does:
 * it either opens the detail page or calls sendGoodsDialog, whose confirm action reads the tapped
 * row back out of collectList by position.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;
import com.zenlabex.b2c.mvp.ui.dialog.SendGoodsDialog;
import com.zenlabex.b2c.mvp.ui.viewhelper.GoodsItemViewHelper;
import com.zenlabex.b2c.mvp.ui.widget.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class MineEachTypePresenter extends BasePresenter<MineEachTypeContract.Model, MineEachTypeContract.View> {

    /**
     * Next page to request, starting at 1. getCollectList resets it on refresh and advances it
     * only after a full page of 10 arrives.
     */
    private int pageIndex = 1;

    /**
     * Chooses what a row tap does. When true, a tap opens the send dialog using userName and
     * headImg; when false, it opens the goods detail page.
     */
    private boolean isFromMessage = false;

    private String headImg;
    private String userName;

    /**
     * collectList and openedItems are declared further down with initializers, but Java runs those
     * before this body, so the adapter is built over a list that already exists.
     */
    @Inject
    public MineEachTypePresenter(MineEachTypeContract.Model model, MineEachTypeContract.View rootView, AppManager appManager, Application application, RxErrorHandler rxErrorHandler) {
        super(model, rootView);

        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = rxErrorHandler;

        weApplication = (WEApplication) application;
        imageLoader = weApplication.getAppComponent().imageLoader();

        // One helper is shared by every row and fills the common goods fields before the stock
        // label and swipe handling below.
        GoodsItemViewHelper helper = new GoodsItemViewHelper(weApplication);
        adapter = new BaseQuickAdapter<TosGoodsCollect>(R.layout.item_goods_style_1, collectList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TosGoodsCollect tosGoodsCollect) {
                helper.updateView(baseViewHolder, tosGoodsCollect);

                View deleteGoods = baseViewHolder.getView(R.id.tv_goods_delete);
                View itemLayout = baseViewHolder.getView(R.id.item_layout);
                TextView repertory= baseViewHolder.getView(R.id.tv_repertory);
                // A stock count of exactly 0 shows the stock label. INVISIBLE rather than GONE
                // keeps the row's layout the same size either way.
                if(tosGoodsCollect.getStoreCount()==0){
                    repertory.setVisibility(View.VISIBLE);
                }else{
                    repertory.setVisibility(View.INVISIBLE);
                }
                // The row's root view is cast to SwipeLayout, so item_goods_style_1 must have a
                // SwipeLayout as its root or this cast throws.
                SwipeLayout swipeLayout = (SwipeLayout) baseViewHolder.getConvertView();
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        for (int i = 0; i < openedItems.size(); i++) {
                            SwipeLayout swipeLayout = openedItems.get(i);
                            swipeLayout.close(true);
                        }
                        openedItems.clear();
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Only fully opened rows are recorded; onClose drops them again.
                        openedItems.add(layout);
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        openedItems.remove(layout);
                    }
                });

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFromMessage) {
                            // The adapter position is read at tap time, and sendGoodsDialog later
                            // uses it to look the same row up in collectList.
                            sendGoodsDialog(userName, tosGoodsCollect.getGoodsName(), tosGoodsCollect.getGoodsImage(), baseViewHolder.getPosition());
                        } else {
                            Navigation.goGoodsDetailPage(mAppManager.getCurrentActivity(), tosGoodsCollect.getGoodsId());
                        }

                    }
                });
                deleteGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete control always sends type 1 for this row's goods id; on
                        // success goodsCollection reloads the whole list from page 1.
                        goodsCollection(tosGoodsCollect.getGoodsId(), 1);
                    }
                });//deleteGoods
            }
        };
        // Reaching the end of the list fetches the next page without the full-screen loading
        // indicator.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollectList(false);
            }
        });
        adapter.openLoadMore(true);
        mRootView.setAdapter(adapter);
    }

    /**
     * 获取收藏商品列表
     */
    public void getCollectList(boolean pullToRefresh) {
        // A refresh starts over. It goes back to page 1, empties the list and shows it empty at
        // once, and re-enables load-more in case an earlier short page switched it off.
        if (pullToRefresh) {
            pageIndex = 1;
            collectList.clear();
            adapter.notifyDataSetChanged();
            adapter.openLoadMore(true);
        }
        mModel.getCollectList(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken(), pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Runs after success or error alike, so a refresh's indicator is always hidden
                    // again.
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosGoodsCollect>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<TosGoodsCollect>> tosGoodsCollectBaseJson) {
                        // A null data field adds nothing and leaves the paging state as it was.
                        if (tosGoodsCollectBaseJson.getData() != null) {
                            collectList.addAll(tosGoodsCollectBaseJson.getData());
                            // Fewer than 10 rows marks the last page. A page of 10 moves pageIndex
                            // from 1 to 2 for the next request, while a page of 4 turns load-more
                            // off.
                            if (tosGoodsCollectBaseJson.getData().size() < 10) {
                                adapter.openLoadMore(false);
                                adapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                pageIndex++;
                                adapter.notifyDataChangedAfterLoadMore(true);
                            }
                            // An empty page closes the screen only when no items are listed at
                            // all; an empty load-more page just ends pagination.
                            if (tosGoodsCollectBaseJson.getData().size() == 0 && collectList.isEmpty()) {
                                mRootView.killMyself();
                            }
                        }
                    }
                });
    }

    /**
     * 收藏/取消收藏商品
     *
     * @param goodsId
     * @param status
     */
    public void goodsCollection(int goodsId, int status) {
        // The request body carries goodsId, the caller's type value and the user's token; the user
        // id is passed to the model separately.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("goodsId", goodsId);
        map.put("type", status);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.goodsCollection(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> tosGoodsCollectBaseJson) {
                        // Only a success reply reloads the list; a failed reply leaves it
                        // unchanged, and stream errors go to the RxErrorHandler.
                        if (tosGoodsCollectBaseJson.isSuccess()) {
                            getCollectList(true);
                        }
                    }
                });
    }

    /**
     * Sets the tap mode, plus the name and head image URL that sendGoodsDialog shows; it must run
     * before rows are tapped for them to take effect.
     */
    public void isFromMessage(boolean isfromMessage, String headImg, String userName) {
        this.isFromMessage = isfromMessage;

        this.headImg = headImg;
        this.userName = userName;
    }

    private List<TosGoodsCollect> collectList = new ArrayList<>();
    private BaseQuickAdapter<TosGoodsCollect> adapter;
    private Application mApplication;
    private AppManager mAppManager;
    private RxErrorHandler mErrorHandler;

    private ImageLoader imageLoader;
    private WEApplication weApplication;

    /**
     * Rows currently swiped fully open, kept so that opening another row can close them.
     */
    private ArrayList<SwipeLayout> openedItems = new ArrayList<SwipeLayout>();

    /**
     * Shows a dialog with the goods image and the stored headImg. Cancelling only dismisses it.
     * Confirming packs the row's id, image URL, name, price and type into an Intent and passes it
     * to the view's launchActivity.
     */
    public void sendGoodsDialog(String userName, String goodsName, String goodsPic, int position) {
        final SendGoodsDialog dialog = new SendGoodsDialog(mAppManager.getCurrentActivity(), userName, goodsName);
        ImageView dialogImg = dialog.getDialogImg();
        ImageView headImgs = dialog.getHeadImg();
        loadImage(goodsPic, dialogImg);
        loadImage(headImg, headImgs);
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by position when the button is pressed, so it reflects
                // collectList as it stands at that moment.
                TosGoodsCollect item = collectList.get(position);
                Intent intent = new Intent();
                // Id, price and type are appended to "" so every extra is a String; for example,
                // id 15 is stored as "15".
                intent.putExtra("GOOD_ID", item.getGoodsId() + "");
                intent.putExtra("GOOD_IMAGE_URL", item.getGoodsImage());
                intent.putExtra("GOOD_NAME", item.getGoodsName());
                intent.putExtra("GOOD_PRICE", item.getGoodsPrice() + "");
                intent.putExtra("GOOD_TYPE", item.getGoodsType() + "");
                mRootView.launchActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads a URL into an image view through the app-wide ImageLoader, using a Glide config with
     * the Application as context.
     */
    private void loadImage(String imageUrl, ImageView imageView) {
        imageLoader.loadImage(mApplication, GlideImageConfig
                .builder()
                .url(imageUrl)
                .imageView(imageView)
                .build());
    }
}
