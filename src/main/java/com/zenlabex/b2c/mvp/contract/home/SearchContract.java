/*
 * MVP contract for a plain goods search. Its View adds nothing to BaseView, and its Model offers
 * one search call that maps search columns to a list of TosGoods.
 */
package com.zenlabex.b2c.mvp.contract.home;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface SearchContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<BaseJson<List<TosGoods>>> search(int userId, Map<String, Object> searchColumn);

    }
}
