/* Stand-in for the backend's service-deposit endpoints (api/user/{id}/myBond, queryMyBond, v3/queryEarnestMoneyInfo, v3/queryBondInfo, v3/payment/payBondFrom*, v3/addMarginForBalance). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The deposit (保证金) a partner keeps with the platform: its amount is the user's "bond"; the
 * amount to pay is the "bondSettings" price. Every payment and withdrawal is a row of "bondRecords"
 * (payStatus 0 paid in, 1 withdrawal; status 0 in review, 1 done, 2 refused, with a remark).
 * Only the balance pays at once; Alipay and WeChat get an unpaid order ("bondOrders") that only
 * their (absent) notification could settle.
 */
public final class DepositApi {

    private DepositApi() {
    }

    static void register() {
        Routes.get("myBond", DepositApi::myBond);
        Routes.get("queryMyBond", DepositApi::queryMyBond);
        Routes.get("v3/queryEarnestMoneyInfo", DepositApi::status);
        Routes.get("v3/queryBondInfo", DepositApi::records);
        Routes.post("v3/payment/payBondFromBalance", DepositApi::payFromBalance);
        Routes.post("v3/payment/payBondFromAlipay", DepositApi::payFromAlipay);
        Routes.post("v3/payment/payBondFromWechat", DepositApi::payFromWechat);
        Routes.post("v3/addMarginForBalance", DepositApi::withdraw);
    }

    /** The amount still to pay; with type=1 the deposit that can be withdrawn. */
    static void myBond(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (x.intParam("type", 0) == 1) {
            x.ok(text(withdrawable(me)));
        } else {
            x.ok(text(toPay(me)));
        }
    }

    /** The deposit held (0 when none was paid). */
    static void queryMyBond(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(text(bond(me)));
    }

    /** The last withdrawal while it is in review or was refused; null otherwise. */
    static void status(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject last = null;
        for (JSONObject row : Store.where("bondRecords", "userId", me.get("id"))) {
            if (row.getIntValue("payStatus") == 1) {
                last = row;
            }
        }
        if (last == null || last.getIntValue("status") == 1) {
            x.ok(null);
            return;
        }
        JSONObject status = new JSONObject(true);
        status.put("status", last.getIntValue("status"));
        status.put("checkDay", last.getString("checkDay"));
        status.put("remark", last.getString("remark"));
        x.ok(status);
    }

    /** The user's payments and withdrawals, newest first. */
    static void records(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>(Store.where("bondRecords", "userId", me.get("id")));
        Collections.reverse(rows);
        x.ok(rows);
    }

    static void payFromBalance(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        BigDecimal price = toPay(me);
        if (price.signum() <= 0) {
            x.fail("10023", "您已缴纳保证金");
            return;
        }
        BigDecimal balance = new BigDecimal(me.getString("balance"));
        if (balance.compareTo(price) < 0) {
            x.fail("10021", "余额不足");
            return;
        }
        me.put("balance", text(balance.subtract(price)));
        me.put("bond", text(bond(me).add(price)));
        JSONObject record = new JSONObject(true);
        record.put("userId", me.get("id"));
        record.put("payStatus", 0);
        record.put("status", 1);
        record.put("money", price);
        record.put("payType", "balance");
        record.put("createTime", now());
        Store.insert("bondRecords", record);
        x.ok();
    }

    /** An unpaid Alipay order; data is its order string for the Alipay SDK. */
    static void payFromAlipay(Exchange x) {
        JSONObject order = newOrder(x, "alipay");
        if (order != null) {
            x.ok("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.getString("orderNo")
                    + "&total_amount=" + order.getString("money"));
        }
    }

    /** An unpaid WeChat order; data is the prepay parameters (WxPayParams). */
    static void payFromWechat(Exchange x) {
        JSONObject order = newOrder(x, "wechat");
        if (order != null) {
            JSONObject params = new JSONObject(true);
            params.put("appid", "wx-stub");
            params.put("partnerid", "stub");
            params.put("prepayid", order.getString("orderNo"));
            params.put("packageValue", "Sign=WXPay");
            params.put("noncestr", order.getString("orderNo"));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("sign", "unsigned");
            x.ok(params);
        }
    }

    /** A withdrawal request (type 0 to the balance, 1 to an Alipay account), reviewed later. */
    static void withdraw(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        BigDecimal money;
        try {
            money = new BigDecimal(x.param("money", "0"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        int type = x.intParam("type", 0);
        if (money.signum() <= 0) {
            x.fail("10024", "提取金额不正确");
            return;
        }
        if (money.compareTo(withdrawable(me)) > 0) {
            x.fail("10025", "提取金额超过可提取的保证金");
            return;
        }
        if (type == 1 && (x.param("alipay", "").isEmpty() || x.param("alipayName", "").isEmpty())) {
            x.fail("10026", "请填写支付宝账号和实名");
            return;
        }
        JSONObject record = new JSONObject(true);
        record.put("userId", me.get("id"));
        record.put("payStatus", 1);
        record.put("status", 0);
        record.put("money", money);
        record.put("type", type);
        record.put("alipay", x.param("alipay", ""));
        record.put("alipayName", x.param("alipayName", ""));
        record.put("checkDay", "预计3个工作日内审核完成");
        record.put("remark", null);
        record.put("createTime", now());
        Store.insert("bondRecords", record);
        x.ok();
    }

    // ------------------------------------------------------------------------

    private static JSONObject newOrder(Exchange x, String payType) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        BigDecimal price = toPay(me);
        if (price.signum() <= 0) {
            x.fail("10023", "您已缴纳保证金");
            return null;
        }
        JSONObject order = new JSONObject(true);
        order.put("userId", me.get("id"));
        order.put("orderNo", "BOND" + System.currentTimeMillis() + me.get("id"));
        order.put("money", text(price));
        order.put("payType", payType);
        order.put("paid", 0);
        order.put("createTime", now());
        return Store.insert("bondOrders", order);
    }

    static BigDecimal bond(JSONObject user) {
        String bond = user.getString("bond");
        return bond == null || bond.isEmpty() ? BigDecimal.ZERO : new BigDecimal(bond);
    }

    /** The price less what is held. */
    private static BigDecimal toPay(JSONObject user) {
        BigDecimal price = new BigDecimal(Store.rows("bondSettings").get(0).getString("price"));
        return price.subtract(bond(user)).max(BigDecimal.ZERO);
    }

    /** What is held less the withdrawals in review. */
    private static BigDecimal withdrawable(JSONObject user) {
        BigDecimal free = bond(user);
        for (JSONObject row : Store.where("bondRecords", "userId", user.get("id"))) {
            if (row.getIntValue("payStatus") == 1 && row.getIntValue("status") == 0) {
                free = free.subtract(row.getBigDecimal("money"));
            }
        }
        return free.max(BigDecimal.ZERO);
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
