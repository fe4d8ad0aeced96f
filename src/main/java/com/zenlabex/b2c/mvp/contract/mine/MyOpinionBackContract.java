/*
 * Defines a contract for sending feedback with attached images. The Model uploads a list of
 * multipart parts, returning a String result, and submits feedback as a parameter map. The View
 * shows the upload menu, refreshes its upload list from a map, and takes an ArtAdapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface MyOpinionBackContract {


    interface View extends BaseView {

        void setAdapter(ArtAdapter adapter);

        void updateUploadList(Map<String, Object> params);

        void showUploadMenu();
    }


    /**
     * feedback takes userId as a String, while upload takes an int.
     */
    interface Model extends IModel {
        Observable<BaseJson<Integer>> feedback(String userId, Map<String, Object> params);
        Observable<BaseJson<String>> upload(int userId, List<MultipartBody.Part> parts, String token);
    }
}
