/*
 * Defines a user-center contract. The Model uploads an avatar as one multipart part, returning a
 * String that the View can show through updateHeadImg. It also updates single columns and the
 * region through parameter maps.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface UserCenterContract {


    interface View extends BaseView {

        void updateHeadImg(String url);
    }


    interface Model extends IModel {
        Observable<BaseJson<String>> updateUserAvator(int userId, MultipartBody.Part part, String token);

        /**
         * Column and region updates both return BaseJson<Integer> and take all values in params.
         */
        Observable<BaseJson<Integer>> updateUserColumn(int userId,Map<String,Object> params);

        Observable<BaseJson<Integer>> updateUserRegion(int userId, Map<String, Object> params);
    }
}
