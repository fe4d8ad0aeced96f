/* Stand-in for the backend's partner-store endpoints: store stats, resell (distribute) goods, promotion materials, other users' shops and contacts, my listings. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "goods" (goodsType 2 platform goods a partner may resell; 0 new, 1 second-hand, 5 and 6
 * recycle listings of a user, asked for as 0, 10 and 56; isSale, deleted), "distributeGoods"
 * (userId resells goodsId), "shopOrders" (orders through a shop: shopUserId, amount, profit, createTime), "shopVisits"
 * (visitorId saw shopUserId's page), "shopDistributors" (userId joined shopUserId's team),
 * "shopArticles" (store college, by articleType), "materials" and "materialLikes" (promotion
 * posts of a goods), "contacts" (userId's contacts by mobile).
 * Reselling and publishing materials need a partner: userType 2 with serverStatus 1, or userType 5.
 */
public final class ShopApi {

    private static final int PAGE_SIZE = 10;

    private ShopApi() {
    }

    static void register() {
        Routes.get("v3/queryGoodsCollectCount", ShopApi::goodsCollectCount);
        Routes.get("v3/statisticsShopInfo", ShopApi::statisticsShopInfo);
        Routes.get("v3/accumulateProfit", ShopApi::accumulateProfit);
        Routes.get("community/shopArticleList", ShopApi::shopArticleList);
        Routes.post("v3/addDistributeGoods", ShopApi::addDistributeGoods);
        Routes.post("v3/delDistributeGoodsByGoodsId", ShopApi::delDistributeGoodsByGoodsId);
        Routes.post("v3/delDistributeGoods", ShopApi::delDistributeGoods);
        Routes.get("v3/queryDistributeGoods", ShopApi::queryDistributeGoods);
        Routes.get("v3/selectMyCollect", ShopApi::selectMyCollect);
        Routes.get("v3/queryGoodsShareDetail", ShopApi::queryGoodsShareDetail);
        Routes.get("v3/shareDetailAdd", ShopApi::shareDetailAdd);
        Routes.get("v3/updateMaterialCollection", ShopApi::updateMaterialCollection);
        Routes.post("v3/commitMaterial", ShopApi::commitMaterial);
        Routes.get("v3/selectUserGoods2", ShopApi::selectUserGoods2);
        Routes.get("v3/queryRecommendGoods", ShopApi::queryRecommendGoods);
        Routes.post("credit/queryUserCredit", ShopApi::queryUserCredit);
        Routes.post("v3/clickService", ShopApi::clickService);
        Routes.post("v3/insertContactByUserId", ShopApi::insertContact);
        Routes.get("v3/deleteContactByPhone", ShopApi::deleteContact);
        Routes.get("v3/updateContactByPhone", ShopApi::updateContact);
        Routes.get("v3/myGoods", ShopApi::myGoods);
        Routes.post("v3/editSale", ShopApi::editSale);
        Routes.post("v3/deleteGoods", ShopApi::deleteGoods);
    }

    // ------------------------------ store dashboard ------------------------------

    /** The number of goods in my shop (the goods I resell). */
    static void goodsCollectCount(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(Store.where("distributeGoods", "userId", me.get("id")).size());
    }

