/* Stand-in for the backend's repair-order endpoints (hall, grabbing, bidding, workbench lists, order detail and scheduling). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repair orders (table "repairOrders": open in the hall while orderStatus is 7 and no sellerUserId;
 * grabbing makes them status 8 of the grabbing partner), bids ("orderBids"), type settings shown above
 * the hall list ("repairTypeSettings"), hang-up and not-sure reasons. The notices per type and step
 * ("typeNotices"), the customer's phone and the order's group chat are answered by SiteWorkApi.
 * Grabbing and bidding need a certified partner (userType 2 with serverStatus 1, or userType 5); grabbing
 * an order also needs a pass in the exam of the college course of its repair type (CommunityApi).
 */
public final class RepairApi {

    private static final String ORDERS = "repairOrders";

    private RepairApi() {
    }

    static void register() {
        Routes.get("repair/queryRepairOrderListByDistrictAndType2", RepairApi::hallList);
        Routes.get("repair/queryTop3Server", RepairApi::top3);
        Routes.get("v3/queryDistrictRepairOrder", RepairApi::cityAndNational);
        Routes.get("v3/queryDistrictRepairOrderPage", x -> regionList(x, x.intParam("queryType", 2)));
        Routes.get("v3/queryDistrictRepairOrderPageByRegionCode2", x -> regionList(x, x.intParam("codeType", 0)));
        Routes.get("v3/getDistrict", RepairApi::districts);
        Routes.get("v3/queryTypeLevel2", x -> x.ok(types(3, 2)));
        Routes.get("v3/queryShowPosition", RepairApi::showPosition);
        Routes.get("v3/closeShowPosition", RepairApi::closePosition);
        Routes.get("v3/queryTypePassByOrderId", RepairApi::typePass);
        Routes.get("v3/checkGoods", RepairApi::checkGoods);
        Routes.get("v3/updateOrderStatusByOrderId3", RepairApi::grab);
        Routes.get("v3/addOrderBidding", RepairApi::addBid);
        Routes.get("v3/queryOrderBiddingList", RepairApi::orderBids);
        Routes.get("v3/queryBiddingListNum", RepairApi::myBidCounts);
        Routes.get("v3/queryBiddingList", RepairApi::myBids);
        Routes.get("repair/queryRepairOrderInfoList2", RepairApi::myOrders);
        Routes.get("v3/order/queryHangUpOrder", RepairApi::hungUpOrders);
        Routes.post("v3/setServerSetTime2", RepairApi::setVisitTime);
        Routes.post("v3/setServerSetTimeMemo", RepairApi::setVisitMemo);
        Routes.get("v3/notSureOrderReason", x -> x.ok(Store.rows("notSureReasons")));
        Routes.get("v3/order/queryHangUpReasonList", x -> x.ok(Store.rows("hangUpReasons")));
        Routes.post("v3/order/addHangUpReason", RepairApi::hangUp);
        Routes.get("v3/order/cancelHangUp", RepairApi::cancelHangUp);
        Routes.post("v3/cancelRepairOrder", RepairApi::cancel);
        Routes.get("v3/cancelOrderByService", RepairApi::cancel);
        Routes.post("v3/returnOrder2TeamLeader", RepairApi::returnToLeader);
        Routes.get("v3/refusalOfQuotation", RepairApi::rejectSpareQuote);
    }

    // ------------------------------ hall and grabbing ------------------------------

