/* Stand-in for the AnyCall VoIP gateway (http://voip-gateway.example:2018/voip/): token, accounts, balance, callback calls, recharge cards, fuel stations, card sale. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The gateway's own data: "anyCallTokens" (token given to a mobile by sign/getToken, sent back in
 * the SDB-Authorization header), "anyCallUsers" (accounts by mobile with their Money),
 * "anyCallCalls" (callbacks placed, with what each cost), "anyCallRechargeCards" (cardno + pwd
 * worth an amount, usable once), "anyCallNumbers" (the numbers callbacks come from, by name),
 * "anyCallGasStations" (stations with their oils, each oil with its OIL_n code, prices and guns),
 * "anyCallGasOrders" (fuel bought: paid on the station's H5 page), "anyCallCouponCategories",
 * "anyCallCouponBrands", "anyCallCouponGoods" (cards for sale) and "anyCallCouponOrders" (cards
 * bought, paid from Money). Envelope: errorCode 2000 ok with the payload in "json" and a message
 * in "data"; 1000 not registered; other codes carry the message in "data".
 */
public final class AnyCallApi {

    /** What a callback costs when placed (its first minute). */
    static final BigDecimal CALL_COST = new BigDecimal("0.50");

    private static final int CARD_PAGE_SIZE = 10;
    private static final String PAY_PAGE = "https://gas-pay.example/h5/pay?orderNo=";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AnyCallApi() {
    }

    static void register() {
        Routes.voipPost("sign/getToken", AnyCallApi::getToken);
        Routes.voipPost("login/checkUser", AnyCallApi::checkUser);
        Routes.voipPost("login/register", AnyCallApi::registerUser);
        Routes.voipPost("userInfo/getBlance", AnyCallApi::balance);
        Routes.voipPost("call/callBack", AnyCallApi::callBack);
        Routes.voipPost("call/getNum", AnyCallApi::numbers);
        Routes.voipPost("recharge/payinfo", AnyCallApi::recharge);
        Routes.voipPost("czbsearch/searchAllOilByRedis", AnyCallApi::stations);
        Routes.voipPost("gas/recordUserBuy", AnyCallApi::buyFuel);
        Routes.voipPost("coupon/index", AnyCallApi::couponIndex);
        Routes.voipPost("coupon/getGoodsNews", AnyCallApi::couponGoods);
        Routes.voipPost("coupon/getGoodsDetails", AnyCallApi::couponGoodsDetail);
        Routes.voipPost("coupon/recordUserBuy", AnyCallApi::buyCoupon);
        Routes.voipPost("coupon/getOrderBuySub", AnyCallApi::couponOrders);
    }

    // ------------------------------ token and account ------------------------------

    /** A new token for the mobile (its older ones no longer count). */
    static void getToken(Exchange x) {
        String mobile = x.param("Mobile", "");
        if (mobile.isEmpty()) {
            x.anyCallFail(1001, "手机号不能为空");
            return;
        }
        for (JSONObject old : Store.where("anyCallTokens", "mobile", mobile)) {
            Store.delete("anyCallTokens", old);
        }
        JSONObject row = new JSONObject(true);
        row.put("token", String.format("%032x", new BigInteger(128, RANDOM)));
        row.put("mobile", mobile);
        row.put("parentId", x.param("ParentId"));
        row.put("createTime", now());
        Store.insert("anyCallTokens", row);
        x.anyCall(null, row.getString("token"));
    }

    /** 2000 when the token's mobile has an account, 1000 when it has none yet. */
    static void checkUser(Exchange x) {
        if (account(x) != null) {
            x.anyCall(null, "用户已存在");
        }
    }

    static void registerUser(Exchange x) {
        JSONObject token = token(x);
        if (token == null) {
            return;
        }
        String mobile = x.param("Mobile", "");
        if (!mobile.equals(token.getString("mobile"))) {
            x.anyCallFail(1002, "手机号与令牌不符");
            return;
        }
        if (Store.find("anyCallUsers", "mobile", mobile) != null) {
            x.anyCallFail(1002, "用户已注册");
            return;
        }
        JSONObject user = new JSONObject(true);
        user.put("id", Store.nextId("anyCallUsers"));
        user.put("mobile", mobile);
        user.put("parentId", x.param("ParentId"));
        user.put("password", x.param("Password"));
        user.put("money", "0.00");
        user.put("createTime", now());
        Store.insert("anyCallUsers", user);
        x.anyCall(info(user), "注册成功");
    }

