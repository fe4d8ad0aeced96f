/* Stand-in for the backend's goods endpoints of the goods detail and the flash sale (v3/selectGoodsById, collection, addComments, queryGoodsSpec, queryBuyLimitGoods, queryBuyLimitGoodsDetails, limitRemind, limitUnRemind, groundByPositionBanner, queryHomePageGoods; cart/addGoods2Cart, addMultiGoods2Cart, queryCartGoodsCount, checkReceiveAuthority). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods (table "goods"; specs in "goodsSpecItems" and "goodsSpecPrices"), the user's collections
 * ("goodsCollections"), comments ("goodsComments"), resold goods ("distributeGoods": shelved and
 * taken off through ShopApi's v3/addDistributeGoods and v3/delDistributeGoodsByGoodsId), the cart
 * ("carts": one row per user, goods and spec; listed and ordered through GoodsOrderApi), flash
 * sales ("buyLimits" with their goods in "buyLimitGoods", reminders in "limitReminds") and
 * position images ("positionBanners"). v3/addComments also takes order evaluations, for OrderCentreApi.
 * A certified partner is userType 2 with serverStatus 1 (or userType 5); "bond" is the deposit paid.
 */
public final class GoodsApi {

    /** A reminder is sent 15 minutes before a sale starts; later than that none can be set. */
    private static final long REMIND_BEFORE = 15 * 60 * 1000L;

    private GoodsApi() {
    }

    static void register() {
        Routes.get("v3/selectGoodsById", GoodsApi::goodsDetail);
        Routes.post("v3/collection", GoodsApi::collection);
        Routes.post("v3/addComments", GoodsApi::comments);
        Routes.post("v3/queryGoodsSpec", GoodsApi::goodsSpec);
        Routes.get("v3/queryBuyLimitGoods", GoodsApi::buyLimitGoods);
        Routes.get("v3/queryBuyLimitGoodsDetails", GoodsApi::buyLimitGoods);
        Routes.post("v3/limitRemind", GoodsApi::limitRemind);
        Routes.post("v3/limitUnRemind", GoodsApi::limitUnRemind);
        Routes.get("v3/groundByPositionBanner", GoodsApi::positionBanner);
        Routes.get("v3/queryHomePageGoods", GoodsApi::homePageGoods);
        Routes.post("cart/addGoods2Cart", GoodsApi::addToCart);
        Routes.post("cart/addMultiGoods2Cart", GoodsApi::addManyToCart);
        Routes.get("cart/queryCartGoodsCount", GoodsApi::cartCount);
        Routes.post("cart/checkReceiveAuthority", GoodsApi::checkReceiveAuthority);
    }

    /** The goods as the caller sees it (collected, resold by them, the server's time); anyone may look. */
    static void goodsDetail(Exchange x) {
        JSONObject goods = Store.find("goods", "id", x.param("goodsId"));
        if (goods == null) {
            x.fail("20020", "商品不存在");
            return;
        }
        x.ok(view(goods, caller(x)));
    }

    /** type 0 collects, type 1 uncollects; data 1 when the stored state changed. */
    static void collection(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject goods = Store.find("goods", "id", x.param("goodsId"));
        if (goods == null) {
            x.reply("20020", "商品不存在", 0);
            return;
        }
        JSONObject row = collected(me, goods);
        if (x.intParam("type", 0) == 0) {
            if (row != null) {
                x.ok(0);
                return;
            }
            row = new JSONObject(true);
            row.put("userId", me.get("id"));
            row.put("goodsId", goods.get("id"));
            row.put("createTime", now());
            Store.insert("goodsCollections", row);
        } else {
            if (row == null) {
                x.ok(0);
                return;
            }
            Store.delete("goodsCollections", row);
        }
        x.ok(1);
    }

    /** goodsComment with an orderId is an order evaluation (OrderCentreApi); any other is a goods comment. */
    static void comments(Exchange x) {
        String text = x.param("goodsComment");
        JSONObject comment = text == null ? null : JSON.parseObject(text);
        if (comment != null && comment.containsKey("orderId")) {
            OrderCentreApi.addComments(x);
        } else {
            addComments(x);
        }
    }

