/* Stand-in for the backend's partner-team endpoints (api/user/{id}/v3/createServerTeam, addTosTeamUserApply, queryServerTeamInfo, queryTeamUserList, queryTeamUserOrderInfo, removeTeamUser, apply/*, queryTeamUserListByOrderId, changeGoodsOrderSellerUser). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Teams ("teams": teamName, teamCode, leaderUserId) and their people ("teamUsers": teamId, userId,
 * applyStatus 0 asked to join, 1 member, 2 refused). A user's "teamStatus" follows: 0 none,
 * 1 leader, 2 member, 3 waiting for the leader. Team orders are rows of "repairOrders" held by
 * "sellerUserId" (orderStatus 8 taken, 2/3 repairing, 16 awaiting acceptance, 17 awaiting
 * settlement, 1/5 done; the partner earns serverSumPrice); a leader may move one to a member, and
 * is then its "groupLeaderUserId".
 */
public final class TeamApi {

    /** The order groups of queryTeamUserOrderInfo, as the app names them, and their states. */
    private static final Object[][] ORDER_GROUPS = {
            {"已接单", new int[] {8}},
            {"维修中", new int[] {2, 3}},
            {"待平台验收", new int[] {16}},
            {"待平台结算", new int[] {17}},
            {"已完成", new int[] {1, 5}},
    };

    /** States of an order still being handled (counted as nowOrderCount). */
    private static final int[] OPEN_STATES = {8, 2, 3, 16};

    private static final Random RANDOM = new Random();

    private TeamApi() {
    }

    static void register() {
        Routes.post("v3/createServerTeam", TeamApi::create);
        Routes.post("v3/addTosTeamUserApply", TeamApi::apply);
        Routes.get("v3/queryServerTeamInfo", TeamApi::info);
        Routes.get("v3/queryTeamUserList", TeamApi::members);
        Routes.get("v3/queryTeamUserOrderInfo", TeamApi::memberOrders);
        Routes.post("v3/removeTeamUser", TeamApi::remove);
        Routes.get("v3/apply/queryTosTeamUserApplyList", TeamApi::applications);
        Routes.post("v3/apply/agreeAddTeam", TeamApi::agree);
        Routes.get("v3/queryTeamUserListByOrderId", TeamApi::transferTargets);
        Routes.post("v3/changeGoodsOrderSellerUser", TeamApi::transfer);
    }

