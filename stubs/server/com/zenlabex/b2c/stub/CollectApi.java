/* Stand-in for the backend's collection endpoints (api/user/{id}/v3/goodsCollectList, community/queryUserCollection2, community/deleteArticle). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collected goods (table "goodsCollections": userId, goodsId, createTime; the goods from the
 * "goods" table, shown as TosGoodsCollect reads them) and collected articles (table
 * "articleCollects": userId, articleId and the article as TosArticle reads it). Goods are
 * collected and removed through GoodsApi's v3/collection.
 */
public final class CollectApi {

    private CollectApi() {
    }

    static void register() {
        Routes.get("v3/goodsCollectList", CollectApi::goodsCollectList);
        Routes.post("community/queryUserCollection2", CollectApi::articleCollectList);
        Routes.post("community/deleteArticle", CollectApi::deleteArticle);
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

    /** My collected articles (type 1) as data.records, paged by pageIndex/pageSize. */
    static void articleCollectList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.where("articleCollects", "userId", me.get("id"))) {
            if (row.getIntValue("type") == x.intParam("type", 1)) {
                JSONObject article = new JSONObject(true);
                article.putAll(row.getJSONObject("article"));
                article.put("collectionSource", row.get("collectionSource"));
                article.put("collection", true);
                rows.add(article);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("records", x.page(rows, 10));
        data.put("total", rows.size());
        x.ok(data);
    }

    /** Removes my collection of the article. */
    static void deleteArticle(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        for (JSONObject row : Store.where("articleCollects", "userId", me.get("id"))) {
            if (row.getIntValue("articleId") == x.intParam("articleId", 0)) {
                Store.delete("articleCollects", row);
                x.ok();
                return;
            }
        }
        x.fail("10034", "未收藏该文章");
    }
}
