/*
 * Defines a user home contract. The Model loads the TosUser for targetUserId, selects that user's
 * goods, and deletes, replaces or updates contacts through parameter maps. The View shows the
 * user, a contact flag and a contact phone, and takes a multi-item adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface UserHomeContract {


    interface View extends BaseView {

        void updateUserView(TosUser tosUser);

        /**
         * It takes a BaseMultiItemQuickAdapter, so rows can be of more than one item type.
         */
        void setAdapter(BaseMultiItemQuickAdapter adapter);

        void isAddContact(boolean isAdd);

        /**
         * Receives the phone number as a String; it is separate from the boolean set by
         * isAddContact.
         */
        void updateContact(String phone);
    }


    interface Model extends IModel {

        Observable<BaseJson<TosUser>> userInfo(int userId, int targetUserId);

        Observable<BaseJson<List<TosGoods>>> selectUserGoods(int userId, Map<String, Object> params);

        Observable<BaseJson<String>> deleteContactByPhone(int userId, Map<String, Object> params);

        Observable<BaseJson<Integer>> updateContactList(int userId,Map<String,Object> params);

        /**
         * Sits beside deleteContactByPhone and updateContactList; each takes userId plus a
         * parameter map.
         */
        Observable<BaseJson<Integer>> updateContactByPhone(int userId, Map<String, Object> params);
    }
}
