/*
 * MVP contract for an upload screen. The View receives ArtAdapter instances and the results of
 * uploads. The Model exposes a file upload and two repair-order updates as RxJava 1 Observables,
 * each reply wrapped in BaseJson.
 */
package com.zenlabex.b2c.mvp.contract;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface UploadSceneContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        //上传之后更新本地列表
        void updateUploadList(Map<String, Object> data);

        //弹出选择框
        void showUploadMenu(int position);

        void setArtAdapter(ArtAdapter artAdapter);

        void setAdapter(ArtAdapter artAdapter);
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        /**
         * The files go as a list of multipart parts together with the user id and token. The
         * reply's payload is a String.
         */
        Observable<BaseJson<String>> upload(int userId, List<MultipartBody.Part> file, String token);

        Observable<BaseJson<Integer>> updateOrderRepair(int id, Map<String, Object> data);

        /**
         * Has the same shape as updateOrderRepair, an id plus a parameter map, and also replies
         * with an Integer payload.
         */
        Observable<BaseJson<Integer>> uploadOrderRepairVoucherImage(int id, Map<String, Object> data);

    }
}
