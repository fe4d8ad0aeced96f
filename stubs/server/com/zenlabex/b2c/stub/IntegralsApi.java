/* Stand-in for the backend's points-mall endpoints (api/user/{id}/v3/queryTosIntegralsConfig, GoodsList, GoodsInfo, createTosIntegralsOrder, OrderList, Info, LogList). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Points (the user's "integrals" and "frozenIntegrals"), the points rules (table
 * "integralsConfig", one row), the goods (table "integralsGoods"), exchange orders (table
 * "integralsOrders") and the point log (table "integralsLogs": sign 0 income, 1 spent).
 */
public final class IntegralsApi {

    private IntegralsApi() {
    }

    static void register() {
        Routes.get("v3/queryTosIntegralsConfig", x -> x.ok(Store.rows("integralsConfig").get(0)));
        Routes.get("v3/queryTosIntegralsGoodsList", IntegralsApi::goodsList);
        Routes.get("v3/queryTosIntegralsGoodsInfo", IntegralsApi::goodsInfo);
        Routes.post("v3/createTosIntegralsOrder", IntegralsApi::createOrder);
        Routes.get("v3/queryTosIntegralsOrderList", x -> mine(x, "integralsOrders"));
        Routes.get("v3/queryTosIntegralsInfo", IntegralsApi::info);
        Routes.get("v3/queryTosIntegralsLogList", x -> mine(x, "integralsLogs"));
    }

    /** Goods on sale, 10 a page. */
    static void goodsList(Exchange x) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : Store.rows("integralsGoods")) {
            if (goods.getIntValue("isSale") == 1) {
                rows.add(goods);
            }
        }
        x.ok(x.page(rows, 10));
    }

    static void goodsInfo(Exchange x) {
        JSONObject goods = Store.find("integralsGoods", "id", x.intParam("goodsId", 0));
        if (goods == null) {
            x.fail("10040", "商品不存在");
            return;
        }
        x.ok(goods);
    }

    /** Exchanges the goods for its price in points: lowers the points, stores the order and a log row. */
    static void createOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject goods = Store.find("integralsGoods", "id", x.intParam("goodsId", 0));
        if (goods == null || goods.getIntValue("isSale") != 1) {
            x.fail("10040", "商品不存在");
            return;
        }
        if (goods.getIntValue("goodsType") != 2 && x.param("mphone", "").isEmpty()) {
            x.fail("10041", "请输入手机号");
            return;
        }
        BigDecimal price = goods.getBigDecimal("serverNeededIntegrals");
        BigDecimal points = points(me);
        if (points.compareTo(price) < 0) {
            x.fail("10042", "积分不足");
            return;
        }
        String now = now();
        me.put("integrals", points.subtract(price).toPlainString());
        JSONObject order = new JSONObject(true);
        order.put("userId", me.get("id"));
        order.put("orderSn", "JF" + System.currentTimeMillis() + Store.nextId("integralsOrders"));
        order.put("goodsId", goods.get("id"));
        order.put("goodsName", goods.get("goodsName"));
        order.put("goodsImage", goods.get("image"));
        order.put("paymentIntegrals", price);
        order.put("orderStatus", 0);
        for (String key : new String[]{"mphone", "userName", "provinceCode", "cityCode", "areaCode", "address", "remarks"}) {
            order.put(key, x.param(key));
        }
        order.put("createTime", now);
        Store.insert("integralsOrders", order);
        JSONObject log = new JSONObject(true);
        log.put("userId", me.get("id"));
        log.put("integralsTypeTitle", "兑换" + goods.getString("goodsName"));
        log.put("integrals", price);
        log.put("sign", 1);
        log.put("createTime", now);
        Store.insert("integralsLogs", log);
        x.ok(order.get("id"));
    }

    static void info(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        BigDecimal frozen = me.getBigDecimal("frozenIntegrals") == null ? BigDecimal.ZERO : me.getBigDecimal("frozenIntegrals");
        JSONObject data = new JSONObject(true);
        data.put("totalIntegrals", points(me).add(frozen));
        data.put("integrals", points(me));
        data.put("frozenIntegrals", frozen);
        x.ok(data);
    }

    /** The caller's rows of the table, newest first, 10 a page. */
    static void mine(Exchange x, String table) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = Store.where(table, "userId", me.get("id"));
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    private static BigDecimal points(JSONObject user) {
        String points = user.getString("integrals");
        return points == null || points.isEmpty() ? BigDecimal.ZERO : new BigDecimal(points);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
