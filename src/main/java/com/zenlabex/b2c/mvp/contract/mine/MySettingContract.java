/*
 * Defines a settings contract with an empty View. The Model changes the password through a
 * parameter map and logs out with the userId and token, each returned as an RxJava Observable.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import rx.Observable;

public interface MySettingContract {


    interface View extends BaseView {

    }


    interface Model extends IModel {

        Observable<BaseJson<Integer>> modifyUserPassword(int userId, Map<String,Object> params);

        Observable<BaseJson> logout(int userId, String token);

    }
}
