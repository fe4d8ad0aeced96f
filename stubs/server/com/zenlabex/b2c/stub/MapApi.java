/* Stand-in for the backend's order position endpoints (v3/queryUserPositionByOrderId, v3/saveOrUpdateServerPosition4). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Positions of repair orders: where the customer wants the service ("orderPositions": orderId,
 * the customer userId, the provider serverId, latitude, longitude and the address as location)
 * and the provider's last reported position on the way there ("serverPositions", one row per
 * order). Only the order's provider reads and reports them.
 */
public final class MapApi {

    private MapApi() {
    }

    static void register() {
        Routes.get("v3/queryUserPositionByOrderId", MapApi::userPosition);
        Routes.post("v3/saveOrUpdateServerPosition4", MapApi::serverPosition);
    }

    /** The order's position row when the caller is its provider; else answers the error and gives null. */
    private static JSONObject providersOrder(Exchange x, JSONObject me) {
        JSONObject order = Store.find("orderPositions", "orderId", x.param("orderId"));
        if (order == null || !Store.same(order.get("serverId"), me.get("id"))) {
            x.fail("20020", "暂无该订单的用户位置");
            return null;
        }
        return order;
    }

    /** {latitude, longitude, location} of the customer. */
    static void userPosition(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : providersOrder(x, me);
        if (order == null) {
            return;
        }
        JSONObject data = new JSONObject(true);
        data.put("latitude", order.get("latitude"));
        data.put("longitude", order.get("longitude"));
        data.put("location", order.get("location"));
        x.ok(data);
    }

    /** Keeps the provider's latest position for the order. */
    static void serverPosition(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : providersOrder(x, me);
        if (order == null) {
            return;
        }
        JSONObject row = Store.find("serverPositions", "orderId", order.get("orderId"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("orderId", order.get("orderId"));
            row.put("serverId", me.get("id"));
            Store.insert("serverPositions", row);
        }
        row.put("latitude", x.param("latitude"));
        row.put("longitude", x.param("longitude"));
        row.put("updateTime", GoodsApi.now());
        x.ok();
    }
}
