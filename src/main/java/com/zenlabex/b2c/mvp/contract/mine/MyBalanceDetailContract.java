/*
 * Defines a balance-detail contract. The Model returns one page of TosFunds records per call as an
 * Observable. The View only receives a list adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFunds;

import java.util.List;

import rx.Observable;

public interface MyBalanceDetailContract {


    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {

        /**
         * The caller picks the page number; the userId and token are sent with each call.
         */
        Observable<BaseJson<List<TosFunds>>> getBalanceDetail(int userId, String token,int page);

    }
}
