/*
 * Defines a phone-change contract with an empty View. The Model requests an SMS code and submits
 * the change, each as an RxJava Observable that does nothing until it is subscribed.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import rx.Observable;

public interface ChangePhoneContract {


    interface View extends BaseView {

    }


    interface Model extends IModel {
        Observable<BaseJson> getSmsCode(String userId, String mobile, String token, int type);
        Observable<BaseJson<Integer>> modifyUserPhone(int userId, Map<String,Object> params);
    }
}
