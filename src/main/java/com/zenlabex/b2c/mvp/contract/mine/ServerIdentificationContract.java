/*
 * Defines an identification contract. The Model uploads one multipart image, returning a String
 * result, and submits the information as a parameter map. The View places an image URL at a given
 * index.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface ServerIdentificationContract {


    interface View extends BaseView {

        /**
         * index tells the View which image slot receives imgUrl.
         */
        void updateImage(int index, String imgUrl);
    }


    interface Model extends IModel {
        Observable<BaseJson<Integer>> updateServerInfo(int userId, Map<String, Object> params);
        Observable<BaseJson<String>> upload(int userId, MultipartBody.Part part, String token);
    }
}
