/* Stand-in for the backend's order-centre endpoints (api/user/{id}/v3/goodsOrder2, selectGoodsOrderBaseInfo, cancelOrder, deleteOrder, updateOrderRepair, uploadUserOrderRepairVoucher, selectExpress, sendGoods; the order evaluations of v3/addComments, which GoodsApi routes here). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The legacy order centre's orders (table "centreOrders", rows as TosGoodsOrder reads them, with
 * the buyer's userId and the sellerUserId; orderStatus -1 cancelled, 1 unpaid, 2 paid, 3 shipped,
 * 4 received, 5 evaluated, 6 refunded, 8 accepted repair order, 16 voucher uploaded), order
 * comments (table "orderComments") and express companies (table "expressCompanies"). Photos come
 * through UploadApi's uploadImgs.
 */
public final class OrderCentreApi {

    private OrderCentreApi() {
    }

    static void register() {
        Routes.get("v3/goodsOrder2", OrderCentreApi::orderList);
        Routes.get("v3/selectGoodsOrderBaseInfo", OrderCentreApi::orderInfo);
        Routes.post("v3/cancelOrder", OrderCentreApi::cancelOrder);
        Routes.post("v3/deleteOrder", OrderCentreApi::deleteOrder);
        Routes.post("v3/updateOrderRepair", OrderCentreApi::updateOrderRepair);
        Routes.post("v3/uploadUserOrderRepairVoucher", OrderCentreApi::uploadVoucher);
        Routes.get("v3/selectExpress", x -> x.ok(Store.rows("expressCompanies")));
        Routes.post("v3/sendGoods", OrderCentreApi::sendGoods);
    }

    /**
     * orderType 0 my purchases, 1 my sales; goodsType 0 any; orderStatus 0 any, 23 in progress
     * (2 or 3), else that status; newest first, 10 a page. Each order carries the other party as
     * "user".
     */
    static void orderList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        boolean bought = x.intParam("orderType", 0) == 0;
        int goodsType = x.intParam("goodsType", 0);
        int status = x.intParam("orderStatus", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : Store.where("centreOrders", bought ? "userId" : "sellerUserId", me.get("id"))) {
            int s = order.getIntValue("orderStatus");
            boolean statusOk = status == 0 || s == status || (status == 23 && (s == 2 || s == 3));
            if (order.getIntValue("deleted") == 0 && statusOk && (goodsType == 0 || order.getIntValue("goodsType") == goodsType)) {
                rows.add(withUser(order, bought ? "sellerUserId" : "userId"));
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
        // an id that is no order-centre order is a repair order of the hall (RepairApi)
        if (Store.find("centreOrders", "id", x.intParam("orderId", 0)) == null) {
            RepairApi.orderDetail(x);
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order != null) {
            // with the goods it names, as the detail page reads it
            JSONObject view = new JSONObject(true);
            view.putAll(order);
            view.put("goods", Store.find("goods", "id", order.get("goodsId")));
            x.ok(view);
        }
    }

    /** The buyer cancels an unpaid (1, 8) or expired (7) order; it becomes -1. */
    static void cancelOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        int s = order.getIntValue("orderStatus");
        if (!Store.same(order.get("userId"), me.get("id")) || (s != 1 && s != 7 && s != 8)) {
            x.reply("10022", "订单状态已改变，不能取消", 0);
            return;
        }
        order.put("orderStatus", -1);
        order.put("updateTime", now());
        x.ok(1);
    }