    /** Money, the account (Info) and its id. */
    static void balance(Exchange x) {
        JSONObject user = account(x);
        if (user == null) {
            return;
        }
        JSONObject json = new JSONObject(true);
        json.put("Money", user.getString("money"));
        json.put("Info", info(user));
        json.put("id", user.get("id"));
        x.anyCall(json, "查询成功");
    }

    // ------------------------------ calls and recharge ------------------------------

    /** Places a callback from the account's own number to Calle164, paid from its Money. */
    static void callBack(Exchange x) {
        JSONObject user = account(x);
        if (user == null) {
            return;
        }
        String callee = x.param("Calle164", "");
        if (callee.isEmpty()) {
            x.anyCallFail(1003, "请输入被叫号码");
            return;
        }
        if (!x.param("Caller", "").equals(user.getString("mobile"))) {
            x.anyCallFail(1003, "主叫号码与账户不符");
            return;
        }
        BigDecimal money = user.getBigDecimal("money");
        if (money.compareTo(CALL_COST) < 0) {
            x.anyCallFail(1004, "余额不足，请先充值");
            return;
        }
        user.put("money", money.subtract(CALL_COST).setScale(2).toPlainString());
        JSONObject call = new JSONObject(true);
        call.put("userId", user.get("id"));
        call.put("caller", user.getString("mobile"));
        call.put("callee", callee);
        call.put("cost", CALL_COST.toPlainString());
        call.put("latitude", x.param("Latitude"));
        call.put("longitude", x.param("Longitude"));
        call.put("ipAddress", x.param("IpAddress"));
        call.put("createTime", now());
        Store.insert("anyCallCalls", call);
        x.anyCall(call, "呼叫成功，请留意来电");
    }

    /** The numbers callbacks come from, for the phone book: [{Name, nums}]. */
    static void numbers(Exchange x) {
        x.anyCall(Store.rows("anyCallNumbers"), "查询成功");
    }

    /** Tops up the account of Mobile with an unused recharge card. */
    static void recharge(Exchange x) {
        if (token(x) == null) {
            return;
        }
        JSONObject user = Store.find("anyCallUsers", "mobile", x.param("Mobile", ""));
        if (user == null) {
            x.anyCallFail(1000, "该手机号未开通");
            return;
        }
        JSONObject card = Store.find("anyCallRechargeCards", "cardno", x.param("Cardno", ""));
        if (card == null || !Store.same(card.get("pwd"), x.param("Pwd"))) {
            x.anyCallFail(1005, "卡号或卡密错误");
            return;
        }
        if (card.get("usedBy") != null) {
            x.anyCallFail(1006, "该卡已被使用");
            return;
        }
        card.put("usedBy", user.get("id"));
        card.put("usedTime", now());
        user.put("money", user.getBigDecimal("money").add(card.getBigDecimal("amount")).setScale(2).toPlainString());
        JSONObject json = new JSONObject(true);
        json.put("Money", user.getString("money"));
        x.anyCall(json, "充值成功");
    }

    // ------------------------------ fuel ------------------------------

