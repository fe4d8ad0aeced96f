/* Stand-in for the backend's order-centre endpoints (api/user/{id}/v3/goodsOrder2, selectGoodsOrderBaseInfo, cancelOrder, deleteOrder, cancelOrderByService, addComments, updateOrderRepair, selectExpress, sendGoods, uploadImgs). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Goods orders (table "goodsOrders", rows as TosGoodsOrder reads them, with the buyer's userId and
 * the sellerUserId; orderStatus -1 deleted-able, 1 unpaid, 2 paid, 3 shipped, 4 received, 5
 * evaluated, 6 cancelled, 8 accepted), order comments (table "orderComments"), express companies
 * (table "expressCompanies") and uploaded images (table "uploads").
 */
public final class OrderCentreApi {

    private OrderCentreApi() {
    }

    static void register() {
        Routes.get("v3/goodsOrder2", OrderCentreApi::orderList);
        Routes.get("v3/selectGoodsOrderBaseInfo", OrderCentreApi::orderInfo);
        Routes.post("v3/cancelOrder", x -> cancel(x, false));
        Routes.get("v3/cancelOrderByService", x -> cancel(x, true));
        Routes.post("v3/deleteOrder", OrderCentreApi::deleteOrder);
        Routes.post("v3/addComments", OrderCentreApi::addComments);
        Routes.post("v3/updateOrderRepair", OrderCentreApi::updateOrderRepair);
        Routes.get("v3/selectExpress", x -> x.ok(Store.rows("expressCompanies")));
        Routes.post("v3/sendGoods", OrderCentreApi::sendGoods);
        Routes.post("uploadImgs", OrderCentreApi::uploadImgs);
    }

    /**
     * orderType 0 my purchases, 1 my sales; goodsType 0 any; orderStatus 0 any, 23 in progress
     * (2 or 3), else that status; newest first, 10 a page.
     */
    static void orderList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String owner = x.intParam("orderType", 0) == 0 ? "userId" : "sellerUserId";
        int goodsType = x.intParam("goodsType", 0);
        int status = x.intParam("orderStatus", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : Store.where("goodsOrders", owner, me.get("id"))) {
            int s = order.getIntValue("orderStatus");
            boolean statusOk = status == 0 || s == status || (status == 23 && (s == 2 || s == 3));
            if (order.getIntValue("deleted") == 0 && statusOk && (goodsType == 0 || order.getIntValue("goodsType") == goodsType)) {
                rows.add(order);
            }
        }
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    static void orderInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order != null) {
            x.ok(order);
        }
    }

    /** The buyer cancels an unpaid order; the seller (byService) cancels an accepted one. */
    static void cancel(Exchange x, boolean byService) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        int s = order.getIntValue("orderStatus");
        boolean allowed = byService ? s == 8 && Store.same(order.get("sellerUserId"), me.get("id"))
                : (s == 1 || s == 7 || s == 8) && Store.same(order.get("userId"), me.get("id"));
        if (!allowed) {
            x.reply("10022", "订单状态已改变，不能取消", 0);
            return;
        }
        order.put("orderStatus", 6);
        order.put("updateTime", now());
        x.ok(1);
    }

    /** Only a cancelled (or deletable) order can be deleted; it leaves the lists. */
    static void deleteOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        int s = order.getIntValue("orderStatus");
        if (s != -1 && s != 6) {
            x.reply("10022", "订单未完成，不能删除", 0);
            return;
        }
        order.put("deleted", 1);
        x.ok(1);
    }

    /**
     * An order evaluation (goodsComment JSON with orderId; type 0 the buyer's, 2 the seller's):
     * stored with its ratings, counted on the order; the buyer's moves a received order to 5.
     */
    static void addComments(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject comment = JSON.parseObject(x.param("goodsComment", "{}"));
        JSONObject order = Store.find("goodsOrders", "id", comment.getIntValue("orderId"));
        if (order == null) {
            x.fail("10020", "订单不存在");
            return;
        }
        boolean buyer = Store.same(order.get("userId"), me.get("id"));
        boolean seller = Store.same(order.get("sellerUserId"), me.get("id"));
        int s = order.getIntValue("orderStatus");
        if (buyer ? s != 3 && s != 4 : !seller || s != 5) {
            x.reply("10022", "该订单当前不能评价", 0);
            return;
        }
        comment.put("userId", me.get("id"));
        comment.put("createTime", now());
        Store.insert("orderComments", comment);
        order.put("commentCount", order.getIntValue("commentCount") + 1);
        if (buyer) {
            order.put("orderStatus", 5);
        }
        x.ok(1);
    }

    /** The seller records a column of a repair order (scene photos etc.); an accepted order moves to 2. */
    static void updateOrderRepair(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        if (!Store.same(order.get("sellerUserId"), me.get("id"))) {
            x.reply("10022", "不是您的订单", 0);
            return;
        }
        order.put(x.param("column", "remark"), x.param("content"));
        if (order.getIntValue("orderStatus") == 8) {
            order.put("orderStatus", 2);
            order.put("cancelStatus", 1);
        }
        order.put("updateTime", now());
        x.ok(1);
    }

    /** The seller ships a paid order with an express company and number. */
    static void sendGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        if (!Store.same(order.get("sellerUserId"), me.get("id")) || order.getIntValue("orderStatus") != 2) {
            x.reply("10022", "订单状态已改变，不能发货", 0);
            return;
        }
        order.put("orderStatus", 3);
        order.put("expressId", x.intParam("expressId", 0));
        order.put("shippingCode", x.param("expressSn"));
        order.put("shippingTime", now());
        x.ok(1);
    }

    /** Stores each imgFile part; answers their URLs joined by commas. */
    static void uploadImgs(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (Exchange.FilePart part : x.files("imgFile")) {
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("id"));
            row.put("fileName", part.fileName);
            row.put("size", part.bytes.length);
            row = Store.insert("uploads", row);
            row.put("url", "https://interface.example/tos-server/upload/" + row.get("id") + "-" + part.fileName);
            urls.add(row.getString("url"));
        }
        if (urls.isEmpty()) {
            x.fail("10023", "请选择图片");
            return;
        }
        x.ok(String.join(",", urls));
    }

    /** The order of the orderId parameter if the caller bought or sells it; else answers an error, null. */
    private static JSONObject myOrder(Exchange x, JSONObject me) {
        JSONObject order = Store.find("goodsOrders", "id", x.intParam("orderId", 0));
        if (order == null || order.getIntValue("deleted") == 1
                || !(Store.same(order.get("userId"), me.get("id")) || Store.same(order.get("sellerUserId"), me.get("id")))) {
            x.fail("10020", "订单不存在");
            return null;
        }
        return order;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
