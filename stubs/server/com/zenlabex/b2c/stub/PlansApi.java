/* Stand-in for the backend's plan endpoints: scene recommendations and good projects (plans/queryGoodsPlans, queryGoodsPlansList, queryHomePagePlansList, queryPlansList, queryPlansTypeInfo, queryPlansNewHot, queryPlansByTypeId, queryPlansById, addPlansEnroll, addComments). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans (table "plans": planType 1 a scene recommendation, 2 a good project of a type in
 * "plansTypes"; homePage 1 on the home page, hot 1 a hot project; userId the contact), the goods
 * of each plan ("planGoods"), sign-ups ("planEnrolls") and messages ("planComments").
 */
public final class PlansApi {

    private PlansApi() {
    }

    static void register() {
        Routes.get("plans/queryGoodsPlans", x -> x.ok(plans("planType", 1, null, null)));
        Routes.get("plans/queryGoodsPlansList", x -> x.ok(x.page(plans("planType", 1, null, null), 10)));
        Routes.get("plans/queryHomePagePlansList", x -> x.ok(x.page(plans("planType", 1, "homePage", 1), 10)));
        Routes.get("plans/queryPlansList", x -> x.ok(x.page(plans("planType", 2, null, null), 10)));
        Routes.get("plans/queryPlansNewHot", x -> x.ok(plans("planType", 2, "hot", 1)));
        Routes.get("plans/queryPlansByTypeId", x -> x.ok(x.page(plans("planType", 2, "typeId", x.param("typeId")), 10)));
        Routes.get("plans/queryPlansTypeInfo", PlansApi::types);
        Routes.get("plans/queryPlansById", PlansApi::detail);
        Routes.post("plans/addPlansEnroll", PlansApi::enroll);
        Routes.post("plans/addComments", PlansApi::comment);
    }

    /** The plans (TreasureBean / SceneRecommendBean fields) matching one or two columns, newest first. */
    private static List<JSONObject> plans(String column, Object value, String column2, Object value2) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject plan : Store.where("plans", column, value)) {
            if (plan.getIntValue("deleted") == 0 && (column2 == null || Store.same(plan.get(column2), value2))) {
                JSONObject item = new JSONObject(true);
                item.put("id", plan.get("id"));
                item.put("title", plan.get("title"));
                item.put("image", plan.get("image"));
                item.put("descriptions", plan.get("descriptions"));
                list.add(0, item);
            }
        }
        return list;
    }

    static void types(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject type : Store.rows("plansTypes")) {
            if (type.getIntValue("deleted") == 0) {
                list.add(type);
            }
        }
        list.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
        x.ok(list);
    }

    /** The plan with its contact, its goods and whether the caller signed up (TreasureDetailBean). */
    static void detail(Exchange x) {
        JSONObject plan = Store.find("plans", "id", x.param("planId"));
        if (plan == null || plan.getIntValue("deleted") == 1) {
            x.fail("20020", "方案不存在");
            return;
        }
        JSONObject me = GoodsApi.caller(x);
        JSONObject data = new JSONObject(true);
        data.putAll(plan);
        JSONObject owner = Store.find("users", "id", plan.get("userId"));
        if (owner != null) {
            data.put("nickname", owner.get("nickname"));
            data.put("mphone", owner.get("mphone"));
            data.put("avator", owner.get("avator"));
        }
        data.put("isEnroll", me != null && enrolled(me, plan) != null);
        JSONArray goodsList = new JSONArray();
        for (JSONObject row : Store.where("planGoods", "planId", plan.get("id"))) {
            JSONObject goods = Store.find("goods", "id", row.get("goodsId"));
            if (goods != null) {
                goodsList.add(GoodsApi.view(goods, me));
            }
        }
        data.put("goodsList", goodsList);
        x.ok(data);
    }

    static void enroll(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject plan = Store.find("plans", "id", x.param("planId"));
        if (plan == null || plan.getIntValue("deleted") == 1) {
            x.fail("20020", "方案不存在");
            return;
        }
        if (enrolled(me, plan) != null) {
            x.fail("20021", "您已报名");
            return;
        }
        String phone = x.param("contactsPhone");
        if (phone == null || phone.isEmpty()) {
            x.fail("10010", "请填写联系电话");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("planId", plan.get("id"));
        row.put("userId", me.get("id"));
        row.put("contactsName", x.param("contactsName"));
        row.put("contactsPhone", phone);
        row.put("createTime", GoodsApi.now());
        Store.insert("planEnrolls", row);
        x.ok();
    }

    /** A message on the plan, or a reply (parentId) to one of its messages. */
    static void comment(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject plan = Store.find("plans", "id", x.param("planId"));
        String content = x.param("content", "").trim();
        if (plan == null) {
            x.fail("20020", "方案不存在");
            return;
        }
        if (content.isEmpty()) {
            x.fail("10010", "留言内容不能为空");
            return;
        }
        String parentId = x.param("parentId");
        JSONObject parent = parentId == null ? null : Store.find("planComments", "id", parentId);
        if (parentId != null && (parent == null || !Store.same(parent.get("planId"), plan.get("id")))) {
            x.fail("20020", "留言不存在");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("planId", plan.get("id"));
        row.put("userId", me.get("id"));
        row.put("content", content);
        row.put("parentId", parent == null ? null : parent.get("id"));
        row.put("createTime", GoodsApi.now());
        Store.insert("planComments", row);
        x.ok();
    }

    private static JSONObject enrolled(JSONObject me, JSONObject plan) {
        for (JSONObject row : Store.where("planEnrolls", "planId", plan.get("id"))) {
            if (Store.same(row.get("userId"), me.get("id"))) {
                return row;
            }
        }
        return null;
    }
}
