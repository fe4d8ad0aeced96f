/*
 * Defines an address list contract. The Model pages through TosUserAddress entries and sets or
 * deletes one address through a parameter map, returning a BaseJson<Integer> result for each
 * change. The View takes an adapter and a dialog request.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface SelectAddressContract {


    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);

        /**
         * Receives an int id from the caller; the View decides what the dialog does with it.
         */
        void getDialog(int id);
    }


    interface Model extends IModel {

        /**
         * Returns one page per call, selected by page and sent along with the token.
         */
        Observable<BaseJson<List<TosUserAddress> >> getAddressList(int userId, int page,String token);

        Observable<BaseJson<Integer >> setDefaultAddress(int userId, Map<String,Object> params);

        Observable<BaseJson<Integer >> deleteAddress(int userId, Map<String,Object> params);
    }
}
