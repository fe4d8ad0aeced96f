/*
 * Drives the screen that lists goods the current user has published, fetched in pages through the
 * model by goods type, and handles actions on those goods. Two lists move in step: tosGoodsList
 * holds the fetched goods and issueGoodsList holds the adapter rows built from them, so a clicked
 * position indexes both. An item click opens a detail page or, in message mode set by
 * isFromMessage, a dialog that sends the chosen goods back through the view. Delete and shelve
 * requests arrive as bus events, and a successful delete reloads the list from page 1 with the
 * last goods type.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.mine.DeleteIssueGoodsEvent;
import com.zenlabex.b2c.event.mine.IssueGoodsPutAwayEvent;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.adapter.MineIssueGoodsAdapter;
import com.zenlabex.b2c.mvp.ui.dialog.SendGoodsDialog;
import com.zenlabex.b2c.mvp.ui.holder.MineIssueSecondItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import xyz.zpayh.adapter.IMultiItem;
import xyz.zpayh.adapter.OnItemClickListener;
import xyz.zpayh.adapter.OnLoadMoreListener;

@ActivityScope
public class MyIssueSecondHandOrNewGoodsPresenter extends BasePresenter<MyIssueSecondHandOrNewGoodsContract.Model, MyIssueSecondHandOrNewGoodsContract.View> {
    private Application mApplication;
    private AppManager mAppManager;
    private RxErrorHandler mErrorHandler;
    private final MineIssueGoodsAdapter mAdapter;

    /**
     * Last type passed to getIssueGoods; load-more and the reload after a delete reuse it.
     */
    private int goodsType;
    /**
     * Page the next request asks for: reset to 1 on refresh and advanced only after a full page.
     */
    private int pageIndex = 1;

    // 从消息进入时，点击商品弹出发送对话框
    private boolean isFromMessage = false;
    /**
     * Both are set by isFromMessage. The user name is shown in the send dialog and headImg is
     * loaded into its header image.
     */
    private String headImg;
    private String userName;

    private List<IMultiItem> issueGoodsList = new ArrayList<>();
    private List<TosGoods> tosGoodsList = new ArrayList<>();

    private final WEApplication weApplication;
    private final ImageLoader imageLoader;

    @Inject
    public MyIssueSecondHandOrNewGoodsPresenter(MyIssueSecondHandOrNewGoodsContract.Model model, MyIssueSecondHandOrNewGoodsContract.View rootView
            , AppManager appManager
            , Application application
            , RxErrorHandler errorHandler
    ) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;

        this.weApplication = (WEApplication) application;
        // Shared image loader from the app component, used for the dialog's two images.
        this.imageLoader = weApplication.getAppComponent().imageLoader();

        mAdapter = new MineIssueGoodsAdapter();
        // Auto load more starts enabled; a short page closes it and a refresh reopens it.
        mAdapter.openAutoLoadMore(true);
        mAdapter.setEmptyLayout(com.zenlabex.b2c.R.layout.empty_none_date);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getIssueGoods(goodsType, false);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into tosGoodsList, which relies on
                // that list's order matching the rows.
                TosGoods goods = tosGoodsList.get(position);
                if (isFromMessage) {
                    sendGoodsDialog(userName,goods.getName(), goods.getImage(),position);
                }else {
                    // Outside message mode, a click on goods of type 5 or 6 does nothing.
                    if(goods.getGoodsType()==5||goods.getGoodsType()==6){
                        return;
                    }
                    Navigation.goGoodsDetailPage(mAppManager.getCurrentActivity(), goods.getId());
                }
            }
        });
        mRootView.setAdapter(mAdapter);
    }

    public void getIssueGoods(int goodsType, final boolean isPullRefresh) {
        this.goodsType = goodsType;
        // On refresh both lists are cleared when the first page arrives, so the rows shown and
        // tosGoodsList, which item clicks index, stay the same while the request is pending.
        if (isPullRefresh) {
            pageIndex = 1;
            mAdapter.openAutoLoadMore(true);
        }
        // The user id is sent as a string, and the page number is read from pageIndex when the
        // call is built.
        mModel.getIssueGoods(TosUserInfo.getInstance().getId() + "", pageIndex, TosUserInfo.getInstance().getToken(), this.goodsType)
                .map(new Func1<BaseJson<List<TosGoods>>, List<TosGoods>>() {
                    @Override
                    public List<TosGoods> call(BaseJson<List<TosGoods>> baseJson) {
                        return baseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading indicator is shown and hidden only for refreshes, not for
                        // load-more pages.
                        if (isPullRefresh)
                            mRootView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isPullRefresh)
                            mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<List<TosGoods>>(mErrorHandler) {
                    @Override
                    public void onNext(List<TosGoods> list) {
                        if (isPullRefresh) {
                            tosGoodsList.clear();
                            issueGoodsList.clear();
                        }
                        tosGoodsList.addAll(list);
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Each row takes the isFromMessage value current when it is built, so
                            // rows made before isFromMessage is called keep the old mode.
                            issueGoodsList.add(new MineIssueSecondItem(list.get(i), mApplication.getApplicationContext(), mAppManager.getCurrentActivity(),isFromMessage));
                        }
                        mAdapter.setData(issueGoodsList);
                        // A full page is 10 goods. If a refresh returns 10, pageIndex becomes 2.
                        // If a load-more then returns 3, auto load more is closed and pageIndex
                        // stays at 2.
                        if (list.size() < 10)
                            mAdapter.openAutoLoadMore(false);
                        else
                            pageIndex++;

                        mAdapter.notifyDataSetChanged();

                        mRootView.showMessage("");

                    }
                });
    }

    /**
     * Runs on a delete event. On success the whole list is fetched again from page 1; otherwise
     * the server's message is shown.
     */
    public void deleteIssueGoods(int goodsId) {
        mModel.deleteIssueGoods(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken(), goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            getIssueGoods(goodsType, true);
                        } else
                            UiUtils.SnackbarText(baseJson.getMessage());
                    }
                });
    }

    /**
     * A saleType of 0 takes the goods off sale and shows the taken-down message; any other value
     * shows the on-sale message. The list is not reloaded, and a failed reply shows nothing.
     */
    public void issueGoodsPutAway(final int goodsId, final int saleType) {
        TosMap tosMap = new TosMap();
        tosMap.put("goodsId", goodsId);
        tosMap.put("saleType", saleType);
        mModel.issueGoodsPutAway(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            if (saleType == 0)
                                UiUtils.SnackbarText("已下架");
                            else
                                UiUtils.SnackbarText("已上架");
                        }
                    }
                });
    }

    /**
     * Must be called before rows are built and clicked for message mode to affect them. It also
     * stores the user name and head image that the dialog shows.
     */
    public void isFromMessage(boolean from, String headImage, String userName) {
        this.isFromMessage = from;
        this.headImg=headImage;
        this.userName=userName;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // -- 通信Event
    @Subscriber
    private void deleteGoods(DeleteIssueGoodsEvent event) {
        // The event is ignored unless its isSuccess flag is set.
        if (event.isSuccess)
            deleteIssueGoods(event.goodsId);
    }

    /**
     * Same gate as deleteGoods: only an event with isSuccess set triggers the shelve request.
     */
    @Subscriber
    private void putAwayGoods(IssueGoodsPutAwayEvent event) {
        if (event.isSuccess)
            issueGoodsPutAway(event.goodsId, event.saleType);
    }

    /**
     * Opens a confirmation dialog for the goods at position, loading its image and the stored head
     * image. The name passed in as name is the stored user name.
     */
    public void sendGoodsDialog(String name, String goodName, String imageUrl, int position) {
        final SendGoodsDialog dialog = new SendGoodsDialog(mAppManager.getCurrentActivity(), name, goodName);
        ImageView dialogImage = dialog.getDialogImg();
        ImageView headImage = dialog.getHeadImg();

        imageLoader.loadImage(mApplication, GlideImageConfig.builder()
                .url(imageUrl)
                .imageView(dialogImage)
                .build());
        imageLoader.loadImage(mApplication, GlideImageConfig.builder()
                .url(headImg)
                .imageView(headImage)
                .build());
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods is read from tosGoodsList when the button is pressed, so it reflects
                // the list at that moment rather than when the dialog opened.
                TosGoods currentGoods = tosGoodsList.get(position);
                // 携带商品数据
                Intent intent = new Intent();
                // Id, price and type are sent as strings, and the view receives the finished
                // intent through launchActivity.
                intent.putExtra("GOOD_ID", currentGoods.getId() + "");
                intent.putExtra("GOOD_IMAGE_URL", currentGoods.getImage());
                intent.putExtra("GOOD_NAME", currentGoods.getName());
                intent.putExtra("GOOD_PRICE", currentGoods.getPrice() + "");
                intent.putExtra("GOOD_TYPE", currentGoods.getGoodsType() + "");

                mRootView.launchActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
