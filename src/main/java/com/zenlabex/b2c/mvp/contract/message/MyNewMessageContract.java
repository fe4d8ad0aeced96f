/*
 * MVP contract for the message list. The View reports an int message type and receives a
 * BaseQuickAdapter. The Model has separate fetches for repair, goods and system messages, each
 * returning a list of MessageInfo, plus two setters that reply with a String.
 */
package com.zenlabex.b2c.mvp.contract.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.message.MessageInfo;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MyNewMessageContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        int getMessageType();

        void setAdapter(BaseQuickAdapter baseQuickAdapter);

    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        /**
         * Pairs with setMessageRepair. Both take an id plus a parameter map and reply with a
         * String payload.
         */
        Observable<BaseJson<String>> setMessageGood(int id, Map<String, Object> data);

        Observable<BaseJson<String>> setMessageRepair(int id, Map<String, Object> data);

        Observable<BaseJson<List<MessageInfo>>> getRepairMessage(int id, Map<String, Object> data);

        Observable<BaseJson<List<MessageInfo>>> getGoodMessage(int id, Map<String, Object> data);

        /**
         * Takes the same id-plus-map arguments as the repair and goods message fetches.
         */
        Observable<BaseJson<List<MessageInfo>>> getSysMessage(int id, Map<String, Object> data);

    }
}
