/* Stand-in for the backend's message endpoints (v3/getMessageCountNew, listAllSysNotifyMessage, listAllActiveMessage, getCommunityReceivedMessage, getCommunitySenderMessage, getCommunityLike, getMessageReadStatus (also for guests), listAllSysMessage, goodsOrderMessage2, setGoodsMessage, setMaintenanceMessage). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's notices: system notices ("sysNotices": relateType/relateId name what a tap opens),
 * activity notices ("activeNotices"), comments and likes on forum posts ("mutualComments",
 * "mutualLikes": userId wrote or liked, toUserId received), platform messages for everyone
 * ("sysMessages") and order messages ("orderMessages": one row per order, id the order id,
 * goodsType "10" goods, "4" repair). Rows carry read 0/1; listing a page of a user's notices,
 * received comments or likes marks that page read, and the counts are of what is still unread.
 */
public final class MessageApi {

    private static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    static void register() {
        Routes.get("v3/getMessageCountNew", MessageApi::counts);
        Routes.get("v3/listAllSysNotifyMessage", x -> readPage(x, "sysNotices", "userId", MessageApi::notice));
        Routes.get("v3/listAllActiveMessage", x -> readPage(x, "activeNotices", "userId", MessageApi::active));
        Routes.get("v3/getCommunityReceivedMessage", x -> readPage(x, "mutualComments", "toUserId", r -> mutual(r, "userId")));
        Routes.get("v3/getCommunitySenderMessage", MessageApi::sentComments);
        Routes.get("v3/getCommunityLike", x -> readPage(x, "mutualLikes", "toUserId", r -> mutual(r, "userId")));
        Routes.get("v3/getMessageReadStatus", MessageApi::readStatus);
        Routes.get("v3/listAllSysMessage", MessageApi::sysMessages);
        Routes.get("v3/goodsOrderMessage2", MessageApi::orderMessages);
        Routes.get("v3/setGoodsMessage", x -> markOrdersRead(x, "10"));
        Routes.get("v3/setMaintenanceMessage", x -> markOrdersRead(x, "4"));
    }

    private interface View {
        JSONObject of(JSONObject row);
    }

    /** The rows of a table addressed to the user (by the column), newest first. */
    private static List<JSONObject> mine(String table, String column, JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.where(table, column, me.get("id"))) {
            rows.add(0, row);
        }
        return rows;
    }

    /** One page of the user's rows as the app reads them; the rows on it are now read. */
    private static void readPage(Exchange x, String table, String column, View view) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : x.page(mine(table, column, me), PAGE_SIZE)) {
            row.put("read", 1);
            list.add(view.of(row));
        }
        x.ok(list);
    }

    /** MessageBean: per kind the unread count, the newest title or text, and its time. */
    static void counts(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject data = new JSONObject(true);
        count(data, "systemNotifyMessage", mine("sysNotices", "userId", me), "title");
        count(data, "activeMessage", mine("activeNotices", "userId", me), "title");
        List<JSONObject> community = mine("mutualComments", "toUserId", me);
        community.addAll(mine("mutualLikes", "toUserId", me));
        community.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        count(data, "communityMessage", community, "content");
        x.ok(data);
    }

    private static void count(JSONObject data, String kind, List<JSONObject> newestFirst, String remark) {
        int unread = 0;
        for (JSONObject row : newestFirst) {
            if (row.getIntValue("read") == 0) {
                unread++;
            }
        }
        JSONObject newest = newestFirst.isEmpty() ? null : newestFirst.get(0);
        data.put(kind + "Count", unread);
        data.put(kind + "CountRemark", newest == null ? "" : newest.getString(remark));
        data.put(kind + "Time", newest == null ? "" : newest.getString("createTime"));
    }

    /** MessageSystemBean. */
    private static JSONObject notice(JSONObject row) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "title", "content", "createTime", "relateId", "relateType"}) {
            item.put(key, row.get(key));
        }
        return item;
    }

    /** MessageActiveBean, with the server's time to compare the activity's times with. */
    private static JSONObject active(JSONObject row) {
        JSONObject item = notice(row);
        item.put("images", row.get("images"));
        item.put("startTime", row.get("startTime"));
        item.put("endTime", row.get("endTime"));
        item.put("curTime", GoodsApi.now());
        return item;
    }

    /** MessageMutualBean: the row with the avatar and name of the user in the column. */
    private static JSONObject mutual(JSONObject row, String userColumn) {
        JSONObject item = new JSONObject(true);
        item.putAll(row);
        item.remove("read");
        JSONObject user = Store.find("users", "id", row.get(userColumn));
        item.put("avatar", user == null ? "" : user.get("avator"));
        item.put("companyName", user == null ? "" : user.get("nickname"));
        return item;
    }

    /** The comments the user wrote, with the name of the user each went to. */
    static void sentComments(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : x.page(mine("mutualComments", "userId", me), PAGE_SIZE)) {
            list.add(mutual(row, "toUserId"));
        }
        x.ok(list);
    }

    /** MessageReadState: "1" when no goods (repair) order message is unread, else "0". */
    static void readStatus(Exchange x) {
        JSONObject data = new JSONObject(true);
        String token = x.token();
        if (token == null || token.isEmpty() || AppApi.GUEST_TOKEN.equals(token)) {
            // a guest (no token or the base token) has nothing unread
            data.put("isReadMessageGoods", "1");
            data.put("isReadMessageMaintenance", "1");
            x.ok(data);
            return;
        }
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        data.put("id", me.get("id"));
        data.put("isReadMessageGoods", allRead(me, "10") ? "1" : "0");
        data.put("isReadMessageMaintenance", allRead(me, "4") ? "1" : "0");
        x.ok(data);
    }

    private static boolean allRead(JSONObject me, String goodsType) {
        for (JSONObject row : Store.where("orderMessages", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsType"), goodsType) && row.getIntValue("read") == 0) {
                return false;
            }
        }
        return true;
    }

    /** MessageInfo: the platform's messages, newest first. */
    static void sysMessages(Exchange x) {
        if (x.user() == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>(Store.rows("sysMessages"));
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        x.ok(x.page(rows, PAGE_SIZE));
    }

    /** MessageInfo: the user's orders of the goodsType as messages, latest change first. */
    static void orderMessages(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Store.where("orderMessages", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsType"), x.param("goodsType"))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("updateTime").compareTo(a.getString("updateTime")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : x.page(rows, PAGE_SIZE)) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"id", "goodsType", "orderSn", "orderStatus", "sellerUserId", "userId",
                    "expressName", "orderDetailUrl", "updateTime", "createTime"}) {
                item.put(key, row.get(key));
            }
            JSONObject goods = new JSONObject(true);
            goods.put("orderId", row.get("id"));
            goods.put("orderSn", row.get("orderSn"));
            goods.put("goodsName", row.get("goodsName"));
            goods.put("goodsTypeName", row.get("goodsTypeName"));
            goods.put("image", row.get("image"));
            item.put("orderGoods", goods);
            item.put("user", UserApi.view(me, false));
            list.add(item);
        }
        x.ok(list);
    }

    private static void markOrdersRead(Exchange x, String goodsType) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        for (JSONObject row : Store.where("orderMessages", "userId", me.get("id"))) {
            if (Store.same(row.get("goodsType"), goodsType)) {
                row.put("read", 1);
            }
        }
        x.ok("1");
    }
}