    /** A goods comment (goodsComment: JSON {type, goodsId, content, parentId}); data is its id. */
    static void addComments(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String text = x.param("goodsComment");
        JSONObject comment = text == null ? null : JSON.parseObject(text);
        if (comment == null || comment.getString("content") == null || comment.getString("content").trim().isEmpty()) {
            x.reply("10010", "留言不能为空", 0);
            return;
        }
        JSONObject goods = Store.find("goods", "id", comment.get("goodsId"));
        if (goods == null) {
            x.reply("20020", "商品不存在", 0);
            return;
        }
        String parentId = comment.getString("parentId");
        if (parentId != null && Store.find("goodsComments", "id", parentId) == null) {
            x.reply("20020", "评论不存在", 0);
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("goodsId", goods.get("id"));
        row.put("userId", me.get("id"));
        row.put("type", comment.getIntValue("type"));
        row.put("content", comment.getString("content"));
        row.put("parentId", parentId == null ? null : Integer.valueOf(parentId));
        row.put("createTime", now());
        x.ok(Store.insert("goodsComments", row).getIntValue("id"));
    }

    /**
     * itemVos: the goods' spec attributes with their items (rows of "goodsSpecItems" grouped by
     * name, in row order); tosGoodsSpecGoodsPriceList: a price per key (the item ids joined by ",").
     */
    static void goodsSpec(Exchange x) {
        int goodsId = x.intParam("goodsId", 0);
        if (Store.find("goods", "id", goodsId) == null) {
            x.fail("20020", "商品不存在");
            return;
        }
        Map<String, JSONArray> byName = new LinkedHashMap<>();
        for (JSONObject item : Store.where("goodsSpecItems", "goodsId", goodsId)) {
            JSONObject view = new JSONObject(true);
            view.put("id", item.get("id"));
            view.put("item", item.get("item"));
            byName.computeIfAbsent(item.getString("name"), k -> new JSONArray()).add(view);
        }
        JSONArray itemVos = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byName.entrySet()) {
            JSONObject vo = new JSONObject(true);
            vo.put("name", e.getKey());
            vo.put("itemList", e.getValue());
            itemVos.add(vo);
        }
        JSONObject data = new JSONObject(true);
        data.put("itemVos", itemVos);
        data.put("tosGoodsSpecGoodsPriceList", Store.where("goodsSpecPrices", "goodsId", goodsId));
        x.ok(data);
    }

    /**
     * The sale running now (goods, end, current) and the next one (nextGoods, nextStart,
     * nextBuyLimitId), with the caller's reminders; at most pageSize goods each. The home tab's
     * strip and the flash-sale page read the same.
     */
    static void buyLimitGoods(Exchange x) {
        JSONObject me = caller(x);
        long now = System.currentTimeMillis();
        JSONObject current = null;
        JSONObject next = null;
        for (JSONObject sale : Store.rows("buyLimits")) {
            long start = millis(sale.getString("startTime"));
            long end = millis(sale.getString("endTime"));
            if (start <= now && now < end && current == null) {
                current = sale;
            } else if (start > now && (next == null || start < millis(next.getString("startTime")))) {
                next = sale;
            }
        }
        int size = Math.max(1, x.intParam("pageSize", 10));
        JSONObject data = new JSONObject(true);
        data.put("current", format(now));
        data.put("goods", saleGoods(current, me, size, 1));
        if (current != null) {
            data.put("start", current.get("startTime"));
            data.put("end", current.get("endTime"));
        }
        int flag = next != null && millis(next.getString("startTime")) - now > REMIND_BEFORE ? 1 : 0;
        data.put("nextGoods", saleGoods(next, me, size, flag));
        if (next != null) {
            data.put("nextStart", next.get("startTime"));
            data.put("nextBuyLimitId", next.get("id"));
        }
        x.ok(data);
    }

