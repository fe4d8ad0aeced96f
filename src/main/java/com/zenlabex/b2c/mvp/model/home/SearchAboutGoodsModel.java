/*
 * Provides goods search data for a fragment. search forwards a map built by the caller. goodsType
 * instead assembles its own request map from plain arguments before calling the common service.
 * Both methods return the service Observable unchanged, and the result stays alive for the
 * fragment's component.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.issue.SelectCategory;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@FragmentScope
public class SearchAboutGoodsModel extends BaseModel<ServiceManager, CacheManager> implements SearchAboutGoodsContract.Model {


    @Inject
    public SearchAboutGoodsModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<SelectCategory>>> goodsType(int userId, int typeId, String token, int category) {
        // The request map gets two entries. typeId goes under the key parentId and category under
        // the key category, so typeId 5 with category 2 puts parentId=5 and category=2.
        TosMap tosMap = new TosMap();
        tosMap.put("parentId",typeId);
        tosMap.put("category",category);
        return mServiceManager.getCommonService().goodsType(userId,tosMap);
    }

    @Override
    public Observable<BaseJson<List<TosGoods>>> search(int userId, Map<String, Object> map) {
        // The call and parameters match SearchModel.search, so both screens issue the same search
        // request.
        return mServiceManager.getCommonService().search(userId,map);
    }
}
