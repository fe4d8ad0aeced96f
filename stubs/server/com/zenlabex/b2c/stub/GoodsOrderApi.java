/* Stand-in for the backend's cart, goods-order and payment endpoints (api/user/{id}/cart/..., v3/selectParameter, v3/selectBuyGoods, v3/checkPassword, v3/payment/payOrder, credit/queryUserCoinSumByPrice2, v3/findCustomService). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Goods (table "goods"; specs in "goodsSpecItems" and "goodsSpecPrices", whose key is the item
 * ids joined by ","; GoodsApi answers v3/queryGoodsSpec and puts goods into the cart), cart rows
 * ("carts"), orders ("goodsOrders", items in orderItemList; orderStatus 0 unpaid, 1 paid,
 * 2 finished, 3 cancelled; shippingStatus 0 not shipped, 1 shipped, 2 received; payStatus 0
 * unpaid, 1 paid), the addresses AddressApi keeps ("addresses"), settings ("parameters": name,
 * value) and service coins ("userCoins": coinValue, status 0 unused / 1 used, needLimitValue 1 with
 * the order amount limitValue it needs).
 * cart/queryOrder and the pay calls also take the orders the user bought in the order centre
 * (OrderCentreApi's "centreOrders", unpaid in orderStatus 1, paid in 2).
 * Only a balance payment right after a passed password check marks an order paid; Alipay and
 * WeChat answer with their order data and leave it unpaid.
 */
public final class GoodsOrderApi {

    private GoodsOrderApi() {
    }

    static void register() {
        Routes.get("cart/ListCartGoods", GoodsOrderApi::cartList);
        Routes.post("cart/deletedCartGoods", GoodsOrderApi::deleteCartGoods);
        Routes.post("cart/updateCartGoods", GoodsOrderApi::updateCartGoods);
        Routes.get("v3/selectParameter", GoodsOrderApi::parameter);
        Routes.get("v3/selectBuyGoods", GoodsOrderApi::buyGoodsInfo);
        Routes.post("cart/buyGoods", GoodsOrderApi::buyGoods);
        Routes.post("cart/createCartOrder", GoodsOrderApi::createCartOrder);
        Routes.get("cart/queryOrder", GoodsOrderApi::queryOrder);
        Routes.get("cart/queryOrderListForBlueCat", GoodsOrderApi::orderList);
        Routes.get("cart/queryShareOrderList", GoodsOrderApi::shareOrderList);
        Routes.post("cart/cancelOrder", GoodsOrderApi::cancelOrder);
        Routes.post("cart/deletedOrder", GoodsOrderApi::deleteOrder);
        Routes.post("cart/confirmReceipt", GoodsOrderApi::confirmReceipt);
        Routes.post("credit/queryUserCoinSumByPrice2", GoodsOrderApi::coinSum);
        Routes.post("v3/checkPassword", GoodsOrderApi::checkPassword);
        Routes.post("v3/payment/payOrder", GoodsOrderApi::payOrder);
        Routes.get("v3/findCustomService", GoodsOrderApi::customService);
    }

    // ------------------------------ cart ------------------------------