    static void limitRemind(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject sale = Store.find("buyLimits", "id", x.param("tosBuyLimitId"));
        if (sale == null || saleGoodsRow(sale, x.param("goodsId")) == null) {
            x.fail("20020", "该商品不在此场秒杀中");
            return;
        }
        if (millis(sale.getString("startTime")) - System.currentTimeMillis() <= REMIND_BEFORE) {
            x.fail("20022", "即将开始，无法设置提醒");
            return;
        }
        if (remind(me, sale.get("id"), x.param("goodsId")) != null) {
            x.fail("20021", "已设置提醒");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("id"));
        row.put("goodsId", Integer.valueOf(x.param("goodsId")));
        row.put("tosBuyLimitId", sale.get("id"));
        row.put("mphone", me.get("mphone"));
        row.put("createTime", now());
        Store.insert("limitReminds", row);
        x.ok();
    }

    static void limitUnRemind(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = remind(me, x.param("tosBuyLimitId"), x.param("goodsId"));
        if (row == null) {
            x.fail("20020", "未设置提醒");
            return;
        }
        Store.delete("limitReminds", row);
        x.ok();
    }

    /** The image shown at a position of the app (9: the flash-sale page). */
    static void positionBanner(Exchange x) {
        JSONObject row = Store.find("positionBanners", "position", x.param("position"));
        x.ok(row);
    }

