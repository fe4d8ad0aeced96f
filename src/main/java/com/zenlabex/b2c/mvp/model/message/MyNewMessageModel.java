/*
 * Reads and updates the user's message lists through the common service of the injected
 * ServiceManager. Three read methods return lists of MessageInfo for system, goods and repair
 * messages. Two write methods send a parameter map that sets the state of goods or repair
 * messages. The read methods turn the int userId into a String before calling the service, while
 * the write methods pass it as an int.
 */
package com.zenlabex.b2c.mvp.model.message;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.message.MessageInfo;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class MyNewMessageModel extends BaseModel<ServiceManager, CacheManager> implements MyNewMessageContract.Model {

    @Inject
    public MyNewMessageModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<MessageInfo>>> getSysMessage(int userId, Map<String, Object> bodys) {
        // userId + "" gives the id's decimal text, so 42 becomes "42" and -1 becomes "-1".
        return mServiceManager.getCommonService().getSysMessage(userId + "", bodys);
    }

    @Override
    public Observable<BaseJson<List<MessageInfo>>> getGoodMessage(int userId, Map<String, Object> bodys) {
        // The contract's getGoodMessage calls the service's getGoodsMessage with the same
        // converted id and body map.
        return mServiceManager.getCommonService().getGoodsMessage(userId + "", bodys);
    }

    @Override
    public Observable<BaseJson<List<MessageInfo>>> getRepairMessage(int userId, Map<String, Object> bodys) {
        return mServiceManager.getCommonService().getRepairMessage(userId + "", bodys);
    }

    @Override
    public Observable<BaseJson<String>> setMessageGood(int userId, Map<String, Object> param) {
        // The id stays an int here, unlike in the three read methods above.
        return mServiceManager.getCommonService().setMsgGoodsState(userId,param);
    }

    @Override
    public Observable<BaseJson<String>> setMessageRepair(int userId, Map<String, Object> param) {
        // setMessageRepair is sent to the service's setMaintenanceMessage, and param is forwarded
        // unchanged.
        return mServiceManager.getCommonService().setMaintenanceMessage(userId,param);
    }
}
