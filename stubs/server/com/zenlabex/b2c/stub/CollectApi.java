/* Stand-in for the backend's collection endpoints (api/user/{id}/v3/goodsCollectList, v3/collection, community/queryUserCollection2, community/deleteArticle). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Collected goods (table "goodsCollects": one row per user and goods with the goods' name, price,
 * image and stock as TosGoodsCollect reads them) and collected articles (table
 * "articleCollects": userId, articleId and the article as TosArticle reads it).
 */
public final class CollectApi {

    private CollectApi() {
    }

    static void register() {
        Routes.get("v3/goodsCollectList", CollectApi::goodsCollectList);
        Routes.post("v3/collection", CollectApi::collection);
        Routes.post("community/queryUserCollection2", CollectApi::articleCollectList);
        Routes.post("community/deleteArticle", CollectApi::deleteArticle);
    }

    /** My collected goods, newest first, 10 a page. */
    static void goodsCollectList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = Store.where("goodsCollects", "userId", me.get("id"));
        java.util.Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    /** type 0 collects the goods (copying it from the "goods" table when there), 1 removes it. */
    static void collection(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int goodsId = x.intParam("goodsId", 0);
        JSONObject mine = null;
        for (JSONObject row : Store.where("goodsCollects", "userId", me.get("id"))) {
            if (row.getIntValue("goodsId") == goodsId) {
                mine = row;
            }
        }
        if (x.intParam("type", 0) == 1) {
            if (mine == null) {
                x.fail("10032", "未收藏该商品");
                return;
            }
            Store.delete("goodsCollects", mine);
            x.ok(1);
            return;
        }
        if (mine == null) {
            JSONObject goods = Store.find("goods", "id", goodsId);
            if (goods == null) {
                x.fail("10033", "商品不存在");
                return;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("id"));
            row.put("goodsId", goodsId);
            row.put("goodsName", goods.get("goodsName"));
            row.put("goodsPrice", goods.get("goodsPrice"));
            row.put("goodsImage", goods.get("goodsImage"));
            row.put("goodsType", goods.get("goodsType"));
            row.put("storeCount", goods.get("storeCount"));
            row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            Store.insert("goodsCollects", row);
        }
        x.ok(1);
    }

    /** My collected articles (type 1) as data.records, paged by pageIndex/pageSize. */
    static void articleCollectList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new java.util.ArrayList<>();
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
