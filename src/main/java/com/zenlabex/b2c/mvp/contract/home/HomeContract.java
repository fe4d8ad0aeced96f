/*
 * MVP contract for the home screen. The View holds a HomeMultiAdapter, toggles its load-more state
 * and shows banner dialogs. The Model supplies banners, an active banner, a second-kill item and
 * paged goods as RxJava 1 Observables. Each request takes a type or page value plus a token.
 */
package com.zenlabex.b2c.mvp.contract.home;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.ui.adapter.HomeMultiAdapter;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface HomeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        void setAdapter(HomeMultiAdapter adapter);

        /**
         * Paired with startLoadMore, so the View can turn paging on and off as pages arrive.
         */
        void endLoadMore();

        void startLoadMore();

        void clickDialog(HomeBanner homeBanner);

        /**
         * Takes only a picture URL. clickDialog instead takes the whole HomeBanner.
         */
        void showDialog(String picUrl);

    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<BaseJson<List<HomeBanner>>> getBanners(int type,String token);

        Observable<BaseJson<HomeBanner>> getActiveBanner(int type,String token);

        Observable<BaseJson<TosGoods>> getSecondKill(int type,String token);

        /**
         * Pages are requested by page number and size, with the sort key passed as the ordyBy
         * string.
         */
        Observable<BaseJson<List<TosGoods>>> getHomeItems(int page, String token, int size,String ordyBy);

        /**
         * This checkGoods takes a privileges int as its third argument. The GoodsDetailContract
         * version takes a goods id there instead.
         */
        Observable<BaseJson<Integer>> checkGoods(int goodsId, String token, int privileges);

        Observable<BaseJson<Integer>> changeOrderStatus(int orderId, Map<String, Object> data);

    }
}
