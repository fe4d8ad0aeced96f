/*
 * Defines a home page contract. The Model loads the TosUser for targetUserId on behalf of userId,
 * without a token, and the View redraws from updateView.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import rx.Observable;

public interface ServerHomePageContract {


    interface View extends BaseView {
        void updateView(TosUser tosUser);
    }


    interface Model extends IModel {

        Observable<BaseJson<TosUser>> userInfo(int userId, int targetUserId);
    }
}