    /** Open orders of the city/province/district code and type (0: all), newest first (sortType 2: oldest). */
    static void hallList(Exchange x) {
        if (x.user() == null) {
            return;
        }
        String code = x.param("code", "");
        int typeId = x.intParam("typeId", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : Store.rows(ORDERS)) {
            boolean inPlace = code.isEmpty() || "null".equals(code) || "0".equals(code)
                    || code.equals(o.getString("provinceCode")) || code.equals(o.getString("cityCode"))
                    || code.equals(o.getString("regionCode"));
            if (open(o) && inPlace && (typeId == 0 || sameBranch(o.getIntValue("typeId"), typeId))) {
                found.add(o);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing(o -> o.getString("createTime"));
        found.sort(x.intParam("sortType", 1) == 2 ? byTime : byTime.reversed());
        JSONObject data = new JSONObject(true);
        data.put("repairSetting", typeId == 0 ? new ArrayList<>() : Store.where("repairTypeSettings", "typeId", typeId));
        data.put("repairList", x.page(found, 10));
        x.ok(data);
    }

    /** Whether the order's type is the type asked for, its parent or one of its children. */
    private static boolean sameBranch(int orderType, int typeId) {
        JSONObject asked = Store.find("goodsTypes", "id", typeId);
        JSONObject own = Store.find("goodsTypes", "id", orderType);
        return orderType == typeId || asked != null && asked.getIntValue("parentId") == orderType
                || own != null && own.getIntValue("parentId") == typeId;
    }

    /** The partners who took most orders in the last 7, 30 and 365 days, and the hall announcement. */
    static void top3(Exchange x) {
        if (x.user() == null) {
            return;
        }
        JSONObject data = new JSONObject(true);
        JSONObject notice = null;
        for (JSONObject n : Store.where("hallAnnouncements", "status", 1)) {
            notice = notice == null || n.getString("createTime").compareTo(notice.getString("createTime")) > 0 ? n : notice;
        }
        data.put("announcement", notice == null ? "" : notice.getString("content"));
        data.put("week", ranking(7, 3));
        data.put("month", ranking(30, 3));
        data.put("year", ranking(365, 10));
        x.ok(data);
    }

    /** Partners by the number of orders they took (grabTime) in the last days, most first. */
    private static List<JSONObject> ranking(int days, int size) {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -days);
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
        Map<Integer, Integer> counts = new HashMap<>();
        for (JSONObject o : Store.rows(ORDERS)) {
            String grabbed = o.getString("grabTime");
            if (o.getIntValue("sellerUserId") > 0 && grabbed != null && grabbed.compareTo(since) >= 0) {
                counts.merge(o.getIntValue("sellerUserId"), 1, Integer::sum);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        counts.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .limit(size)
                .forEach(e -> {
                    JSONObject user = Store.find("users", "id", e.getKey());
                    JSONObject row = new JSONObject(true);
                    row.put("id", e.getKey());
                    row.put("nickname", user == null ? null : user.getString("nickname"));
                    row.put("avator", user == null ? null : user.getString("avator"));
                    list.add(row);
                });
        return list;
    }

    /** The newest open orders (sizeType 1: five of each) of the caller's city and of the rest of the country. */
    static void cityAndNational(Exchange x) {
        if (x.user() == null) {
            return;
        }
        String city = x.param("currentCity", "");
        int size = x.intParam("sizeType", 1) == 1 ? 5 : Integer.MAX_VALUE;
        List<JSONObject> cityOrders = new ArrayList<>();
        List<JSONObject> national = new ArrayList<>();
        for (JSONObject o : newestFirst(openOrders())) {
            boolean inCity = !city.isEmpty() && o.getString("location").contains(city);
            List<JSONObject> into = inCity ? cityOrders : national;
            if (into.size() < size) {
                into.add(o);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("cityRepair", cityOrders);
        data.put("national", national);
        x.ok(data);
    }

    /** Open orders of a region: codeType 0 all, 1 province, 2 city, 3 district; sortType 1 newest first, 2 oldest. */
    static void regionList(Exchange x, int codeType) {
        if (x.user() == null) {
            return;
        }
        String[] columns = {null, "provinceCode", "cityCode", "regionCode"};
        String code = x.param("regionCode", "0");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : newestFirst(openOrders())) {
            if (codeType <= 0 || codeType >= columns.length || code.equals(o.getString(columns[codeType]))) {
                found.add(o);
            }
        }
        if (x.intParam("sortType", 1) == 2) {
            Collections.reverse(found);
        }
        x.ok(x.page(found, 10));
    }

    private static List<JSONObject> openOrders() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.rows(ORDERS)) {
            if (open(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> orders) {
        orders.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return orders;
    }

    /** Regions: type 0 the provinces, type 1 the children of parentCode. */
    static void districts(Exchange x) {
        String parent = x.intParam("type", 0) == 0 ? "0" : x.param("parentCode", "");
        x.ok(Store.where("districts", "parentCode", parent));
    }

    /** The types of a category (3: repair types) at a level, in their sort order. */
    private static List<JSONObject> types(int category, int level) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : Store.where("goodsTypes", "category", category)) {
            if (t.getIntValue("level") == level) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        return list;
    }

    /**
     * What the user has still to see (0) or has closed (1): the new-user gift (giftPosition, also
     * 1 once claimed), the certification bar of the home (homeHeadPosition, 1 for partners) and
     * the order agreement (agreementNew, 0 until confirmed). A logged-out caller sees none of them.
     */
    static void showPosition(Exchange x) {
        String token = x.token();
        JSONObject me = token == null || token.isEmpty() ? null : Store.find("users", "token", token);
        JSONObject data = new JSONObject(true);
        data.put("giftPosition", me == null ? 1 : me.getIntValue("giftPosition"));
        data.put("homeHeadPosition", me == null || partner(me) ? 1 : me.getIntValue("homeHeadPosition"));
        data.put("agreementNew", me == null ? 0 : me.getIntValue("agreementNew"));
        x.ok(data);
    }

    /** Closes a position for the user: 1 the gift, 2 the home bar, 4 the order agreement. */
    static void closePosition(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String[] names = {null, "giftPosition", "homeHeadPosition", null, "agreementNew"};
        int type = x.intParam("positionType", 0);
        if (type <= 0 || type >= names.length || names[type] == null) {
            x.fail("10034", "未知的位置");
            return;
        }
        me.put(names[type], 1);
        x.ok();
    }

    /** null when the user passed the course of the order's type; else the course to study. */
    static void typePass(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : order(x);
        if (order == null) {
            return;
        }
        x.ok(passed(me, order) ? null : course(order));
    }

    /** How many orders of the goods are still open (1 or 0). */
    static void checkGoods(Exchange x) {
        if (x.user() == null) {
            return;
        }
        JSONObject order = Store.find(ORDERS, "goodsId", x.param("goodsId"));
        x.ok(order != null && open(order) ? 1 : 0);
    }

    /** Grab: 1 when the order became the caller's, 0 when it was taken already. */
    static void grab(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : order(x);
        if (order == null) {
            return;
        }
        if (!partner(me)) {
            x.fail("10021", "只有认证合作商可以抢单，请先进行资质认证");
            return;
        }
        if (!passed(me, order)) {
            x.fail("10023", "您当前还没有该维修类目的接单权限");
            return;
        }
        if (!open(order)) {
            x.ok(0);
            return;
        }
        order.put("orderStatus", 8);
        order.put("sellerUserId", me.getIntValue("id"));
        order.put("grabTime", now());
        x.ok(1);
    }

    // ------------------------------ bidding ------------------------------

    static void addBid(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : order(x);
        if (order == null) {
            return;
        }
        int amount = x.intParam("paymentAmount", 0);
        if (!partner(me)) {
            x.fail("10021", "只有认证合作商可以报价，请先进行资质认证");
        } else if (order.getIntValue("isBidding") != 1 || !open(order)) {
            x.fail("10024", "该订单已结束竞价");
        } else if (amount <= 0) {
            x.fail("10025", "请输入报价金额");
        } else if (myBid(me, order) != null) {
            x.fail("10026", "您已对该订单报过价");
        } else {
            JSONObject bid = new JSONObject(true);
            bid.put("orderId", order.getIntValue("id"));
            bid.put("userId", me.getIntValue("id"));
            bid.put("nickName", me.getString("nickname"));
            bid.put("bond", me.getFloatValue("bond"));
            bid.put("paymentAmount", amount);
            bid.put("leaveWord", x.param("leaveWord", ""));
            bid.put("createTime", now());
            Store.insert("orderBids", bid);
            x.ok();
        }
    }

    /** The bids on an order, newest first. */
    static void orderBids(Exchange x) {
        if (x.user() == null) {
            return;
        }
        List<JSONObject> bids = Store.where("orderBids", "orderId", x.param("orderId"));
        bids.sort(Comparator.comparing((JSONObject b) -> b.getString("createTime")).reversed());
        x.ok(x.page(bids, 10));
    }

    static void myBidCounts(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int[] counts = new int[4];
        for (JSONObject bid : Store.where("orderBids", "userId", me.get("id"))) {
            counts[biddingType(me, Store.find(ORDERS, "id", bid.get("orderId")))]++;
        }
        JSONObject data = new JSONObject(true);
        data.put("queryBidding1", counts[1]);
        data.put("queryBidding2", counts[2]);
        data.put("queryBidding3", counts[3]);
        x.ok(data);
    }

    /** My bids of the type: 1 bidding, 2 won (the order became mine), 3 lost. */
    static void myBids(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int type = x.intParam("type", 1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject bid : Store.where("orderBids", "userId", me.get("id"))) {
            JSONObject order = Store.find(ORDERS, "id", bid.get("orderId"));
            if (biddingType(me, order) != type) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("orderId", order.getIntValue("id"));
            row.put("image", order.getString("icon"));
            row.put("orderSn", order.getString("orderSn"));
            row.put("repairAddress", order.getString("repairAddress"));
            row.put("goodsTypeName", order.getString("typeName"));
            row.put("serviceType", order.getIntValue("serviceType"));
            row.put("biddingType", type);
            row.put("biddingNum", Store.where("orderBids", "orderId", order.get("id")).size());
            row.put("mineBidding", bid.getIntValue("paymentAmount"));
            row.put("intervalTime", 0);
            list.add(row);
        }
        x.ok(x.page(list, 10));
    }

    // ------------------------------ workbench ------------------------------

    /** The statuses of each workbench tab (the app sends the tab index as orderStatus). */
    private static final int[][] TABS = {{}, {8}, {2, 3}, {16}, {17}, {1, 5}};

    /** My orders (a team member's when teamUserId is set) of the tab, matching the keyword and the visit day (dateTemp, 0: any), newest first. */
    static void myOrders(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int teamUserId = x.intParam("teamUserId", 0);
        int tab = x.intParam("orderStatus", 0);
        int[] statuses = tab >= 0 && tab < TABS.length ? TABS[tab] : TABS[0];
        String keyword = x.param("keyword", "");
        long dateTemp = Long.parseLong(x.param("dateTemp", "0"));
        String day = dateTemp > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateTemp)) : "";
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.where(ORDERS, "sellerUserId", teamUserId > 0 ? teamUserId : me.get("id"))) {
            boolean inTab = statuses.length == 0;
            for (int s : statuses) {
                inTab |= o.getIntValue("orderStatus") == s;
            }
            boolean onDay = day.isEmpty() || day.equals(visitDay(o));
            boolean matches = onDay && (keyword.isEmpty() || o.getString("orderSn").contains(keyword)
                    || String.valueOf(o.getString("customerName")).contains(keyword)
                    || String.valueOf(o.getString("customerPhone")).contains(keyword));
            if (inTab && matches) {
                list.add(view(o));
            }
        }
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        x.ok(x.page(list, 10));
    }

    /** The day of the visit: serverSetTime once set, else the customer's appointment. */
    private static String visitDay(JSONObject o) {
        String time = o.getString("serverSetTime") != null ? o.getString("serverSetTime") : o.getString("appointment");
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    static void hungUpOrders(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : Store.where(ORDERS, "sellerUserId", me.get("id"))) {
            if (o.getIntValue("hangUpStatus") == 1) {
                list.add(view(o));
            }
        }
        x.ok(x.page(list, 10));
    }

    // ------------------------------ order detail and scheduling ------------------------------

    /** The order, for the user who holds it or while it is open in the hall (reached through OrderCentreApi's v3/selectGoodsOrderBaseInfo). */
    static void orderDetail(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : order(x);
        if (order != null && visible(me, order)) {
            x.ok(view(order));
        }
    }

    static void setVisitTime(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        String time = x.param("serverSetTime", "");
        if (time.isEmpty()) {
            x.fail("10027", "请选择上门时间");
            return;
        }
        order.put("serverSetTime", time);
        order.put("serverSetTimeRemarks", x.param("serverSetTimeRemarks", ""));
        x.ok();
    }

    /** A not-sure reason and voice reminder for the visit. */
    static void setVisitMemo(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        JSONObject reason = Store.find("notSureReasons", "id", x.param("reasonId"));
        if (reason == null) {
            x.fail("10028", "请选择原因");
            return;
        }
        order.put("notSureReason", reason.getString("typeName"));
        order.put("voiceReminderTime", x.param("voiceReminderTime"));
        order.put("voiceReminder", x.param("voiceReminder", ""));
        x.ok();
    }

    static void hangUp(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        JSONObject reason = Store.find("hangUpReasons", "id", x.param("hangUpId"));
        if (reason == null) {
            x.fail("10028", "请选择挂起原因");
            return;
        }
        order.put("hangUpStatus", 1);
        order.put("hangUpName", reason.getString("typeName"));
        order.put("hangUpTime", x.param("hangUpTime"));
        order.put("hangUpMark", x.param("hangUpMark", ""));
        x.ok(withOrder(order));
    }

    static void cancelHangUp(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        order.put("hangUpStatus", 0);
        order.put("hangUpTime", null);
        order.put("hangUpName", null);
        order.put("hangUpMark", "");
        x.ok(withOrder(order));
    }

    /** The partner gives the order back: it is open in the hall again. */
    static void cancel(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        if (order.getIntValue("orderStatus") != 8) {
            x.fail("10029", "订单已开始服务，不能取消");
            return;
        }
        order.put("orderStatus", 7);
        order.put("sellerUserId", 0);
        order.put("serverSetTime", null);
        x.ok(1);
    }

    static void returnToLeader(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        int leader = order.getIntValue("groupLeaderUserId");
        if (leader == 0 || Store.same(leader, order.get("sellerUserId"))) {
            x.fail("10030", "该订单不是团队长派发的订单");
            return;
        }
        order.put("sellerUserId", leader);
        x.ok();
    }

    static void rejectSpareQuote(Exchange x) {
        JSONObject order = mine(x);
        if (order == null) {
            return;
        }
        if (order.getString("sparePartOrderSn") == null) {
            x.fail("10031", "该订单没有备件报价");
            return;
        }
        order.put("sparePartOrderStatus", 3);
        order.put("showSparePartAskButton", false);
        x.ok();
    }

    // ------------------------------------------------------------------------

    /** The order of orderId, else of goodsId; answers an error and returns null when there is none. */
    private static JSONObject order(Exchange x) {
        JSONObject order = x.intParam("orderId", 0) > 0 ? Store.find(ORDERS, "id", x.param("orderId"))
                : Store.find(ORDERS, "goodsId", x.param("goodsId"));
        if (order == null) {
            x.fail("10032", "订单不存在");
        }
        return order;
    }

    /** The caller's order of orderId (or goodsId); answers an error and returns null otherwise. */
    private static JSONObject mine(Exchange x) {
        JSONObject me = x.user();
        JSONObject order = me == null ? null : order(x);
        if (order != null && !Store.same(order.get("sellerUserId"), me.get("id"))) {
            x.fail("10033", "这不是您的订单");
            return null;
        }
        return order;
    }

    static boolean visible(JSONObject me, JSONObject order) {
        return open(order) || Store.same(order.get("sellerUserId"), me.get("id"))
                || Store.same(order.get("groupLeaderUserId"), me.get("id"));
    }

    private static boolean open(JSONObject order) {
        return order.getIntValue("orderStatus") == 7 && order.getIntValue("sellerUserId") == 0;
    }

    static boolean partner(JSONObject user) {
        int type = user.getIntValue("userType");
        return type == 2 && user.getIntValue("serverStatus") == 1 || type == 5;
    }

    /** Whether the user passed the exam of the course of the order's repair type (a type without one is open to all). */
    private static boolean passed(JSONObject me, JSONObject order) {
        JSONObject course = course(order);
        return course == null || CommunityApi.passed(me, course.getIntValue("examId"));
    }

    /** The college course with an exam that teaches the order's repair type, or null. */
    private static JSONObject course(JSONObject order) {
        for (JSONObject subject : Store.where("collegeSubjects", "typeId", order.get("typeId"))) {
            if (subject.getIntValue("examId") > 0) {
                return subject;
            }
        }
        return null;
    }

    private static JSONObject myBid(JSONObject me, JSONObject order) {
        for (JSONObject bid : Store.where("orderBids", "orderId", order.get("id"))) {
            if (Store.same(bid.get("userId"), me.get("id"))) {
                return bid;
            }
        }
        return null;
    }

    private static int biddingType(JSONObject me, JSONObject order) {
        if (open(order)) {
            return 1;
        }
        return Store.same(order.get("sellerUserId"), me.get("id")) ? 2 : 3;
    }

    /**
     * The order as the order screens read it: its goods, a repair order (goodsType 4) that can be
     * cancelled (cancelStatus 1) until the partner sets out, whether a team leader handed it on,
     * and until when a team leader who took it may hand it on: the 2 h he has to book the visit
     * in (WorkbenchApi.bookBy). The write-off code sent to the customer stays on the server.
     */
    static JSONObject view(JSONObject order) {
        JSONObject view = new JSONObject(true);
        view.putAll(order);
        view.remove("writeOffCode");
        JSONObject seller = Store.find("users", "id", order.get("sellerUserId"));
        if (order.getIntValue("orderStatus") == 8 && seller != null && seller.getIntValue("teamStatus") == 1) {
            view.put("limitChangedOrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(WorkbenchApi.bookBy(order))));
        }
        JSONObject goods = new JSONObject(true);
        goods.put("id", order.getIntValue("goodsId"));
        goods.put("typeId", order.getIntValue("typeId"));
        goods.put("image", order.getString("icon"));
        goods.put("goodsTypeName", order.getString("typeName"));
        goods.put("location", order.getString("location"));
        view.put("goods", goods);
        view.put("goodsType", 4);
        view.put("cancelStatus", 1);
        view.put("setOut", order.getIntValue("setOut"));
        view.put("showCancel", order.getIntValue("orderStatus") == 8 && order.getIntValue("setOut") == 0 ? 1 : 0);
        int leader = order.getIntValue("groupLeaderUserId");
        view.put("sellerUserChanged", leader > 0 && !Store.same(leader, order.get("sellerUserId")) ? 1 : 0);
        return view;
    }

    private static JSONObject withOrder(JSONObject order) {
        JSONObject data = new JSONObject(true);
        data.put("tosGoodsOrder", view(order));
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