    /**
     * The stations within distance (metres) of latitude/longitude that sell oilNum (OIL_n), with
     * that oil's prices; priority 1 nearest first, 2 cheapest first; pageNo/page_size. An empty
     * json when no station matches.
     */
    static void stations(Exchange x) {
        String lat = x.param("latitude", "");
        String lng = x.param("longitude", "");
        if (lat.isEmpty() || lng.isEmpty()) {
            x.anyCallFail(1001, "定位失败，请重新定位");
            return;
        }
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        int distance = x.intParam("distance", 50000);
        String oilNum = x.param("oilNum", "OIL_2");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject station : Store.rows("anyCallGasStations")) {
            JSONObject oil = oilOf(station, "oilType", oilNum);
            long metres = Math.round(metres(latitude, longitude, station.getDoubleValue("latitude"), station.getDoubleValue("longitude")));
            if (oil == null || metres > distance) {
                continue;
            }
            JSONObject view = new JSONObject(true);
            view.putAll(station);
            view.put("distance", String.valueOf(metres));
            view.put("priceYfqSearch", oil.getString("priceYfq"));
            view.put("priceOfficialSearch", oil.getString("priceOfficial"));
            found.add(view);
        }
        if (x.intParam("priority", 1) == 2) {
            found.sort(Comparator.comparing((JSONObject s) -> s.getBigDecimal("priceYfqSearch")));
        } else {
            found.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("distance")));
        }
        int size = Math.max(1, x.intParam("page_size", 10));
        int from = Math.min(found.size(), (Math.max(1, x.intParam("pageNo", 1)) - 1) * size);
        x.anyCall(found.isEmpty() ? "" : found.subList(from, Math.min(found.size(), from + size)), "查询成功");
    }

    /** Records fuel to buy (station, oilNo, gun) for a gateway account; json = the pay page. */
    static void buyFuel(Exchange x) {
        if (Store.find("anyCallUsers", "mobile", x.param("mobile", "")) == null) {
            x.anyCallFail(1000, "用户未注册");
            return;
        }
        JSONObject station = Store.find("anyCallGasStations", "gasId", x.param("gasId", ""));
        if (station == null) {
            x.anyCallFail(1007, "加油站不存在");
            return;
        }
        JSONObject oil = oilOf(station, "oilNo", x.param("oilNum", ""));
        if (oil == null) {
            x.anyCallFail(1007, "该站没有此油号");
            return;
        }
        boolean gun = false;
        JSONArray guns = oil.getJSONArray("gunNos");
        for (int i = 0; i < guns.size(); i++) {
            gun |= Store.same(guns.getJSONObject(i).get("gunNo"), x.param("oilGun"));
        }
        if (!gun) {
            x.anyCallFail(1007, "请选择油枪");
            return;
        }
        JSONObject order = new JSONObject(true);
        order.put("id", Store.nextId("anyCallGasOrders"));
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getIntValue("id"));
        order.put("mobile", x.param("mobile"));
        order.put("gasId", station.getString("gasId"));
        order.put("oilNo", oil.get("oilNo"));
        order.put("gunNo", x.intParam("oilGun", 0));
        order.put("price", oil.getString("priceYfq"));
        order.put("payStatus", 0);
        order.put("createTime", now());
        Store.insert("anyCallGasOrders", order);
        x.anyCall(PAY_PAGE + order.getString("orderNo"), "下单成功");
    }

    // ------------------------------ card sale ------------------------------

    /** The categories with their brands: {brands: [{categoryId, categoryName, brandPos: [...]}]}. */
    static void couponIndex(Exchange x) {
        if (account(x) == null) {
            return;
        }
        List<JSONObject> categories = new ArrayList<>(Store.rows("anyCallCouponCategories"));
        categories.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("sort")));
        JSONArray brands = new JSONArray();
        for (JSONObject category : categories) {
            List<JSONObject> brandPos = Store.where("anyCallCouponBrands", "categoryId", category.get("categoryId"));
            if (brandPos.isEmpty()) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("categoryId", category.getString("categoryId"));
            row.put("categoryName", category.getString("categoryName"));
            row.put("brandPos", brandPos);
            brands.add(row);
        }
        JSONObject json = new JSONObject(true);
        json.put("brands", brands);
        x.anyCall(json, "查询成功");
    }

    /** The cards of a brand. */
    static void couponGoods(Exchange x) {
        if (account(x) == null) {
            return;
        }
        x.anyCall(Store.where("anyCallCouponGoods", "brandId", x.param("brandId", "")), "查询成功");
    }

    static void couponGoodsDetail(Exchange x) {
        if (token(x) == null) {
            return;
        }
        JSONObject goods = Store.find("anyCallCouponGoods", "goodsNo", x.param("goodsNo", ""));
        if (goods == null) {
            x.anyCallFail(1008, "商品不存在");
            return;
        }
        x.anyCall(goods, "查询成功");
    }

    /**
     * Buys a card with the account's Money: the card (number and password, or a ticket code) is
     * issued at once, status 1004; refused when Money is short.
     */
    static void buyCoupon(Exchange x) {
        JSONObject user = account(x);
        if (user == null) {
            return;
        }
        JSONObject goods = Store.find("anyCallCouponGoods", "goodsNo", x.param("goodsNo", ""));
        if (goods == null) {
            x.anyCallFail(1008, "商品不存在");
            return;
        }
        BigDecimal money = user.getBigDecimal("money");
        BigDecimal price = goods.getBigDecimal("sellPrice");
        if (money.compareTo(price) < 0) {
            x.anyCallFail(1004, "余额不足，请先充值");
            return;
        }
        user.put("money", money.subtract(price).setScale(2).toPlainString());
        JSONObject order = new JSONObject(true);
        order.put("id", Store.nextId("anyCallCouponOrders"));
        order.put("subid", user.get("id"));
        order.put("goods_no", goods.getString("goodsNo"));
        order.put("commodity_name", goods.getString("name"));
        order.put("imgUrl", goods.getString("imgUrl"));
        order.put("goods_type", goods.getIntValue("goodsType"));
        if (goods.getIntValue("goodsType") == 0) {
            order.put("ticket_code", digits(12));
        } else {
            order.put("card_no", digits(16));
            order.put("card_password", digits(8));
        }
        order.put("create_time", System.currentTimeMillis());
        order.put("effective_time", goods.getLongValue("expirationTime"));
        order.put("order_status", 1004);
        order.put("total_amount", price);
        Store.insert("anyCallCouponOrders", order);
        x.anyCall(order, "购买成功");
    }

    /** The cards bought by subid, newest first; status 0 for all; 10 a page from currentPageNo 1. */
    static void couponOrders(Exchange x) {
        if (token(x) == null) {
            return;
        }
        String status = x.param("status", "0");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : Store.where("anyCallCouponOrders", "subid", x.param("subid", ""))) {
            if ("0".equals(status) || Store.same(order.get("order_status"), status)) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        int from = Math.min(rows.size(), (Math.max(1, x.intParam("currentPageNo", 1)) - 1) * CARD_PAGE_SIZE);
        x.anyCall(rows.subList(from, Math.min(rows.size(), from + CARD_PAGE_SIZE)), "查询成功");
    }

    // ------------------------------------------------------------------------

    /** The row of the SDB-Authorization token; otherwise answers 1001 and returns null. */
    private static JSONObject token(Exchange x) {
        String token = x.header("SDB-Authorization");
        JSONObject row = token == null || token.isEmpty() ? null : Store.find("anyCallTokens", "token", token);
        if (row == null) {
            x.anyCallFail(1001, "令牌无效，请重新获取");
        }
        return row;
    }

    /** The account of the token's mobile; otherwise answers 1001 or 1000 and returns null. */
    private static JSONObject account(Exchange x) {
        JSONObject token = token(x);
        if (token == null) {
            return null;
        }
        JSONObject user = Store.find("anyCallUsers", "mobile", token.getString("mobile"));
        if (user == null) {
            x.anyCallFail(1000, "用户未注册");
        }
        return user;
    }

    private static JSONObject info(JSONObject user) {
        JSONObject info = new JSONObject(true);
        info.put("id", user.getString("id"));
        info.put("mobile", user.getString("mobile"));
        info.put("parentId", user.getString("parentId"));
        info.put("createTime", user.getString("createTime"));
        return info;
    }

    private static JSONObject oilOf(JSONObject station, String column, String value) {
        JSONArray oils = station.getJSONArray("oilPriceList");
        for (int i = 0; i < oils.size(); i++) {
            if (Store.same(oils.getJSONObject(i).get(column), value)) {
                return oils.getJSONObject(i);
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String digits(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
