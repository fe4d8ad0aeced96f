package com.zenlabex.b2c.shop;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Map;

/** Signs in as a seeded user (as a login leaves it) and sends single nohttp calls as the screens do. */
abstract class ShopTestBase extends ServerTestBase {

    /** The seeded partner (userType 2, serverStatus 1) with a shop. */
    static final int PARTNER = 3;
    /** A seeded plain user (userType 0). */
    static final int PLAIN = 1;

    private BaseEntity reply;

    void signIn(int userId) {
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
    }

    /** One call over nohttp with the signed-in user's token; returns the reply. */
    BaseEntity call(String url, RequestMethod method, Map<String, Object> params) {
        reply = null;
        BaseRequest<BaseEntity> request = new BaseRequest<>(url, method, BaseEntity.class);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            request.add(e.getKey(), String.valueOf(e.getValue()));
        }
        CallServer.getRequestInstance().addRequest(app(), 1, request, new HttpListener<BaseEntity>() {
            @Override
            public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
                reply = data;
            }

            @Override
            public void onFailed(int what, Response<BaseEntity> response) {
                throw new AssertionError(url + " failed", response.getException());
            }
        }, false, false, false);
        idleUntil("the reply of " + url, () -> reply != null);
        return reply;
    }

    TosUrls urls() {
        return TosUrls.getInstance();
    }
}
