/*
 * Runs the payment steps of an order. It fetches Alipay payment data or WeChat Pay parameters for
 * the view to launch, pays from balance, checks the user's password, and loads the order for the
 * payment and payment-result screens. Every call goes to the model on the io scheduler and reaches
 * the view on the main thread. Errors go to the shared RxErrorHandler instead of onNext.
 * balancePay signals success by calling showLoading and checkPwd by calling hideLoading, and both
 * show a toast on known failures.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;
import android.util.Log;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {

    /**
     * Public channel names for Alipay and WeChat Pay, available to other classes.
     */
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wechat";
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public PayPresenter(PayContract.Model model, PayContract.View rootView,
                        RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * The map step runs on the io thread, logs the data and unwraps it. The view therefore
     * receives only the data string, not the response wrapper.
     */
    public void goAlipay(int userId, Map<String, Object> stringStringMap) {
        mModel.getPayParams(userId, stringStringMap)
                .subscribeOn(Schedulers.io())
                .map(new Func1<BaseJson<String>, String>() {
                         @Override
                         public String call(BaseJson<String> stringBaseJson) {
                             Log.i("Logger", "goAlipay.getData: " + stringBaseJson.getData());
                             return stringBaseJson.getData();
                         }
                     }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onNext(String s) {
                        mRootView.getPayPage(s);
                    }
                });

    }

    /**
     * Same flow as goAlipay, except that the unwrapped data is a WxPayParams object passed to
     * getWxPaY.
     */
    public void goWxpay(int userId, Map<String, Object> stringStringMap) {
        mModel.getWxPayParams(userId, stringStringMap)
                .subscribeOn(Schedulers.io())
                .map(new Func1<BaseJson<WxPayParams>, WxPayParams>() {
                    @Override
                    public WxPayParams call(BaseJson<WxPayParams> payParamsBaseJson) {
                        Log.i("Logger", "goWxpay.getData: " + payParamsBaseJson.getData());
                        return payParamsBaseJson.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<WxPayParams>(mErrorHandler) {
                    @Override
                    public void onNext(WxPayParams wxPayParams) {
                        mRootView.getWxPaY(wxPayParams);
                    }
                });
    }

    /**
     * Pays the order from the user's balance. The server's answer is a status code in the data
     * field rather than a plain flag.
     */
    public void balancePay(int userId, Map<String, Object> stringObjectMap) {
        mModel.getBalancePay(userId, stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> integerBaseJson) {
                        Log.i("Logger", "balancePay.getData: " + integerBaseJson.getData());
                        // Unboxed to int for the comparisons. A code not listed below falls
                        // through with no feedback to the user.
                        int code = integerBaseJson.getData();
                        if (code == 200) {//支付成功
                            // The view is told of a successful balance payment through
                            // showLoading, not through a dedicated callback.
                            mRootView.showLoading();
                        } else if (code == 500) {//支付异常
                            UiUtils.makeText("支付异常");
                        } else if (code == 10020) {//用户被冻结
                            UiUtils.makeText("用户被冻结");
                        } else if (code == 10021) {//余额不足
                            UiUtils.makeText("余额不足");
                        } else if (code == 10022) {//订单状态异常
                            UiUtils.makeText("订单状态异常");
                        } else if (code == 20020) {//暂无数据
                            UiUtils.makeText("暂无数据");
                        }
                    }
                });
    }

    /**
     * Verifies the payment password together with the user's phone number. Only the result of
     * SignUtil.password is put in the map, not the typed text. A data value of 1 reports success
     * through hideLoading; any other value shows a retry toast.
     */
    public void checkPwd(String password) {
        TosMap tosMap = new TosMap();
        tosMap.put("mphone", TosUserInfo.getInstance().getMphone());
        tosMap.put("password", SignUtil.password(password));
        mModel.checkPwd(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> integerBaseJson) {
                        Log.i("Logger", "checkPwd.getData: " + integerBaseJson.getData());
                        int data = integerBaseJson.getData();
                        if (data == 1) {//密码正确
                            mRootView.hideLoading();
                        } else {
                            UiUtils.makeText("密码错误，请重新输入");
                        }
                    }
                });
    }

    /**
     * Loads the order for the payment screen. The token travels in the map alongside the order id.
     * On data it first shows the formatted payment amount, then passes the whole order on.
     */
    public void getOrderDetailInfo(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.getQueryOrderInfo(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosGoodsOrder>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseJson<TosGoodsOrder> tosGoodsOrderBaseJson) {
                        if (tosGoodsOrderBaseJson.getData() != null) {
                            // Formats the amount by rounding to 2 places half-up, dropping
                            // trailing zeros and printing without exponent. For example, 12.50
                            // gives "12.5", 3.005 gives "3.01", and 100.00 gives "100".
                            // toPlainString avoids the "1E+2" that stripTrailingZeros would
                            // otherwise produce.
                            mRootView.showMessage(tosGoodsOrderBaseJson.getData().getPayment().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                            mRootView.initPaySuccess(tosGoodsOrderBaseJson.getData());
                        }
                    }
                });
    }

    /**
     * Same query as getOrderDetailInfo, but it only calls initPaySuccess and shows no amount
     * message.
     */
    public void getPaySuccessOrderDetailInfo(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.getQueryOrderInfo(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosGoodsOrder>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseJson<TosGoodsOrder> tosGoodsOrderBaseJson) {
                        if (tosGoodsOrderBaseJson.getData() != null) {
                            mRootView.initPaySuccess(tosGoodsOrderBaseJson.getData());
                        }
                    }
                });
    }

}
