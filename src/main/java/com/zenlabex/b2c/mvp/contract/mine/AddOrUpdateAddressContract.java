/*
 * Defines the contract for adding or editing an address. The Model sends the address and loads one
 * address, each through an RxJava Observable keyed by user id plus a parameter map. The View
 * receives the loaded TosUserAddress through initAddress.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import rx.Observable;

public interface AddOrUpdateAddressContract {

    interface View extends BaseView {
        void initAddress(TosUserAddress userAddress);
    }

    interface Model extends IModel {
        Observable<BaseJson<Integer>> addOrUpdateAddress(int userId, Map<String,Object> params);
        Observable<BaseJson<TosUserAddress>> getAddressDetail(int userId,Map<String,Object> params);
    }
}