    static void create(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String name = x.param("teamName", "").trim();
        if (me.getIntValue("teamStatus") != 0) {
            x.fail("10030", "您已在团队中或正在申请加入团队");
            return;
        }
        if (name.isEmpty()) {
            x.fail("10031", "请输入团队名称");
            return;
        }
        if (Store.find("teams", "teamName", name) != null) {
            x.fail("10032", "团队名称已存在");
            return;
        }
        JSONObject team = new JSONObject(true);
        team.put("teamName", name);
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1000000));
        } while (Store.find("teams", "teamCode", code) != null);
        team.put("teamCode", code);
        team.put("leaderUserId", me.get("id"));
        team.put("createTime", now());
        Store.insert("teams", team);
        Store.insert("teamUsers", teamUser(team, me, 1));
        me.put("teamStatus", 1);
        x.ok();
    }

    static void apply(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (me.getIntValue("teamStatus") != 0) {
            x.fail("10030", "您已在团队中或正在申请加入团队");
            return;
        }
        JSONObject team = Store.find("teams", "teamCode", x.param("teamCode", "").trim());
        if (team == null) {
            x.fail("10033", "邀请码不存在");
            return;
        }
        JSONObject old = row(team, me.getIntValue("id"));
        if (old != null) {
            Store.delete("teamUsers", old);
        }
        Store.insert("teamUsers", teamUser(team, me, 0));
        me.put("teamStatus", 3);
        x.ok();
    }

    static void info(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : teamOf(x, me);
        if (team == null) {
            return;
        }
        JSONObject info = new JSONObject(true);
        info.put("teamId", team.get("id"));
        info.put("teamName", team.getString("teamName"));
        info.put("teamCode", team.getString("teamCode"));
        info.put("teamUserCount", people(team, 1).size());
        x.ok(info);
    }

    static void members(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : teamOf(x, me);
        if (team == null) {
            return;
        }
        x.ok(x.page(beans(team, people(team, 1)), 10));
    }

    /** A member's order counts and amounts by group, headed by "全部订单". */
    static void memberOrders(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : teamOf(x, me);
        if (team == null) {
            return;
        }
        int userId = x.intParam("teamUserId", 0);
        JSONObject member = row(team, userId);
        boolean leader = Store.same(team.get("leaderUserId"), me.get("id"));
        if (member == null || member.getIntValue("applyStatus") != 1 || (!leader && userId != me.getIntValue("id"))) {
            x.fail("10034", "该用户不是您的团员");
            return;
        }
        List<JSONObject> orders = Store.where("repairOrders", "sellerUserId", userId);
        List<JSONObject> groups = new ArrayList<>();
        groups.add(group("全部订单", orders));
        for (Object[] g : ORDER_GROUPS) {
            List<JSONObject> in = new ArrayList<>();
            for (JSONObject order : orders) {
                if (has((int[]) g[1], order.getIntValue("orderStatus"))) {
                    in.add(order);
                }
            }
            groups.add(group((String) g[0], in));
        }
        x.ok(groups);
    }

    static void remove(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : leaderTeam(x, me);
        if (team == null) {
            return;
        }
        int userId = x.intParam("teamUserId", 0);
        JSONObject member = row(team, userId);
        if (member == null || member.getIntValue("applyStatus") != 1 || userId == me.getIntValue("id")) {
            x.fail("10034", "该用户不是您的团员");
            return;
        }
        Store.delete("teamUsers", member);
        Store.find("users", "id", userId).put("teamStatus", 0);
        x.ok();
    }

    /**
     * The requests to join the leader's team: {count of those waiting, list of all, the waiting
     * first, each with its applyStatus}.
     */
    static void applications(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : leaderTeam(x, me);
        if (team == null) {
            return;
        }
        List<JSONObject> waiting = people(team, 0);
        List<JSONObject> all = new ArrayList<>(waiting);
        for (int status = 1; status <= 2; status++) {
            for (JSONObject row : people(team, status)) {
                if (!Store.same(row.get("userId"), team.get("leaderUserId"))) {
                    all.add(row);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", waiting.size());
        data.put("list", x.page(beans(team, all), 10));
        x.ok(data);
    }

    /** agree 1 takes the applicant into the team, 2 refuses. */
    static void agree(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : leaderTeam(x, me);
        if (team == null) {
            return;
        }
        int userId = x.intParam("teamUserId", 0);
        int agree = x.intParam("agree", 0);
        JSONObject request = row(team, userId);
        if (request == null || request.getIntValue("applyStatus") != 0) {
            x.fail("10035", "该申请不存在或已处理");
            return;
        }
        if (agree != 1 && agree != 2) {
            x.fail("10036", "参数错误");
            return;
        }
        request.put("applyStatus", agree);
        request.put("updateTime", now());
        Store.find("users", "id", userId).put("teamStatus", agree == 1 ? 2 : 0);
        x.ok();
    }

    /** The members an order of the team can move to: all but the one holding it. */
    static void transferTargets(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : leaderTeam(x, me);
        JSONObject order = team == null ? null : teamOrder(x, team);
        if (order == null) {
            return;
        }
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject person : people(team, 1)) {
            if (!Store.same(person.get("userId"), order.get("sellerUserId"))) {
                others.add(person);
            }
        }
        x.ok(x.page(beans(team, others), 10));
    }

    static void transfer(Exchange x) {
        JSONObject me = x.user();
        JSONObject team = me == null ? null : leaderTeam(x, me);
        JSONObject order = team == null ? null : teamOrder(x, team);
        if (order == null) {
            return;
        }
        int userId = x.intParam("teamUserId", 0);
        JSONObject member = row(team, userId);
        if (member == null || member.getIntValue("applyStatus") != 1) {
            x.fail("10034", "该用户不是您的团员");
            return;
        }
        if (Store.same(order.get("sellerUserId"), userId)) {
            x.fail("10038", "该订单已由此团员处理");
            return;
        }
        order.put("sellerUserId", userId);
        order.put("groupLeaderUserId", me.get("id"));
        order.put("updateTime", now());
        x.ok();
    }

    // ------------------------------------------------------------------------

    /** The team the user leads or belongs to; fails when none. */
    private static JSONObject teamOf(Exchange x, JSONObject me) {
        for (JSONObject row : Store.where("teamUsers", "userId", me.get("id"))) {
            if (row.getIntValue("applyStatus") == 1) {
                return Store.find("teams", "id", row.get("teamId"));
            }
        }
        x.fail("10037", "您还没有加入团队");
        return null;
    }

    /** The team the user leads; fails when none. */
    private static JSONObject leaderTeam(Exchange x, JSONObject me) {
        JSONObject team = Store.find("teams", "leaderUserId", me.get("id"));
        if (team == null) {
            x.fail("10039", "您不是团长");
        }
        return team;
    }

    /** The order of orderId when one of the team holds it; fails otherwise. */
    private static JSONObject teamOrder(Exchange x, JSONObject team) {
        JSONObject order = Store.find("repairOrders", "id", x.param("orderId"));
        JSONObject holder = order == null ? null : row(team, order.getIntValue("sellerUserId"));
        if (holder == null || holder.getIntValue("applyStatus") != 1) {
            x.fail("10040", "订单不存在或不属于您的团队");
            return null;
        }
        return order;
    }

    private static JSONObject row(JSONObject team, int userId) {
        for (JSONObject row : Store.where("teamUsers", "teamId", team.get("id"))) {
            if (row.getIntValue("userId") == userId) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> people(JSONObject team, int applyStatus) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : Store.where("teamUsers", "teamId", team.get("id"))) {
            if (row.getIntValue("applyStatus") == applyStatus) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject teamUser(JSONObject team, JSONObject user, int applyStatus) {
        JSONObject row = new JSONObject(true);
        row.put("teamId", team.get("id"));
        row.put("userId", user.get("id"));
        row.put("applyStatus", applyStatus);
        row.put("createTime", now());
        return row;
    }

    /** The rows as MyTeamBean reads them. */
    private static List<JSONObject> beans(JSONObject team, List<JSONObject> rows) {
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject user = Store.find("users", "id", row.get("userId"));
            int open = 0;
            for (JSONObject order : Store.where("repairOrders", "sellerUserId", row.get("userId"))) {
                if (has(OPEN_STATES, order.getIntValue("orderStatus"))) {
                    open++;
                }
            }
            JSONObject bean = new JSONObject(true);
            bean.put("teamId", team.get("id"));
            bean.put("userId", row.get("userId"));
            bean.put("leaderUserId", team.get("leaderUserId"));
            bean.put("avator", user.getString("avator"));
            bean.put("nickname", user.getString("nickname"));
            bean.put("phone", user.getString("mphone"));
            bean.put("provinceName", user.getString("provinceName"));
            bean.put("cityName", user.getString("cityName"));
            bean.put("areaName", user.getString("areaName"));
            bean.put("nowOrderCount", open);
            bean.put("createTime", row.getString("createTime"));
            bean.put("applyStatus", row.get("applyStatus"));
            beans.add(bean);
        }
        return beans;
    }

    private static JSONObject group(String status, List<JSONObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            amount = amount.add(order.getBigDecimal("serverSumPrice") == null ? BigDecimal.ZERO : order.getBigDecimal("serverSumPrice"));
        }
        JSONObject group = new JSONObject(true);
        group.put("status", status);
        group.put("orderCount", orders.size());
        group.put("paymentAmountAll", amount);
        return group;
    }

    private static boolean has(int[] states, int state) {
        return Arrays.stream(states).anyMatch(s -> s == state);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
