/*
 * MVP contract for a goods detail screen. The View is initialised with a TosGoods and can refresh
 * its H5 content. The Model wraps goods lookup, check, delete, put-away, comments and collection
 * requests as RxJava 1 Observables of BaseJson, keyed by an int id.
 */
package com.zenlabex.b2c.mvp.contract.home;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.Map;

import rx.Observable;

public interface GoodsDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        void upDateH5();

        void init(TosGoods tosGoods);
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<BaseJson<TosGoods>> goodsDetail(int id, Map<String, Object> data);

        /**
         * Unlike most calls here, this one takes the token and goods id as separate arguments
         * rather than in a map.
         */
        Observable<BaseJson<Integer>> checkGoods(int id, String token, int goodsId);

        /**
         * Returns a raw BaseJson, so subscribers get no typed payload. The same holds for
         * issueGoodsPutAway.
         */
        Observable<BaseJson> deleteIssueGoods(int id, String token, int goodsId);

        Observable<BaseJson> issueGoodsPutAway(int id, Map<String, Object> data);

        Observable<BaseJson<Integer>> goodsComments(int id, Map<String, Object> data);

        Observable<BaseJson<Integer>> addComments(int id, Map<String, Object> data);

        Observable<BaseJson<Integer>> goodsCollection(int id, Map<String, Object> data);

    }
}
