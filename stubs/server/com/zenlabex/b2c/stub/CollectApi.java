/* Stand-in for the backend's collection endpoints (api/user/{id}/v3/goodsCollectList, community/queryUserCollection2). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collected goods (table "goodsCollections": userId, goodsId, createTime; the goods from the
 * "goods" table, shown as TosGoodsCollect reads them) and collected articles (CommunityApi's
 * "articleCollections": userId, articleId, shop 1 for a store article). Goods are collected and
 * removed through GoodsApi's v3/collection, articles through CommunityApi.
 */
public final class CollectApi {

    private CollectApi() {
    }

    static void register() {
        Routes.get("v3/goodsCollectList", CollectApi::goodsCollectList);
        Routes.post("community/queryUserCollection2", CollectApi::articleCollectList);
    }

    /** My collected goods that still exist, newest first, 10 a page. */
    static void goodsCollectList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject collect : Store.where("goodsCollections", "userId", me.get("id"))) {
            JSONObject goods = Store.find("goods", "id", collect.get("goodsId"));
            if (goods != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", collect.get("id"));
                row.put("userId", collect.get("userId"));
                row.put("goodsId", goods.get("id"));
                row.put("goodsName", goods.get("name"));
                row.put("goodsPrice", goods.get("price"));
                row.put("goodsImage", goods.get("image"));
                row.put("goodsType", goods.get("goodsType"));
                row.put("storeCount", goods.get("storeCount"));
                row.put("shareProfit", goods.get("shareProfit"));
                row.put("isSale", goods.get("isSale"));
                row.put("createTime", collect.get("createTime"));
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    /** My collected articles (type 1) as data.records (collectionSource "news", or "shop" for a store article), paged by pageIndex/pageSize. */
    static void articleCollectList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> collections = x.intParam("type", 1) == 1
                ? Store.where("articleCollections", "userId", me.get("id")) : new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : collections) {
            boolean shop = row.getIntValue("shop") == 1;
            JSONObject article = Store.find(shop ? "shopArticles" : "tosArticles", "id", row.get("articleId"));
            if (article != null) {
                JSONObject view = CommunityApi.articleView(article, me, shop);
                view.put("collectionSource", shop ? "shop" : "news");
                rows.add(view);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("records", x.page(rows, 10));
        data.put("total", rows.size());
        x.ok(data);
    }
}
