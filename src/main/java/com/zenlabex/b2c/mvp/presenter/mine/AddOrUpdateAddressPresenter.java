/*
 * Drives the add-or-edit address screen. It sends the address form to the model to save it, and it
 * fetches an existing address so the form can be filled in. Each request runs on the io scheduler
 * and reports back on the Android main thread. Errors go through ErrorHandleSubscriber to the
 * shared RxErrorHandler. After a successful save, an AddressDateChangeEvent is posted on the
 * default EventBus and the view is closed.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.event.mine.AddressDateChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class AddOrUpdateAddressPresenter extends BasePresenter<AddOrUpdateAddressContract.Model, AddOrUpdateAddressContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber in this class, so a failed request goes to the app's
     * central error handling instead of onNext.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public AddOrUpdateAddressPresenter(AddOrUpdateAddressContract.Model model, AddOrUpdateAddressContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * Saves the address described by map for userId. The map must hold a "type" entry that is a
     * String parsable as an int. A value of "1" shows the edited message, and any other number,
     * such as "0", shows the added message. A value that is not a String, or not numeric, throws
     * inside onNext.
     */
    public void editAddress(final int userId, final Map<String, Object> map) {
        mModel.addOrUpdateAddress(userId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        if (json.isSuccess()) {
                            if (Integer.parseInt((String) map.get("type")) == 1) {
                                UiUtils.makeText("地址修改成功");
                            } else {
                                UiUtils.makeText("地址添加成功");
                            }
                            // Posted before killMyself, so listeners on the default EventBus hear
                            // of the change even though this screen is closing.
                            EventBus.getDefault().post(new AddressDateChangeEvent(true, false, null));
                            mRootView.killMyself();
                        } else {
                            UiUtils.makeText(json.getMessage());
                        }
                    }
                });

    }

    /**
     * Loads one address by id for the logged-in user and passes it to the view to fill the form.
     * The user id and token both come from the TosUserInfo singleton.
     */
    public void getAddressDetail(int addressid) {
        Map<String, Object> amap = new HashMap<>();
        amap.put("token", TosUserInfo.getInstance().getToken());
        amap.put("addressId", addressid);
        mModel.getAddressDetail(TosUserInfo.getInstance().getId(), amap)
                .map(new Func1<BaseJson<TosUserAddress>, TosUserAddress>() {
                    @Override
                    public TosUserAddress call(BaseJson<TosUserAddress> json) {
                        // RxJava 1 allows null items, so a response without data flows on as null
                        // rather than as an error. onNext then skips it.
                        if (json.getData() == null) return null;
                        return json.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<TosUserAddress>(mErrorHandler) {
                    @Override
                    public void onNext(TosUserAddress value) {
                        // A null address leaves whatever the form already shows untouched.
                        if (value != null)
                            mRootView.initAddress(value);
                    }
                });
        
    }
}
