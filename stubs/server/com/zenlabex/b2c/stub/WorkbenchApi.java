/* Stand-in for the backend's repair workbench endpoints: counts, amounts, timeliness, banners, step, warning and late lists. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The partner's own repair orders ("repairOrders" with sellerUserId) by state: 8 taken (to book a
 * visit while serverSetTime is empty, then to depart), 2 signed in, 3 uploading receipts, 16 waiting
 * for the customer's check, 17 waiting for settlement, 1 and 5 done. Times kept on the order:
 * grabTime, serverSetTime (the visit), signInTime, verifyTime. A visit is late when the sign-in
 * comes after serverSetTime (or has not come and the time passed); a check is late when verifyTime
 * is more than 24 h after the sign-in (or missing after that). The complaints counted are the
 * partner's rows of "complaints" (SiteWorkApi's, by userId); banners of the workbench are "banners"
 * of place "repair" + hallType.
 */
public final class WorkbenchApi {

    private static final String ORDERS = "repairOrders";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 3600_000L;

    private WorkbenchApi() {
    }

    static void register() {
        Routes.get("repair/queryRepairOrderInfoCount", WorkbenchApi::counts);
        Routes.get("repair/queryRepairOrderAmountStatisticsInfo", WorkbenchApi::amounts);
        Routes.get("repair/queryRepairOrderStatisticsInfo", WorkbenchApi::statistics);
        Routes.get("repair/repairOrderBanner2", x -> x.ok(Store.where("banners", "place", "repair" + x.param("hallType", ""))));
        Routes.get("v3/order/queryKindOrderNumber", WorkbenchApi::remind);
        Routes.get("v3/order/queryGivenOrder", WorkbenchApi::givenOrders);
        Routes.get("v3/order/queryEarlyWarningOrder", WorkbenchApi::warningOrders);
        Routes.get("repair/queryDelayRepairOrderInfoList", WorkbenchApi::delayOrders);
    }

    /** The caller's orders, newest first; null (after answering 1001) without a valid token. */
    static List<JSONObject> mine(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        List<JSONObject> list = Store.where(ORDERS, "sellerUserId", me.get("id"));
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return list;
    }

    private static int status(JSONObject o) {
        return o.getIntValue("orderStatus");
    }

    private static boolean done(JSONObject o) {
        return status(o) == 1 || status(o) == 5;
    }

    /** The step of an order on the workbench: 1 book the visit, 2 depart, 3 signed in, 4 upload, 5 customer check; 0 none. */
    static int step(JSONObject o) {
        switch (status(o)) {
            case 8:
                return o.getString("serverSetTime") == null ? 1 : 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 16:
                return 5;
            default:
                return 0;
        }
    }

    static void counts(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        int[] steps = new int[6];
        int received = 0;
        int repairing = 0;
        int closure = 0;
        int statement = 0;
        for (JSONObject o : orders) {
            steps[step(o)]++;
            received += status(o) == 8 ? 1 : 0;
            repairing += status(o) == 2 || status(o) == 3 ? 1 : 0;
            closure += status(o) == 16 ? 1 : 0;
            statement += status(o) == 17 ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("receivedOrderCount", received);
        data.put("repairingOrderCount", repairing);
        data.put("closureOrderCount", closure);
        data.put("statementOrderCount", statement);
        data.put("reservedOrderCount", steps[1]);
        data.put("readyToGoOrderCount", steps[2]);
        data.put("signInOrderCount", steps[3]);
        data.put("uploadOrderCount", steps[4]);
        data.put("codeOrderCount", steps[5]);
        x.ok(data);
    }

    /** Service fees (serverSumPrice) of all my orders, of the done ones and of the rest. */
    static void amounts(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        BigDecimal all = BigDecimal.ZERO;
        BigDecimal finished = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            BigDecimal fee = fee(o);
            all = all.add(fee);
            finished = done(o) ? finished.add(fee) : finished;
        }
        JSONObject data = new JSONObject(true);
        data.put("accumulateAmount", all);
        data.put("finishAmount", finished);
        data.put("unfinishedAmount", all.subtract(finished));
        x.ok(data);
    }

    private static BigDecimal fee(JSONObject o) {
        BigDecimal fee = o.getBigDecimal("serverSumPrice");
        return fee == null ? BigDecimal.ZERO : fee;
    }