    static void statisticsShopInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> orders = Store.where("shopOrders", "shopUserId", me.get("id"));
        BigDecimal turnover = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            turnover = turnover.add(order.getBigDecimal("amount"));
        }
        Set<String> visitors = new HashSet<>();
        for (JSONObject visit : Store.where("shopVisits", "shopUserId", me.get("id"))) {
            visitors.add(visit.getString("visitorId"));
        }
        JSONObject info = new JSONObject(true);
        info.put("turnover", turnover.setScale(2, BigDecimal.ROUND_HALF_UP));
        info.put("visitorCount", visitors.size());
        info.put("orderCount", orders.size());
        info.put("distributorCount", Store.where("shopDistributors", "shopUserId", me.get("id")).size());
        x.ok(info);
    }

    /** Profit of my shop's orders: all, today, this week, this month, last month (by createTime). */
    static void accumulateProfit(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String today = day(new Date());
        String month = today.substring(0, 7);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -1);
        String lastMonth = day(c.getTime()).substring(0, 7);
        c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        String weekStart = day(c.getTime());
        BigDecimal all = BigDecimal.ZERO, ofDay = BigDecimal.ZERO, ofWeek = BigDecimal.ZERO,
                ofMonth = BigDecimal.ZERO, ofLastMonth = BigDecimal.ZERO;
        for (JSONObject order : Store.where("shopOrders", "shopUserId", me.get("id"))) {
            BigDecimal profit = order.getBigDecimal("profit");
            String date = order.getString("createTime").substring(0, 10);
            all = all.add(profit);
            if (date.equals(today)) {
                ofDay = ofDay.add(profit);
            }
            if (date.compareTo(weekStart) >= 0 && date.compareTo(today) <= 0) {
                ofWeek = ofWeek.add(profit);
            }
            if (date.startsWith(month)) {
                ofMonth = ofMonth.add(profit);
            }
            if (date.startsWith(lastMonth)) {
                ofLastMonth = ofLastMonth.add(profit);
            }
        }
        JSONObject profit = new JSONObject(true);
        profit.put("profit4All", all);
        profit.put("profit4LastMonth", ofLastMonth);
        profit.put("profit4Day", ofDay);
        profit.put("profit4month", ofMonth);
        profit.put("profit4week", ofWeek);
        x.ok(profit);
    }

    /** Store college articles of one articleTypes value, newest first. */
    static void shopArticleList(Exchange x) {
        List<JSONObject> rows = Store.where("shopArticles", "articleType", x.intParam("articleTypes", 0));
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        x.ok(x.page(rows, PAGE_SIZE));
    }

    // ------------------------------ resell (distribute) ------------------------------

    static void addDistributeGoods(Exchange x) {
        JSONObject me = partner(x);
        if (me == null) {
            return;
        }
        JSONObject goods = Store.find("goods", "id", x.param("goodsId"));
        if (goods == null || goods.getIntValue("goodsType") != 2 || goods.getIntValue("deleted") == 1) {
            x.fail("10030", "该商品不能分销");
            return;
        }
        if (goods.getIntValue("isSale") == 0) {
            x.fail("10031", "该商品已下架");
            return;
        }
        if (distribution(me, goods.get("id")) != null) {
            x.fail("10032", "该商品已上架");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("id"));
        row.put("goodsId", goods.get("id"));
        row.put("createTime", now());
        Store.insert("distributeGoods", row);
        x.ok();
    }

    static void delDistributeGoodsByGoodsId(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = distribution(me, x.param("goodsId"));
        if (row == null) {
            x.fail("10033", "该商品未上架");
            return;
        }
        Store.delete("distributeGoods", row);
        x.ok();
    }

    static void delDistributeGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = Store.find("distributeGoods", "id", x.param("distributeId"));
        if (row == null || !Store.same(row.get("userId"), me.get("id"))) {
            x.fail("10033", "该商品未上架");
            return;
        }
        Store.delete("distributeGoods", row);
        x.ok();
    }

    /** My distributed goods, newest first: [{id (distributeId), goods}]. */
    static void queryDistributeGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : newestFirst(Store.where("distributeGoods", "userId", me.get("id")))) {
            JSONObject item = new JSONObject(true);
            item.put("id", row.get("id"));
            item.put("goods", goodsView(Store.find("goods", "id", row.get("goodsId")), me));
            list.add(item);
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** The goods of otherUserId's shop (those the user resells), newest first. */
    static void selectMyCollect(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(x.page(shopGoods(x.intParam("otherUserId", me.getIntValue("id")), me), PAGE_SIZE));
    }

    // ------------------------------ promotion materials ------------------------------

    /** The materials of a goods, newest first, with the caller's like ("collect"). */
    static void queryGoodsShareDetail(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : newestFirst(Store.where("materials", "goodsId", x.param("goodsId")))) {
            JSONObject provider = Store.find("users", "id", m.get("userId"));
            JSONObject item = new JSONObject(true);
            item.put("goodsId", m.get("goodsId"));
            item.put("materialId", m.get("id"));
            item.put("materialType", m.get("materialType"));
            item.put("providerHeader", provider == null ? null : provider.getString("avator"));
            item.put("providerName", provider == null ? null : provider.getString("nickname"));
            item.put("description", m.get("description"));
            item.put("images", m.get("images"));
            item.put("videoUrl", m.get("videoUrl"));
            item.put("collect", like(m.get("id"), me) == null ? 0 : 1);
            item.put("saveCount", m.getIntValue("saveCount"));
            item.put("likeCount", Store.where("materialLikes", "materialId", m.get("id")).size());
            list.add(item);
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** A save or download of a material: counted. */
    static void shareDetailAdd(Exchange x) {
        if (x.user() == null) {
            return;
        }
        JSONObject m = Store.find("materials", "id", x.param("materialId"));
        if (m == null) {
            x.fail("10034", "素材不存在");
            return;
        }
        m.put("saveCount", m.getIntValue("saveCount") + 1);
        x.ok();
    }

    /** actionType 0 likes, 1 takes the like back. */
    static void updateMaterialCollection(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject m = Store.find("materials", "id", x.param("materialId"));
        if (m == null) {
            x.fail("10034", "素材不存在");
            return;
        }
        JSONObject like = like(m.get("id"), me);
        if (x.intParam("actionType", 0) == 0) {
            if (like != null) {
                x.fail("10035", "已经喜欢过了");
                return;
            }
            like = new JSONObject(true);
            like.put("materialId", m.get("id"));
            like.put("userId", me.get("id"));
            Store.insert("materialLikes", like);
        } else {
            if (like == null) {
                x.fail("10036", "还没有喜欢");
                return;
            }
            Store.delete("materialLikes", like);
        }
        x.ok();
    }

    /** commitType 0 pictures (imageList, comma separated), 1 a video (videoUrl). */
    static void commitMaterial(Exchange x) {
        JSONObject me = partner(x);
        if (me == null) {
            return;
        }
        if (Store.find("goods", "id", x.param("goodsId")) == null) {
            x.fail("10030", "商品不存在");
            return;
        }
        int type = x.intParam("commitType", 0);
        String images = x.param("imageList", "");
        String video = x.param("videoUrl", "");
        if (x.param("description", "").isEmpty() || (type == 0 ? images.isEmpty() : video.isEmpty())) {
            x.fail("10038", "请上传文件并填写心得");
            return;
        }
        JSONObject m = new JSONObject(true);
        m.put("goodsId", x.intParam("goodsId", 0));
        m.put("userId", me.get("id"));
        m.put("materialType", type);
        m.put("description", x.param("description"));
        JSONArray list = new JSONArray();
        if (type == 0) {
            for (String image : images.split(",")) {
                list.add(image.trim());
            }
        }
        m.put("images", list);
        m.put("videoUrl", type == 1 ? video : null);
        m.put("saveCount", 0);
        m.put("createTime", now());
        Store.insert("materials", m);
        x.ok();
    }

    // ------------------------------ other users' pages ------------------------------

    /** goodsType 2: the goods otherUserId's shop resells; else the user's own listings on sale of that type. */
    static void selectUserGoods2(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int otherId = x.intParam("otherUserId", me.getIntValue("id"));
        int goodsType = x.intParam("goodsType", 2);
        List<JSONObject> list;
        if (goodsType == 2) {
            list = shopGoods(otherId, me);
            list.removeIf(g -> g.getIntValue("isSale") == 0 || g.getIntValue("deleted") == 1);
        } else {
            list = new ArrayList<>();
            for (JSONObject g : newestFirst(Store.where("goods", "userId", otherId))) {
                if (ofTab(g, goodsType) && g.getIntValue("isSale") == 1 && g.getIntValue("deleted") == 0) {
                    list.add(goodsView(g, me));
                }
            }
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** Platform goods on sale that resell best (most shops), for the recommend strip. */
    static void queryRecommendGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : Store.where("goods", "goodsType", 2)) {
            if (g.getIntValue("isSale") == 1 && g.getIntValue("deleted") == 0) {
                list.add(g);
            }
        }
        list.sort((a, b) -> Store.where("distributeGoods", "goodsId", b.get("id")).size()
                - Store.where("distributeGoods", "goodsId", a.get("id")).size());
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject g : x.page(list, PAGE_SIZE)) {
            views.add(goodsView(g, me));
        }
        x.ok(views);
    }

    /** Ranks 1..5 by finished business: sales (shop orders), purchases, resold goods, repairs (user's repairRank). */
    static void queryUserCredit(Exchange x) {
        if (x.user() == null) {
            return;
        }
        JSONObject user = Store.find("users", "id", x.param("otherUserId"));
        if (user == null) {
            x.fail("10011", "用户不存在");
            return;
        }
        JSONObject credit = new JSONObject(true);
        credit.put("saleRank", rank(Store.where("shopOrders", "shopUserId", user.get("id")).size()));
        credit.put("purchaserRank", rank(Store.where("shopOrders", "buyerId", user.get("id")).size()));
        credit.put("dealerRank", rank(Store.where("distributeGoods", "userId", user.get("id")).size()));
        credit.put("repairRank", user.getIntValue("repairRank"));
        x.ok(credit);
    }

    /** A visit to a service partner's page (serverId), counted once per visitor in its shop stats. */
    static void clickService(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (Store.find("users", "id", x.param("serverId")) == null) {
            x.fail("10011", "用户不存在");
            return;
        }
        JSONObject visit = new JSONObject(true);
        visit.put("shopUserId", x.intParam("serverId", 0));
        visit.put("visitorId", me.get("id"));
        visit.put("createTime", now());
        Store.insert("shopVisits", visit);
        x.ok();
    }

    /** tosMessageContactList: JSON [{name, mobile, userId}]; data is 1 when added. */
    static void insertContact(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONArray list = JSONArray.parseArray(x.param("tosMessageContactList", "[]"));
        int added = 0;
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            String mobile = c.getString("mobile");
            if (mobile == null || mobile.isEmpty() || contact(me, mobile) != null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("id"));
            row.put("name", c.getString("name"));
            row.put("mobile", mobile);
            row.put("source", x.intParam("source", 1));
            Store.insert("contacts", row);
            added++;
        }
        if (added == 0) {
            x.reply("10039", "已是联系人", 0);
            return;
        }
        x.ok(1);
    }

    /** data is the number of contacts removed, as text ("0" when the mobile was none). */
    static void deleteContact(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = contact(me, x.param("mobile", ""));
        if (row != null) {
            Store.delete("contacts", row);
        }
        x.ok(row == null ? "0" : "1");
    }

    static void updateContact(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = contact(me, x.param("mobile", ""));
        if (row != null) {
            row.put("name", x.param("nickname"));
        }
        x.ok(row == null ? 0 : 1);
    }

    /** The ContactVo of userInfo: the viewer's contact entry for the user, or null. */
    static JSONObject contactOf(JSONObject viewer, JSONObject user) {
        return user.getString("mphone") == null ? null : contact(viewer, user.getString("mphone"));
    }

    // ------------------------------ my listings ------------------------------

    /** My listings of one goodsType (deleted ones left out), newest first. */
    static void myGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int goodsType = x.intParam("goodsType", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : newestFirst(Store.where("goods", "userId", me.get("id")))) {
            if (ofTab(g, goodsType) && g.getIntValue("deleted") == 0) {
                list.add(goodsView(g, me));
            }
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** saleType 1 puts my listing on sale, 0 takes it off. */
    static void editSale(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject g = myListing(x, me);
        if (g != null) {
            g.put("isSale", x.intParam("saleType", 0) == 0 ? 0 : 1);
            g.put("updateTime", now());
            x.ok();
        }
    }

    static void deleteGoods(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject g = myListing(x, me);
        if (g != null) {
            g.put("deleted", 1);
            g.put("isSale", 0);
            x.ok();
        }
    }

    // ------------------------------------------------------------------------

    /** The caller when a certified partner (userType 2 with serverStatus 1, or userType 5); else refuses. */
    private static JSONObject partner(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        int type = me.getIntValue("userType");
        if (type == 5 || (type == 2 && me.getIntValue("serverStatus") == 1)) {
            return me;
        }
        x.fail("10021", "请先认证成为合伙人");
        return null;
    }

    private static JSONObject myListing(Exchange x, JSONObject me) {
        JSONObject g = Store.find("goods", "id", x.param("goodsId"));
        if (g == null || g.getIntValue("deleted") == 1 || !Store.same(g.get("userId"), me.get("id"))) {
            x.fail("10041", "商品不存在");
            return null;
        }
        return g;
    }

    private static JSONObject distribution(JSONObject me, Object goodsId) {
        for (JSONObject row : Store.where("distributeGoods", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsId"), goodsId)) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> shopGoods(int shopUserId, JSONObject viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : newestFirst(Store.where("distributeGoods", "userId", shopUserId))) {
            list.add(goodsView(Store.find("goods", "id", row.get("goodsId")), viewer));
        }
        return list;
    }

    private static JSONObject like(Object materialId, JSONObject me) {
        for (JSONObject row : Store.where("materialLikes", "materialId", materialId)) {
            if (Store.same(row.get("userId"), me.get("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject contact(JSONObject me, String mobile) {
        for (JSONObject row : Store.where("contacts", "userId", me.get("id"))) {
            if (Store.same(row.get("mobile"), mobile)) {
                return row;
            }
        }
        return null;
    }

    /** The goods as the app reads it (TosGoods), with isDistribute for the viewer. */
    private static JSONObject goodsView(JSONObject goods, JSONObject viewer) {
        JSONObject view = new JSONObject(true);
        view.putAll(goods);
        view.put("isDistribute", distribution(viewer, goods.get("id")) == null ? 0 : 1);
        return view;
    }

    /** Whether the listing belongs to a tab's goodsType: 10 second-hand (1), 56 recycling (5, 6), else that type. */
    private static boolean ofTab(JSONObject g, int goodsType) {
        int type = g.getIntValue("goodsType");
        return goodsType == 10 ? type == 1 : goodsType == 56 ? type == 5 || type == 6 : type == goodsType;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        list.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return list;
    }

    private static int rank(int count) {
        return Math.min(5, count);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
