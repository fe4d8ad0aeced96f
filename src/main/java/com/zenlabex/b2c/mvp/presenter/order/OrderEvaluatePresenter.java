/*
 * Drives the order review screen: it loads the reviewed goods and the order total for display,
 * uploads picked images, and submits the review. Each method builds a request from the singleton
 * user's id and a parameter map. It runs the model call on a background scheduler and delivers the
 * result to the view on the main thread. Failures go to the injected RxErrorHandler through
 * ErrorHandleSubscriber rather than to onNext. A successful review posts order-status and
 * order-list change events on the default EventBus, then closes the view. The methods do not
 * depend on one another and can be called in any order.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.event.order.OrderCommonListChangeEvent;
import com.zenlabex.b2c.event.order.OrderStatusChangeEvent;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity scope means the component holds one presenter per activity component instance.
 */
@ActivityScope
public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateContract.Model, OrderEvaluateContract.View> {
    /**
     * Handed to every subscriber below, so request failures are handled in one place instead of in
     * each onNext.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public OrderEvaluatePresenter(OrderEvaluateContract.Model model, OrderEvaluateContract.View rootView, AppManager appManager, Application application, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = rxErrorHandler;
    }

    /**
     * Sends the review fields in tosMap together with the current user's id. Only a response whose
     * data equals 1 counts as success; any other value leaves the screen open with no message.
     */
    public void addComments(Map<String, Object> tosMap) {
        mModel.addComments(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler){
                    @Override
                    public void onNext(BaseJson<Integer> jd) {
                        // Success path: the toast comes first, then both change events, and the
                        // view is closed only after the events have been posted.
                        if(jd.getData()==1){
                            UiUtils.makeText("评论成功");
                            EventBus.getDefault().post(new OrderStatusChangeEvent(true,false,null));
                            EventBus.getDefault().post(new OrderCommonListChangeEvent(true,false,null));
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Looks up one goods item by id and hands it to the view. A response without data is mapped to
     * null, and the onNext check then skips the view update.
     */
    public void getGoodsDetail(int goodId){
        TosMap tosMap = new TosMap();
        tosMap.put("goodsId",goodId);
        mModel.goodsDetail(TosUserInfo.getInstance().getId(),tosMap)
                .map(new Func1<BaseJson<TosGoods>, TosGoods>() {
                    @Override
                    public TosGoods call(BaseJson<TosGoods> goodsBaseJson) {
                        return goodsBaseJson.getData() == null ? null : goodsBaseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<TosGoods>(mErrorHandler){
                    @Override
                    public void onNext(TosGoods tosGoods) {
                        // Guards against the null produced by the map step above.
                        if(tosGoods!=null){
                            mRootView.setGoodsInfo(tosGoods);
                        }
                    }
                });
    }

    /**
     * Fetches the order but passes only its total amount to the view. A response with null data
     * leaves the view unchanged.
     */
    public void getOrderDetail(int orderId){
        TosMap tosMap = new TosMap();
        tosMap.put("orderId",orderId);
        mModel.getOrderDetailInfo(TosUserInfo.getInstance().getId(),tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosGoodsOrder>>(mErrorHandler){
                    @Override
                    public void onNext(BaseJson<TosGoodsOrder> order) {
                        if(order.getData()!=null){
                            mRootView.initOrderPrice(order.getData().getTotalAmount());
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void upload(List<String> images) {

        // Builds one multipart part per image path, all under the same form field name "imgFile".
        // An empty list still sends the request, with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (String path : images) {
            // ImageUtil turns each path into the file to send, and the part keeps that file's own
            // name as its filename.
            File file = ImageUtil.createUploadFile(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
            parts.add(body);
        }


        // The upload also carries the user token. On success the view shows the returned data
        // string; otherwise nothing is shown outside the error handler. Unlike the other calls
        // here, it runs on a new thread rather than the io pool.
        mModel.upload(TosUserInfo.getInstance().getId(), parts, TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> stringBaseJson) {
                        if (stringBaseJson.isSuccess()) {
                            mRootView.showMessage(stringBaseJson.getData());
                        }
                    }
                });
    }

}