    /** Only a cancelled order can be deleted; it leaves the lists. */
    static void deleteOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return;
        }
        if (order.getIntValue("orderStatus") != -1) {
            x.reply("10022", "订单未取消，不能删除", 0);
            return;
        }
        order.put("deleted", 1);
        x.ok(1);
    }

    /**
     * An order evaluation (v3/addComments whose goodsComment JSON has an orderId; type "0" the buyer's of a shipped or
     * received order, "2" the seller's reply to an evaluated one): stored with its ratings and
     * counted on the order; the buyer's moves the order to 5.
     */
    static void addComments(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject comment = JSON.parseObject(x.param("goodsComment", "{}"));
        JSONObject order = Store.find("centreOrders", "id", comment.getIntValue("orderId"));
        if (order == null || order.getIntValue("deleted") == 1) {
            x.reply("10020", "订单不存在", 0);
            return;
        }
        boolean buyer = "0".equals(comment.getString("type"));
        int s = order.getIntValue("orderStatus");
        boolean allowed = buyer ? Store.same(order.get("userId"), me.get("id")) && (s == 3 || s == 4)
                : Store.same(order.get("sellerUserId"), me.get("id")) && s == 5;
        if (!allowed) {
            x.reply("10022", "该订单当前不能评价", 0);
            return;
        }
        comment.put("userId", me.get("id"));
        comment.put("createTime", now());
        Store.insert("orderComments", comment);
        order.put("commentCount", order.getIntValue("commentCount") + 1);
        if (buyer) {
            order.put("orderStatus", 5);
            order.put("confirmTime", now());
        }
        x.ok(1);
    }

    /** The seller signs in on site with the scene photos (column "images"): an accepted repair order (8) moves to 2. */
    static void updateOrderRepair(Exchange x) {
        JSONObject order = sellersRepairOrder(x, 8);
        if (order == null) {
            return;
        }
        if (!"images".equals(x.param("column")) || x.param("content", "").isEmpty()) {
            x.reply("10023", "请上传现场照片", 0);
            return;
        }
        order.put("images", x.param("content"));
        order.put("orderStatus", 2);
        order.put("updateTime", now());
        x.ok(1);
    }

    /** The seller uploads the customer's voucher photos of a repair order in progress (2): it moves to 16. */
    static void uploadVoucher(Exchange x) {
        JSONObject order = sellersRepairOrder(x, 2);
        if (order == null) {
            return;
        }
        if (x.param("voucherImage", "").isEmpty()) {
            x.reply("10023", "请上传客户凭证", 0);
            return;
        }
        order.put("voucherImage", x.param("voucherImage"));
        order.put("orderStatus", 16);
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
        JSONObject express = Store.find("expressCompanies", "id", x.intParam("expressId", 0));
        if (express == null || x.param("expressSn", "").isEmpty()) {
            x.reply("10024", "请填写快递信息", 0);
            return;
        }
        order.put("orderStatus", 3);
        order.put("expressId", express.get("id"));
        order.put("shippingCode", x.param("expressSn"));
        order.put("shippingTime", now());
        x.ok(1);
    }

    /** A copy of the order with the user of the given column as "user". */
    private static JSONObject withUser(JSONObject order, String column) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(order);
        JSONObject other = Store.find("users", "id", order.get(column));
        if (other != null) {
            JSONObject user = new JSONObject(true);
            user.put("id", other.get("id"));
            user.put("nickname", other.get("nickname"));
            user.put("avator", other.get("avator"));
            copy.put("user", user);
        }
        return copy;
    }

    /** The caller's repair order (goodsType 4) as its seller, in the given status; else answers an error, null. */
    private static JSONObject sellersRepairOrder(Exchange x, int status) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        JSONObject order = myOrder(x, me);
        if (order == null) {
            return null;
        }
        if (!Store.same(order.get("sellerUserId"), me.get("id")) || order.getIntValue("goodsType") != 4
                || order.getIntValue("orderStatus") != status) {
            x.reply("10022", "订单状态已改变", 0);
            return null;
        }
        return order;
    }

    /** The order of the orderId parameter if the caller bought or sells it; else answers an error, null. */
    private static JSONObject myOrder(Exchange x, JSONObject me) {
        JSONObject order = Store.find("centreOrders", "id", x.intParam("orderId", 0));
        if (order == null || order.getIntValue("deleted") == 1
                || !(Store.same(order.get("userId"), me.get("id")) || Store.same(order.get("sellerUserId"), me.get("id")))) {
            x.reply("10020", "订单不存在", 0);
            return null;
        }
        return order;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
