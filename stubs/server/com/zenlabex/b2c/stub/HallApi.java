/* Stand-in for the backend's service-hall home endpoints (MajorFragment): banners, hall orders, figures, recommendations, new-user gift. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The sections of the service-hall home. Pictures come from "banners" by place ("home" carousel,
 * "boot" ad, "special"/"tryout" goods tiles, numbered positions); flash sales ("flashSales") set the
 * sale tile and its countdown; the new-user gift ("coinActivities" kind "rookie") puts a service coin
 * into "userCoins" once per user. Lists come from "plans" and "platformNotices" (the college courses,
 * news and forum boards are CommunityApi's); the hall orders and the figures from "repairOrders" and "users".
 * These lists are public: a logged-out caller gets them too.
 */
public final class HallApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private HallApi() {
    }

    static void register() {
        Routes.get("v3/banners5", x -> x.ok(banners("home")));
        Routes.get("v3/selectActiveBanner", x -> x.ok(first(banners("boot"))));
        Routes.get("v3/groundByPositionBannerList", HallApi::positionBanners);
        Routes.get("v3/queryThreeImage", HallApi::threeImage);
        Routes.get("v3/queryHomePageRepairOrder3", HallApi::hallOrders);
        Routes.get("v3/queryOrderAndUserInfo", HallApi::billData);
        Routes.get("v3/queryPartnerCount", HallApi::partnerCount);
        Routes.get("v3/queryHomePagePlans", HallApi::homePlans);
        Routes.get("v3/queryAppNoticeList", HallApi::notices);
        Routes.get("active/rookieCoinActive", HallApi::rookieCoin);
    }

    /** The banners of a place, in their sort order. */
    private static List<JSONObject> banners(String place) {
        List<JSONObject> list = Store.where("banners", "place", place);
        list.sort(Comparator.comparingInt(b -> b.getIntValue("sort")));
        return list;
    }

    private static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The three goods tiles: the flash-sale picture of the sale running now (with its end) or of the
     * next one (with its start), "" when there is none; the specials and local-life pictures.
     */
    static void threeImage(Exchange x) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        JSONObject running = null;
        JSONObject next = null;
        for (JSONObject sale : Store.rows("flashSales")) {
            if (sale.getString("start").compareTo(now) <= 0 && sale.getString("end").compareTo(now) > 0) {
                running = sale;
            } else if (sale.getString("start").compareTo(now) > 0
                    && (next == null || sale.getString("start").compareTo(next.getString("start")) < 0)) {
                next = sale;
            }
        }
        JSONObject shown = running != null ? running : next;
        JSONObject special = first(banners("special"));
        JSONObject tryout = first(banners("tryout"));
        JSONObject data = new JSONObject(true);
        data.put("buyLimit", shown == null ? "" : shown.getString("image"));
        data.put("specialGoods", special == null ? "" : special.getString("image"));
        data.put("tryoutGoods", tryout == null ? "" : tryout.getString("image"));
        data.put("current", now);
        data.put("start", running == null ? "" : running.getString("start"));
        data.put("end", running == null ? "" : running.getString("end"));
        data.put("nextStart", next == null ? "" : next.getString("start"));
        data.put("nextEnd", next == null ? "" : next.getString("end"));
        x.ok(data);
    }

    /** The newest repair orders of the hall: open ones to grab and ones just grabbed (status 8). */
    static void hallOrders(Exchange x) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : Store.rows("repairOrders")) {
            int status = o.getIntValue("orderStatus");
            if (status == 7 && o.getIntValue("sellerUserId") == 0 || status == 8) {
                orders.add(o);
            }
        }
        orders.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.subList(0, Math.min(5, orders.size()))) {
            JSONObject user = o.getJSONObject("user");
            JSONObject row = new JSONObject(true);
            row.put("id", o.getIntValue("id"));
            row.put("goodsId", o.getIntValue("goodsId"));
            row.put("serviceType", o.getIntValue("serviceType"));
            row.put("typeName", o.getString("typeName"));
            row.put("icon", o.getString("icon"));
            row.put("location", o.getString("location"));
            row.put("descriptions", o.getString("descriptions"));
            row.put("createTime", o.getString("createTime"));
            row.put("appointment", o.getString("appointment"));
            row.put("orderStatus", o.getIntValue("sellerUserId") == 0 ? 7 : 8);
            row.put("returnType", o.getIntValue("returnType"));
            // A bidding order has no fixed price to show.
            row.put("showPaymentAmount", o.getIntValue("isBidding") == 1 ? 0 : 1);
            row.put("paymentAmount", o.getBigDecimal("price"));
            row.put("nickName", user == null ? null : user.getString("nickname"));
            row.put("avator", user == null ? null : user.getString("avator"));
            list.add(row);
        }
        x.ok(list);
    }

    /** The images of a position of the app ("positionBanners", the list form of GoodsApi's groundByPositionBanner). */
    static void positionBanners(Exchange x) {
        List<JSONObject> list = Store.where("positionBanners", "position", x.param("position", ""));
        list.sort(Comparator.comparingInt(b -> b.getIntValue("sort")));
        x.ok(list);
    }

    /** The scene plans (PlansApi's "plans" of planType 1) marked for the home page. */
    static void homePlans(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject plan : Store.where("plans", "planType", 1)) {
            if (plan.getIntValue("homePage") == 1 && plan.getIntValue("deleted") == 0) {
                list.add(plan);
            }
        }
        x.ok(list);
    }

    /** Orders and users: all of them and those of today. */
    static void billData(Exchange x) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject data = new JSONObject(true);
        data.put("orderAll", Store.rows("repairOrders").size());
        data.put("orderCurrent", createdOn(Store.rows("repairOrders"), today));
        data.put("userAll", Store.rows("users").size());
        data.put("userCurrent", createdOn(Store.rows("users"), today));
        x.ok(data);
    }

    private static int createdOn(List<JSONObject> rows, String day) {
        int n = 0;
        for (JSONObject row : rows) {
            n += String.valueOf(row.getString("createTime")).startsWith(day) ? 1 : 0;
        }
        return n;
    }

    static void partnerCount(Exchange x) {
        int partners = 0;
        for (JSONObject user : Store.rows("users")) {
            partners += RepairApi.partner(user) ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("partnerAll", partners);
        x.ok(data);
    }

    /** The latest three platform notices. */
    static void notices(Exchange x) {
        List<JSONObject> list = new ArrayList<>(Store.rows("platformNotices"));
        list.sort(Comparator.comparing((JSONObject n) -> n.getString("updateTime")).reversed());
        x.ok(new ArrayList<>(list.subList(0, Math.min(3, list.size()))));
    }

    /** The new-user gift: the running rookie activity's service coin, once per user. */
    static void rookieCoin(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject active = null;
        for (JSONObject a : Store.where("coinActivities", "kind", "rookie")) {
            active = a.getIntValue("status") == 1 ? a : active;
        }
        if (active == null) {
            x.fail("10042", "活动已结束");
            return;
        }
        for (JSONObject coin : Store.where("userCoins", "userId", me.get("id"))) {
            if (Store.same(coin.get("activityId"), active.get("id"))) {
                x.fail("10043", "您已领取过新人礼包");
                return;
            }
        }
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, active.getIntValue("validDays"));
        JSONObject coin = new JSONObject(true);
        coin.put("userId", me.getIntValue("id"));
        coin.put("activityId", active.getIntValue("id"));
        coin.put("coinValue", active.getIntValue("coinValue"));
        coin.put("coinType", active.getIntValue("coinType"));
        coin.put("coinRange", active.getIntValue("coinRange"));
        coin.put("describes", active.getString("describes"));
        coin.put("needLimitValue", active.getIntValue("needLimitValue"));
        coin.put("limitValue", active.getIntValue("limitValue"));
        coin.put("status", 0);
        coin.put("updateTime", new SimpleDateFormat(TIME).format(new Date()));
        coin.put("deadline", new SimpleDateFormat(TIME).format(deadline.getTime()));
        Store.insert("userCoins", coin);
        me.put("coinCount", me.getIntValue("coinCount") + 1);
        me.put("giftPosition", 1);
        x.ok();
    }
}
