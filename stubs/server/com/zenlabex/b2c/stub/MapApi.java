/* Stand-in for the backend's customer position endpoint (v3/queryUserPositionByOrderId); the provider's reports (v3/saveOrUpdateServerPosition4) are SiteWorkApi's. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Where the customer of a repair order wants the service (columns of its "repairOrders" row:
 * userLatitude, userLongitude and repairAddress as location); only the order's provider
 * (sellerUserId) reads it.
 */
public final class MapApi {

    private MapApi() {
    }

    static void register() {
        Routes.get("v3/queryUserPositionByOrderId", MapApi::userPosition);
    }

    /** {latitude, longitude, location} of the customer, for the order's provider. */
    static void userPosition(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = Store.find("repairOrders", "id", x.param("orderId"));
        if (order == null || order.get("userLatitude") == null || !Store.same(order.get("sellerUserId"), me.get("id"))) {
            x.fail("20020", "暂无该订单的用户位置");
            return;
        }
        JSONObject data = new JSONObject(true);
        data.put("latitude", order.get("userLatitude"));
        data.put("longitude", order.get("userLongitude"));
        data.put("location", order.get("repairAddress"));
        x.ok(data);
    }
}