    /** The user's cart rows, newest first, as ShoppingCartBean. */
    static void cartList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cart : Store.where("carts", "userId", me.get("id"))) {
            rows.add(0, cartView(cart));
        }
        x.ok(x.page(rows, 10));
    }

    /** cartId: one id or several joined by ","; only the user's own rows go. */
    static void deleteCartGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = ownCarts(me, x.param("cartId", ""));
        if (rows == null) {
            x.fail("20020", "购物车商品不存在");
            return;
        }
        for (JSONObject row : rows) {
            Store.delete("carts", row);
        }
        x.ok(rows.size());
    }

    /** New quantity (1 to the stock) and, when given, another spec of the same goods. */
    static void updateCartGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = ownCarts(me, x.param("cartId", ""));
        if (rows == null || rows.size() != 1) {
            x.fail("20020", "购物车商品不存在");
            return;
        }
        JSONObject cart = rows.get(0);
        int skuId = x.intParam("skuId", cart.getIntValue("skuId"));
        JSONObject spec = skuId == 0 ? null : Store.find("goodsSpecPrices", "id", skuId);
        if (skuId != 0 && (spec == null || !Store.same(spec.get("goodsId"), cart.get("goodsId")))) {
            x.fail("20020", "商品规格不存在");
            return;
        }
        int goodsNum = x.intParam("goodsNum", 0);
        if (goodsNum < 1 || goodsNum > stock(cart.getIntValue("goodsId"), skuId)) {
            x.fail("20021", "商品库存不足");
            return;
        }
        cart.put("skuId", skuId);
        cart.put("goodsNum", goodsNum);
        cart.put("updateTime", now());
        x.ok(1);
    }

    static void parameter(Exchange x) {
        JSONObject row = Store.find("parameters", "name", x.param("parameter", ""));
        x.ok(row == null ? null : row.get("value"));
    }

    /** The goods as a buyer sees it before ordering (TosGoods), priced by the spec when skuId > 0. */
    static void buyGoodsInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject goods = Store.find("goods", "id", x.intParam("goodsId", 0));
        if (goods == null) {
            x.fail("20020", "商品不存在");
            return;
        }
        JSONObject view = new JSONObject(true);
        view.putAll(goods);
        int skuId = x.intParam("skuId", -1);
        JSONObject spec = skuId > 0 ? Store.find("goodsSpecPrices", "id", skuId) : null;
        if (spec != null && Store.same(spec.get("goodsId"), goods.get("id"))) {
            view.put("price", spec.get("price"));
            view.put("storeCount", spec.get("storeCount"));
            view.put("sku", skuId);
        }
        x.ok(view);
    }

    // ------------------------------ orders ------------------------------

    /** One goods bought at once: goodsId, goodsNum, skuId (0 none), expressType, addressId, remarks. */
    static void buyGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject item = orderItem(x.intParam("goodsId", 0), x.intParam("skuId", 0), x.intParam("goodsNum", 0));
        if (item == null) {
            x.fail("20021", "商品不存在或库存不足");
            return;
        }
        createOrder(x, me, new ArrayList<>(Arrays.asList(item)));
    }

    /** The cart rows of cartIds become one order; those rows leave the cart. */
    static void createCartOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> carts = ownCarts(me, x.param("cartIds", ""));
        if (carts == null || carts.isEmpty()) {
            x.fail("20020", "购物车商品不存在");
            return;
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject cart : carts) {
            JSONObject item = orderItem(cart.getIntValue("goodsId"), cart.getIntValue("skuId"), cart.getIntValue("goodsNum"));
            if (item == null) {
                x.fail("20021", "商品不存在或库存不足");
                return;
            }
            items.add(item);
        }
        if (createOrder(x, me, items)) {
            for (JSONObject cart : carts) {
                Store.delete("carts", cart);
            }
        }
    }

    /** The order (TosOrder / TosGoodsOrder) of the user. */
    static void queryOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = payableOrder(me, x.intParam("orderId", 0));
        if (order == null) {
            x.fail("20020", "订单不存在");
            return;
        }
        x.ok(order);
    }

    /** status 0 all, 1 unpaid, 2 to ship, 3 shipped, 4 finished; newest first; deleted ones left out. */
    static void orderList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int status = x.intParam("status", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : Store.where("goodsOrders", "userId", me.get("id"))) {
            if (order.getIntValue("deleted") == 0 && inStatus(order, status)) {
                rows.add(0, order);
            }
        }
        x.ok(x.page(rows, 10));
    }

    /** Orders others placed through the user's shares, newest first. */
    static void shareOrderList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : Store.where("goodsOrders", "shareUserId", me.get("id"))) {
            rows.add(0, order);
        }
        x.ok(x.page(rows, 10));
    }

    /** Only an unpaid order can be cancelled; data 1. */
    static void cancelOrder(Exchange x) {
        JSONObject order = ownOrder(x, 0, "订单状态异常，无法取消");
        if (order != null) {
            order.put("orderStatus", 3);
            order.put("closeTime", now());
            order.put("updateTime", now());
            x.ok(1);
        }
    }

    /** Only a cancelled order can be deleted; data 1. */
    static void deleteOrder(Exchange x) {
        JSONObject order = ownOrder(x, 3, "订单状态异常，无法删除");
        if (order != null) {
            order.put("deleted", 1);
            order.put("updateTime", now());
            x.ok(1);
        }
    }

    /** Only a paid, shipped order can be received; it is then finished. data 1. */
    static void confirmReceipt(Exchange x) {
        JSONObject order = ownOrder(x, 1, "订单状态异常，无法确认收货");
        if (order == null) {
            return;
        }
        if (order.getIntValue("shippingStatus") != 1) {
            x.fail("10022", "订单尚未发货");
            return;
        }
        order.put("orderStatus", 2);
        order.put("shippingStatus", 2);
        order.put("endTime", now());
        order.put("updateTime", now());
        x.ok(1);
    }

    // ------------------------------ payment ------------------------------

    /** How many unused coins of the user this order's amount allows. */
    static void coinSum(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject order = payableOrder(me, x.intParam("orderId", 0));
        if (order == null) {
            x.fail("20020", "订单不存在");
            return;
        }
        int sum = 0;
        for (JSONObject coin : Store.where("userCoins", "userId", me.get("id"))) {
            if (usable(coin, order)) {
                sum++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("userCoinsSum", sum);
        x.ok(data);
    }

    /** data 1 when the password (as the app sends it) is the user's; a pass allows one balance payment. */
    static void checkPassword(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        boolean right = Store.same(me.get("mphone"), x.param("mphone")) && Store.same(me.get("password"), x.param("password"));
        me.put("payPasswordChecked", right);
        x.ok(right ? 1 : 0);
    }

    /**
     * payType 1 Alipay (data: the order string), 2 WeChat (data: WxPayParams), 3 balance (data: a
     * code: 200 paid, 500 no password check, 10020 user frozen, 10021 low balance, 10022 order not
     * payable, 20020 no such order or coin).
     */
    static void payOrder(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int payType = x.intParam("payType", 0);
        JSONObject order = payableOrder(me, x.intParam("orderId", 0));
        JSONObject coin = null;
        if (x.param("userCoinId") != null) {
            coin = Store.find("userCoins", "id", x.param("userCoinId"));
            if (coin == null || !Store.same(coin.get("userId"), me.get("id")) || order == null || !usable(coin, order)) {
                coin = null;
                order = null;
            }
        }
        if (payType != 3) {
            if (order == null || order.getIntValue("orderStatus") != unpaid(order)) {
                x.fail("10022", "订单状态异常");
            } else if (payType == 1) {
                x.ok("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.getString("orderSn")
                        + "&total_amount=" + due(order, coin).toPlainString());
            } else if (payType == 2) {
                JSONObject params = new JSONObject(true);
                params.put("appid", "wx-stub-app");
                params.put("partnerid", "stub-partner");
                params.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("packageValue", "Sign=WXPay");
                params.put("sign", UserApi.md5(params.toJSONString()));
                x.ok(params);
            } else {
                x.fail("10023", "不支持的支付方式");
            }
            return;
        }
        boolean checked = me.getBooleanValue("payPasswordChecked");
        me.put("payPasswordChecked", false);
        if (!checked) {
            x.ok(500);
        } else if (me.getIntValue("disabled") == 1) {
            x.ok(10020);
        } else if (order == null) {
            x.ok(20020);
        } else if (order.getIntValue("orderStatus") != unpaid(order)) {
            x.ok(10022);
        } else if (new BigDecimal(me.getString("balance")).compareTo(due(order, coin)) < 0) {
            x.ok(10021);
        } else {
            BigDecimal due = due(order, coin);
            me.put("balance", new BigDecimal(me.getString("balance")).subtract(due).setScale(2).toPlainString());
            if (coin != null) {
                coin.put("status", 1);
                coin.put("updateTime", now());
                me.put("coinCount", me.getIntValue("coinCount") - 1);
                order.put("userCoinId", coin.get("id"));
            }
            order.put("orderStatus", unpaid(order) + 1);
            order.put("payStatus", 1);
            order.put("payType", 3);
            order.put("paymentAmount", due);
            order.put("payTime", now());
            order.put("updateTime", now());
            x.ok(200);
        }
    }

    /** The platform's customer-service user (parameter custom_service_user_id). */
    static void customService(Exchange x) {
        JSONObject row = Store.find("parameters", "name", "custom_service_user_id");
        JSONObject user = row == null ? null : Store.find("users", "id", row.get("value"));
        x.ok(user == null ? null : UserApi.view(user, false));
    }

    // ------------------------------------------------------------------------

    private static JSONObject cartView(JSONObject cart) {
        JSONObject goods = Store.find("goods", "id", cart.get("goodsId"));
        JSONObject spec = cart.getIntValue("skuId") == 0 ? null : Store.find("goodsSpecPrices", "id", cart.get("skuId"));
        JSONObject view = new JSONObject(true);
        view.putAll(cart);
        view.put("goodsName", goods.get("name"));
        view.put("goodsImage", goods.get("image"));
        view.put("price", spec == null ? goods.get("price") : spec.get("price"));
        view.put("otherUserPrice", goods.get("originalPrice"));
        view.put("postAmount", goods.get("postage"));
        view.put("storeCount", stock(cart.getIntValue("goodsId"), cart.getIntValue("skuId")));
        view.put("sku", spec == null ? "" : spec.get("keyName"));
        return view;
    }

    private static int stock(int goodsId, int skuId) {
        JSONObject row = skuId == 0 ? Store.find("goods", "id", goodsId) : Store.find("goodsSpecPrices", "id", skuId);
        return row == null ? 0 : row.getIntValue("storeCount");
    }

    /** The user's cart rows for the ids ("1,2"); null when one is not the user's. */
    private static List<JSONObject> ownCarts(JSONObject me, String ids) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject cart = Store.find("carts", "id", id.trim());
            if (cart == null || !Store.same(cart.get("userId"), me.get("id"))) {
                return null;
            }
            rows.add(cart);
        }
        return rows;
    }

    /** An order item for the goods (and spec), or null when it is unknown or short of stock. */
    private static JSONObject orderItem(int goodsId, int skuId, int goodsNum) {
        JSONObject goods = Store.find("goods", "id", goodsId);
        JSONObject spec = skuId == 0 ? null : Store.find("goodsSpecPrices", "id", skuId);
        if (goods == null || (skuId != 0 && (spec == null || !Store.same(spec.get("goodsId"), goodsId)))
                || goodsNum < 1 || goodsNum > stock(goodsId, skuId)) {
            return null;
        }
        BigDecimal price = new BigDecimal((spec == null ? goods : spec).getString("price"));
        JSONObject item = new JSONObject(true);
        item.put("goodsId", goodsId);
        item.put("skuId", skuId);
        item.put("sku", spec == null ? "" : spec.get("keyName"));
        item.put("goodsNum", goodsNum);
        item.put("goodsTitle", goods.get("name"));
        item.put("goodsPrice", price);
        item.put("totalFee", price.multiply(new BigDecimal(goodsNum)));
        item.put("imagePath", goods.get("image"));
        item.put("postage", new BigDecimal(goods.getString("postage")));
        return item;
    }

    /**
     * Stores the order: freight is the largest of the items' postage, none for pickup (expressType
     * 1) or once the quantity reaches the purchase_quantity setting. Takes the stock. Answers the id.
     */
    private static boolean createOrder(Exchange x, JSONObject me, List<JSONObject> items) {
        int expressType = x.intParam("expressType", 0);
        JSONObject address = Store.find("addresses", "id", x.param("addressId", ""));
        if (expressType == 0 && (address == null || address.getIntValue("deleted") == 1 || !Store.same(address.get("userid"), me.get("id")))) {
            x.fail("20022", "请选择收货地址");
            return false;
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal postage = BigDecimal.ZERO;
        int quantity = 0;
        for (JSONObject item : items) {
            amount = amount.add(item.getBigDecimal("totalFee"));
            postage = postage.max((BigDecimal) item.remove("postage"));
            quantity += item.getIntValue("goodsNum");
        }
        JSONObject setting = Store.find("parameters", "name", "purchase_quantity");
        int freeFrom = setting == null ? 0 : setting.getIntValue("value");
        if (expressType == 1 || (freeFrom > 0 && quantity >= freeFrom)) {
            postage = BigDecimal.ZERO;
        }
        int id = Store.nextId("goodsOrders");
        int itemId = 0;
        for (JSONObject o : Store.rows("goodsOrders")) {
            for (Object i : o.getJSONArray("orderItemList")) {
                itemId = Math.max(itemId, ((JSONObject) i).getIntValue("id"));
            }
        }
        for (JSONObject item : items) {
            item.put("id", ++itemId);
            item.put("orderId", id);
            item.put("userId", me.get("id"));
            item.put("createTime", now());
            int skuId = item.getIntValue("skuId");
            JSONObject stockRow = skuId == 0 ? Store.find("goods", "id", item.get("goodsId")) : Store.find("goodsSpecPrices", "id", skuId);
            stockRow.put("storeCount", stockRow.getIntValue("storeCount") - item.getIntValue("goodsNum"));
        }
        JSONObject order = new JSONObject(true);
        order.put("id", id);
        order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        order.put("userId", me.get("id"));
        order.put("goodsId", items.get(0).get("goodsId"));
        order.put("orderStatus", 0);
        order.put("shippingStatus", 0);
        order.put("payStatus", 0);
        order.put("orderAmount", amount);
        order.put("postAmount", postage);
        order.put("payment", amount.add(postage));
        order.put("expressType", expressType);
        order.put("addressId", expressType == 1 ? 0 : address.get("id"));
        order.put("userMessage", x.param("remarks", ""));
        order.put("orderFrom", x.intParam("orderFrom", 0));
        order.put("shareUserId", 0);
        order.put("deleted", 0);
        order.put("createTime", now());
        order.put("updateTime", now());
        order.put("orderItemList", items);
        Store.insert("goodsOrders", order);
        x.ok(id);
        return true;
    }

    private static JSONObject ownOrder(JSONObject me, int orderId) {
        JSONObject order = Store.find("goodsOrders", "id", orderId);
        return order == null || order.getIntValue("deleted") == 1 || !Store.same(order.get("userId"), me.get("id")) ? null : order;
    }

    /** The user's shop order of the id, else the order of the id the user bought in the order centre; null if neither. */
    private static JSONObject payableOrder(JSONObject me, int orderId) {
        JSONObject order = ownOrder(me, orderId);
        JSONObject centre = Store.find("centreOrders", "id", orderId);
        if (order == null && centre != null && centre.getIntValue("deleted") == 0 && Store.same(centre.get("userId"), me.get("id"))) {
            return centre;
        }
        return order;
    }

    /** The orderStatus of an unpaid order: 0 for a shop order, 1 for an order-centre one; paying adds one. */
    private static int unpaid(JSONObject order) {
        return Store.rows("centreOrders").contains(order) ? 1 : 0;
    }

    /** The user's order of orderId when its orderStatus is the one given; else answers the error. */
    private static JSONObject ownOrder(Exchange x, int orderStatus, String refusal) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        JSONObject order = ownOrder(me, x.intParam("orderId", 0));
        if (order == null) {
            x.fail("20020", "订单不存在");
            return null;
        }
        if (order.getIntValue("orderStatus") != orderStatus) {
            x.fail("10022", refusal);
            return null;
        }
        return order;
    }

    private static boolean inStatus(JSONObject order, int status) {
        int orderStatus = order.getIntValue("orderStatus");
        int shipping = order.getIntValue("shippingStatus");
        switch (status) {
            case 1:
                return orderStatus == 0;
            case 2:
                return orderStatus == 1 && shipping == 0;
            case 3:
                return orderStatus == 1 && shipping == 1;
            case 4:
                return orderStatus == 2;
            default:
                return true;
        }
    }

    /** An unused coin of the user (not past its deadline, as CoinApi lists it) that the order's amount reaches. */
    private static boolean usable(JSONObject coin, JSONObject order) {
        return CoinApi.stateOf(coin) == 0
                && (coin.getIntValue("needLimitValue") == 0 || order.getBigDecimal("payment").compareTo(coin.getBigDecimal("limitValue")) >= 0);
    }

    /** What is left to pay after the coin (never below zero). */
    private static BigDecimal due(JSONObject order, JSONObject coin) {
        BigDecimal due = order.getBigDecimal("payment");
        if (coin != null) {
            due = due.subtract(coin.getBigDecimal("coinValue")).max(BigDecimal.ZERO);
        }
        return due.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
