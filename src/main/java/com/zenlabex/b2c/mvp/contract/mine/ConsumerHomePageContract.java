/*
 * Defines a user home page contract. The Model loads the TosUser for targetUserId on behalf of
 * userId and removes or updates contacts, each as an Observable of BaseJson. The View shows the
 * loaded user and a contact flag.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.Map;

import rx.Observable;

public interface ConsumerHomePageContract {


    interface View extends BaseView {

        void initUserInfo(TosUser tosUser);

        /**
         * Takes a boolean flag; how it is shown is left entirely to the View.
         */
        void isAddContact(boolean isAdd);
    }


    interface Model extends IModel {
        Observable<BaseJson<TosUser>> userInfo(int userId, int targetUserId, String token);

        Observable<BaseJson<String>> deleteContactByPhone(int userId, Map<String, Object> params);

        Observable<BaseJson<Integer>> updateContactList(int userId,Map<String,Object> params);
    }
}
