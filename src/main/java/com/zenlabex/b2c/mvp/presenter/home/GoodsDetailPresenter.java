/*
 * Drives the goods detail screen by turning user actions into server calls and feeding the answers
 * back to the view. Each public method builds its parameters from the arguments plus the user id
 * and, in most methods, the token from the TosUserInfo singleton, then calls the matching model
 * method. The request runs on RxJava's io scheduler, and the result arrives on the Android main
 * thread. There, an ErrorHandleSubscriber sends failures to the injected RxErrorHandler and onNext
 * updates the view, shows a message or posts an event. checkGoodsNumber leads either to the
 * confirm-order page or back into getGoodsDetail, and the delete and sale-state methods post
 * IssueGoodsListChangeEvent on the default EventBus.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.event.mine.IssueGoodsListChangeEvent;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 商品详情页的逻辑
 */
@ActivityScope
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.Model, GoodsDetailContract.View> {
    /**
     * Passed to every subscriber in this class, so errors from all requests go through one handler
     * instead of reaching onNext.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Read only in checkGoodsNumber, to get the activity that the confirm-order navigation starts
     * from.
     */
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * The base class keeps the model and view passed to super, and the methods below reach them as
     * mModel and mRootView.
     */
    @Inject
    public GoodsDetailPresenter(GoodsDetailContract.Model model, GoodsDetailContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * 商品收藏
     */
    public void goodsCollection(int goodsId, int type) {
        // The collect request sends goodsId and type in a TosMap, while the other requests in this
        // class use a HashMap.
        TosMap tosMap = new TosMap();
        tosMap.put("goodsId", goodsId);
        tosMap.put("type", type);
        mModel.goodsCollection(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> baseData) {
                        //收藏成功,跟新状态
                        if (baseData.getData() == 1) {
                            // The view receives the requested type as a string rather than text,
                            // so type 1 arrives as "1", and only a data value of exactly 1 leads
                            // here.
                            mRootView.showMessage("" + type);
                        }
                    }
                });
    }

    /**
     * 评论
     */
    public void goodsComments(final int goodsId, final String content) {
        // The server gets the goods id and the comment text, with images sent as an empty string.
        Map<String, Object> tosMap = new HashMap<>();
        //评论商品id
        tosMap.put("goodsId", goodsId);
        tosMap.put("content", content);

        //评论图片暂无
        tosMap.put("images", "");

        mModel.goodsComments(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> baseJson) {
                        // Only a successful response refreshes the page through upDateH5; any
                        // other answer does nothing here.
                        if (baseJson.isSuccess()) {
                            mRootView.upDateH5();
                        }
                    }
                });
    }

    /**
     * 评论
     */
    public void addComments(final int goodsId, final String content, final int type, final String parentId) {

        // The four comment fields are packed into one JSON string under the key goodsComment, and
        // the token is sent beside it as a plain key.
        Map<String, Object> tosMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("content", content);
            // With org.json, putting a null parentId removes the key, so a top-level comment is
            // sent without parentId.
            jsonObject.put("parentId", parentId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        tosMap.put("goodsComment", jsonObject.toString());

        tosMap.put("token", TosUserInfo.getInstance().getToken());
        mModel.addComments(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> baseJson) {
                        // A data value above zero counts as posted. Zero or a negative value shows
                        // the failure toast instead of refreshing.
                        int res = baseJson.getData();
                        if (res > 0) {
                            mRootView.upDateH5();
                        } else {
                            UiUtils.makeText("留言失败");
                        }
                    }
                });
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(int goodsId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("goodsId", goodsId);
        hashMap.put("token", TosUserInfo.getInstance().getToken());
        mModel.goodsDetail(TosUserInfo.getInstance().getId(), hashMap)
                .map(new Func1<BaseJson<TosGoods>, TosGoods>() {
                    @Override
                    public TosGoods call(BaseJson<TosGoods> baseJson) {
                        // A response without data maps to null, which RxJava 1 passes on to
                        // onNext, where the null check skips init.
                        return (baseJson.getData() == null ? null : baseJson.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<TosGoods>(mErrorHandler) {
                    @Override
                    public void onNext(TosGoods goods) {
                        if (goods != null)
                            mRootView.init(goods);
                    }
                });
    }

    /**
     * 删除下架商品
     */

    public void deleteIssueGoods(int goodsId) {
        // Unlike the map-based calls, the user id, token and goods id go to the model as separate
        // arguments.
        mModel.deleteIssueGoods(TosUserInfo.getInstance().getId(),
                TosUserInfo.getInstance().getToken(),
                goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            // The screen is closed before the list-change event is posted. A
                            // failed response keeps the screen open and shows the server's
                            // message.
                            mRootView.killMyself();
                            EventBus.getDefault()
                                    .post(new IssueGoodsListChangeEvent(true, false, null));
                        } else {
                            UiUtils.SnackbarText(baseJson.getMessage());
                        }
                    }
                });
    }

    /**
     * 发布商品的上下架
     *
     * @param goodsId
     * @param saleType 1==上架，0==下架
     */
    public void issueGoodsPutAway(int goodsId, final int saleType) {
        // The saleType value is sent unchanged. On success, 0 shows the taken-down text and any
        // other value, not just 1, shows the put-on text.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("token", TosUserInfo.getInstance().getToken());
        map.put("saleType", saleType);
        mModel.issueGoodsPutAway(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            if (saleType == 0) {
                                UiUtils.SnackbarText("已下架");
                            } else {
                                UiUtils.SnackbarText("已上架");
                            }
                            // The event is posted only after a successful change; a failed
                            // response produces no message and no event here.
                            EventBus.getDefault()
                                    .post(new IssueGoodsListChangeEvent(true, false, null));
                        }
                    }
                });
    }

    /**
     * 确定是否有货
     *
     * @param goodsID
     */
//    从Presenter 调入 确认订单页的Link
    public void checkGoodsNumber(int goodsID) {
        // A data value above zero means the goods can be bought.
        mModel.checkGoods(TosUserInfo.getInstance().getId(),
                TosUserInfo.getInstance().getToken(),
                goodsID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> baseJson) {
                        if (baseJson.getData() > 0) {
                            Navigation.goConfirmOrderPage(mAppManager.getCurrentActivity(), goodsID, null);
                        } else {
                            UiUtils.makeText("商品已下架");
                            // When the count is zero or less, the detail is fetched again so the
                            // view is rebuilt from the current server state.
                            getGoodsDetail(goodsID);
                        }
                    }
                });
    }
}
