/*
 * MVP contract for the main screen. The Model fetches version information, an Integer count and a
 * message read state, each taking a user id and a parameter map. The View receives the version
 * reply and a chat-message flag.
 */
package com.zenlabex.b2c.mvp.contract.home;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.home.UpdateVersion;
import com.zenlabex.b2c.mvp.model.entity.message.MessageReadState;

import java.util.Map;

import rx.Observable;

public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * Receives the whole BaseJson rather than just the UpdateVersion payload, so the status
         * stays visible to the View.
         */
        void setVersionUpdate(BaseJson<UpdateVersion> data);

        /**
         * The flag arrives as a String, not a boolean.
         */
        void showMsgData(String hasChatMessage);
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        /**
         * All three calls take userId plus a parameter map.
         */
        Observable<BaseJson<UpdateVersion>> getVersion(int userId, Map<String, Object> data);

        Observable<BaseJson<Integer>> getConslist(int userId, Map<String, Object> data);

        Observable<BaseJson<MessageReadState>> getMsgState(int userId, Map<String, Object> data);

    }
}
