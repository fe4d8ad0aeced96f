/*
 * Contract for reviewing an order. The model fetches goods and order details, uploads images and
 * submits comments, and the view receives the goods and a preferential price as a plain double.
 * Images go up as multipart parts with the token passed as its own argument, while every other
 * call takes a parameter map.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface OrderEvaluateContract {
    interface View extends BaseView {
        void setGoodsInfo(TosGoods goods);

        void initOrderPrice(double preferPrice);
    }

    interface Model extends IModel {
        Observable<BaseJson<TosGoods>> goodsDetail(int userId, Map<String, Object> map);

        Observable<BaseJson<String>> upload(int userId, List<MultipartBody.Part> parts, String token);

        Observable<BaseJson<Integer>> addComments(int userId, Map<String, Object> map);

        Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> map);
    }
}
