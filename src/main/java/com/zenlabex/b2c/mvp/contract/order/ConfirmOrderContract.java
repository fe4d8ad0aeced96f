/*
 * Declares both sides of order confirmation. The model fetches the goods being ordered and the
 * user's default address as BaseJson-wrapped observables. The view receives those same TosGoods
 * and TosUserAddress types through its two init methods.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import rx.Observable;

public interface ConfirmOrderContract {
    interface View extends BaseView {
        void initOrderInfo(TosGoods goods);

        void initDefaultAddress(TosUserAddress address);
    }

    interface Model extends IModel {
        Observable<BaseJson<Integer>> confirmOrder(int userId, Map<String, Object> map);

        Observable<BaseJson<TosGoods>> getOrderInfo(int userId, Map<String, Object> map);

        Observable<BaseJson<TosUserAddress>> getDefaultAddress(int userId, String token);
    }
}
