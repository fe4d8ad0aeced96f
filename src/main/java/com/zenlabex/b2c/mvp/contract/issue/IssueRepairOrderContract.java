/*
 * MVP contract for issuing a repair order. The Model submits the order as a parameter map and
 * fetches the user's default address, which the View uses to initialise itself.
 */
package com.zenlabex.b2c.mvp.contract.issue;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import rx.Observable;

public interface IssueRepairOrderContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void initDefaultAddress(TosUserAddress address);
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        /**
         * Returns a raw BaseJson, so a subscriber can read the status but gets no typed payload.
         */
        Observable<BaseJson> issueRepairOrder(int id, Map<String, Object> data);

        Observable<BaseJson<TosUserAddress>> getDefaultAddress(int id, String token);

    }
}