    /** For the period (timeType 0 day, 1 week, 2 month from dateTemp): fees of its visits, late visit and late check rates. */
    static void statistics(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        long[] period = period(x);
        BigDecimal fees = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            fees = in(o.getString("serverSetTime"), period) ? fees.add(fee(o)) : fees;
        }
        JSONObject data = new JSONObject(true);
        data.put("accumulateAmount", fees);
        data.put("latePercent", rate(orders, period, 0));
        data.put("verificationPercent", rate(orders, period, 1));
        x.ok(data);
    }

    /** The late visits (delayType 0) or late checks (1) of the period, with both rates. */
    static void delayOrders(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        long[] period = period(x);
        int delayType = x.intParam("delayType", 0);
        List<JSONObject> late = new ArrayList<>();
        for (JSONObject o : orders) {
            if (in(o.getString(delayType == 0 ? "serverSetTime" : "signInTime"), period) && late(o, delayType)) {
                late.add(RepairApi.view(o));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("latePercent", rate(orders, period, 0));
        data.put("verificationPercent", rate(orders, period, 1));
        data.put("repairOrderList", x.page(late, 10));
        x.ok(data);
    }

    /** The share of the period's visits (kind 0) or sign-ins (kind 1) that were late, as a decimal fraction. */
    private static String rate(List<JSONObject> orders, long[] period, int kind) {
        int all = 0;
        int late = 0;
        for (JSONObject o : orders) {
            if (in(o.getString(kind == 0 ? "serverSetTime" : "signInTime"), period)) {
                all++;
                late += late(o, kind) ? 1 : 0;
            }
        }
        return all == 0 ? "0" : new BigDecimal(late).divide(new BigDecimal(all), 4, RoundingMode.HALF_UP).toPlainString();
    }

    /** Whether the visit (kind 0) or the customer's check (kind 1) of the order came late. */
    private static boolean late(JSONObject o, int kind) {
        long now = System.currentTimeMillis();
        if (kind == 0) {
            long due = millis(o.getString("serverSetTime"));
            long came = millis(o.getString("signInTime"));
            return came > 0 ? came > due : due < now;
        }
        long due = millis(o.getString("signInTime")) + 24 * HOUR;
        long came = millis(o.getString("verifyTime"));
        return came > 0 ? came > due : due < now;
    }

    /** [from, to) of the period of timeType (0 day, 1 week, 2 month) that starts on the day of dateTemp. */
    private static long[] period(Exchange x) {
        Calendar from = Calendar.getInstance();
        String dateTemp = x.param("dateTemp");
        if (dateTemp != null && !dateTemp.isEmpty()) {
            from.setTimeInMillis(Long.parseLong(dateTemp));
        }
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        int timeType = x.intParam("timeType", 0);
        if (timeType == 2) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar to = (Calendar) from.clone();
        if (timeType == 2) {
            to.add(Calendar.MONTH, 1);
        } else {
            to.add(Calendar.DAY_OF_MONTH, timeType == 1 ? 7 : 1);
        }
        return new long[]{from.getTimeInMillis(), to.getTimeInMillis()};
    }

    private static boolean in(String time, long[] period) {
        long t = millis(time);
        return t > 0 && t >= period[0] && t < period[1];
    }

    static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The end of the 2 h after an order was taken (grabTime, else createTime) in which it is to be booked. */
    static long bookBy(JSONObject o) {
        String taken = o.getString("grabTime") != null ? o.getString("grabTime") : o.getString("createTime");
        return millis(taken) + 2 * HOUR;
    }

    /** Orders not booked within 2 h of taking them (type 1), not visited on time (2), not hung up within 48 h of the sign-in (3). */
    static boolean warning(JSONObject o, int type) {
        long now = System.currentTimeMillis();
        if (o.getIntValue("hangUpStatus") == 1) {
            return false;
        }
        switch (type) {
            case 1:
                return status(o) == 8 && o.getString("serverSetTime") == null && bookBy(o) < now;
            case 2:
                return status(o) == 8 && o.getString("serverSetTime") != null && o.getString("signInTime") == null
                        && millis(o.getString("serverSetTime")) < now;
            case 3:
                return (status(o) == 2 || status(o) == 3) && o.getString("signInTime") != null
                        && millis(o.getString("signInTime")) + 48 * HOUR < now;
            default:
                return false;
        }
    }

    static void remind(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        int[] warnings = new int[4];
        int hungUp = 0;
        for (JSONObject o : orders) {
            for (int type = 1; type <= 3; type++) {
                warnings[type] += warning(o, type) ? 1 : 0;
            }
            hungUp += o.getIntValue("hangUpStatus") == 1 ? 1 : 0;
        }
        JSONObject more = new JSONObject(true);
        more.put("earlyWarningOrderNotInTime", warnings[1]);
        more.put("earlyWarningOrderNotDoor", warnings[2]);
        more.put("earlyWarningOrderNotHangUp", warnings[3]);
        JSONObject data = new JSONObject(true);
        data.put("earlyWarningOrderNum", warnings[1] + warnings[2] + warnings[3]);
        data.put("hangUpOrderNum", hungUp);
        data.put("complaintOrderNum", Store.where("complaints", "userId", x.user().get("id")).size());
        data.put("earlyWarningOrdeMore", more);
        x.ok(data);
    }

    /** My orders at a step (type 1 to 5, see step()). */
    static void givenOrders(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        int type = x.intParam("type", 1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            if (step(o) == type) {
                list.add(RepairApi.view(o));
            }
        }
        x.ok(x.page(list, 10));
    }

    static void warningOrders(Exchange x) {
        List<JSONObject> orders = mine(x);
        if (orders == null) {
            return;
        }
        int type = x.intParam("type", 1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            if (warning(o, type)) {
                list.add(RepairApi.view(o));
            }
        }
        x.ok(x.page(list, 10));
    }
}