    /** The goods on sale that are shown on the home page, paged (10 a page). */
    static void homePageGoods(Exchange x) {
        JSONObject me = caller(x);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : Store.where("goods", "homePage", 1)) {
            if (onSale(goods)) {
                rows.add(view(goods, me));
            }
        }
        x.ok(x.page(rows, 10));
    }

    static void addToCart(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String error = putInCart(me, x.param("goodsId"), x.intParam("goodsNum", 1), x.intParam("skuId", 0));
        if (error != null) {
            x.fail("20020", error);
            return;
        }
        x.ok();
    }

    /** JSON body {userId, goodsCartList: [{goodsId, goodsNum, skuId}]}: all or nothing. */
    static void addManyToCart(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String list = x.param("goodsCartList");
        JSONArray items = list == null ? new JSONArray() : JSON.parseArray(list);
        if (items.isEmpty()) {
            x.fail("10010", "请选择商品");
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            String error = check(Store.find("goods", "id", item.get("goodsId")), item.getIntValue("goodsNum"), item.getIntValue("skuId"));
            if (error != null) {
                x.fail("20020", error);
                return;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            putInCart(me, item.getString("goodsId"), item.getIntValue("goodsNum"), item.getIntValue("skuId"));
        }
        x.ok();
    }

    /** The number of pieces in the caller's cart (0 for a visitor). */
    static void cartCount(Exchange x) {
        JSONObject me = caller(x);
        int count = 0;
        if (me != null) {
            for (JSONObject row : Store.where("carts", "userId", me.get("id"))) {
                count += row.getIntValue("goodsNum");
            }
        }
        x.ok(count);
    }

    /** Free goods go only to certified partners (10021) who have paid the deposit (10022). */
    static void checkReceiveAuthority(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject goods = Store.find("goods", "id", x.param("goodsId"));
        if (goods == null || goods.getIntValue("costFree") != 1) {
            x.fail("20020", "该商品不能免费领取");
            return;
        }
        if (!certified(me)) {
            x.fail("10021", "免费领取仅限认证合作商，请先认证");
            return;
        }
        if (me.getDoubleValue("bond") <= 0) {
            x.fail("10022", "免费领取需先缴纳保证金");
            return;
        }
        x.ok();
    }

    // ------------------------------------------------------------------------

    static boolean certified(JSONObject user) {
        int type = user.getIntValue("userType");
        return type == 5 || type == 2 && user.getIntValue("serverStatus") == 1;
    }

    /** The user of a known token, or null for a visitor (no "1001": visitors may browse). */
    static JSONObject caller(Exchange x) {
        String token = x.token();
        return token == null || token.isEmpty() ? null : Store.find("users", "token", token);
    }

    /** The goods as the app reads it (TosGoods) for this user (null: a visitor). */
    static JSONObject view(JSONObject goods, JSONObject me) {
        JSONObject view = new JSONObject(true);
        view.putAll(goods);
        view.put("collect", me != null && collected(me, goods) != null);
        view.put("isCollect", me != null && collected(me, goods) != null ? 1 : 0);
        view.put("isDistribute", me != null && distributed(me, goods) != null ? 1 : 0);
        view.put("concurrent", now());
        return view;
    }

    private static boolean onSale(JSONObject goods) {
        return goods.getIntValue("isSale") == 1 && goods.getIntValue("deleted") == 0;
    }

    private static JSONObject collected(JSONObject me, JSONObject goods) {
        for (JSONObject row : Store.where("goodsCollections", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsId"), goods.get("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject distributed(JSONObject me, JSONObject goods) {
        for (JSONObject row : Store.where("distributeGoods", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsId"), goods.get("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject remind(JSONObject me, Object saleId, Object goodsId) {
        for (JSONObject row : Store.where("limitReminds", "userId", me.get("id"))) {
            if (Store.same(row.get("tosBuyLimitId"), saleId) && Store.same(row.get("goodsId"), goodsId)) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject saleGoodsRow(JSONObject sale, Object goodsId) {
        for (JSONObject row : Store.where("buyLimitGoods", "buyLimitId", sale.get("id"))) {
            if (Store.same(row.get("goodsId"), goodsId)) {
                return row;
            }
        }
        return null;
    }

    /** The goods of a sale at their sale price and stock; the goods' own price is the original one. */
    private static JSONArray saleGoods(JSONObject sale, JSONObject me, int size, int buttonFlag) {
        JSONArray list = new JSONArray();
        if (sale == null) {
            return list;
        }
        for (JSONObject row : Store.where("buyLimitGoods", "buyLimitId", sale.get("id"))) {
            JSONObject goods = Store.find("goods", "id", row.get("goodsId"));
            if (goods == null || list.size() >= size) {
                continue;
            }
            JSONObject item = view(goods, me);
            item.put("otherUserPrice", goods.get("price"));
            item.put("price", row.get("price"));
            item.put("storeCount", row.get("storeCount"));
            item.put("limitBuyStoreCount", row.get("limitBuyStoreCount"));
            item.put("buttonFlag", buttonFlag);
            item.put("isRemind", me != null && remind(me, sale.get("id"), goods.get("id")) != null ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /** Why the goods can't go into a cart in that number and spec, or null. */
    private static String check(JSONObject goods, int goodsNum, int skuId) {
        if (goods == null || !onSale(goods)) {
            return "商品已下架";
        }
        if (goodsNum < 1) {
            return "至少选择1件";
        }
        int stock = goods.getIntValue("storeCount");
        if (goods.getIntValue("sku") == 1) {
            JSONObject price = Store.find("goodsSpecPrices", "id", skuId);
            if (price == null || !Store.same(price.get("goodsId"), goods.get("id"))) {
                return "请选择规格";
            }
            stock = price.getIntValue("storeCount");
        }
        return goodsNum > stock ? "库存不足" : null;
    }

    /** Adds the pieces to the user's cart row of that goods and spec (a new row when none); an error text or null. */
    static String putInCart(JSONObject me, String goodsId, int goodsNum, int skuId) {
        JSONObject goods = Store.find("goods", "id", goodsId);
        String error = check(goods, goodsNum, skuId);
        if (error != null) {
            return error;
        }
        for (JSONObject row : Store.where("carts", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsId"), goods.get("id")) && Store.same(row.get("skuId"), skuId)) {
                row.put("goodsNum", row.getIntValue("goodsNum") + goodsNum);
                return null;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("id"));
        row.put("goodsId", goods.get("id"));
        row.put("goodsNum", goodsNum);
        row.put("skuId", skuId);
        row.put("createTime", now());
        Store.insert("carts", row);
        return null;
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }
}
