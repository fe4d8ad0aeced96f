/* Stand-in for the backend's wallet endpoints: balance detail, withdrawal to Alipay with an SMS code, banks and bank-card binding (api/user/{id}/v3/...). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tables: "funds" (a user's balance log: relateType, sign 1 in / 0 out, amount, oldBalance,
 * currentBalance), "fundsBanks" (the Alipay account last withdrawn to), "withdrawals" (status 0
 * pending), "sysBanks" (banks one may bind), "userBanks" (bound cards), "walletTips" (texts) and
 * UserApi's "smsCodes" (type 4: the withdrawal code, sent to the user's own phone as digits).
 * A withdrawal needs the code checked since it was sent (checkApplyCashCode), once, and a cash
 * amount above 0 and within the balance; it lowers the balance and is logged in "funds".
 */
public final class WalletApi {

    /** UserApi's smsCodes type of a withdrawal code. */
    static final int CASH_CODE = 4;

    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletApi() {
    }

    static void register() {
        Routes.get("v3/selectFunds", WalletApi::selectFunds);
        Routes.get("v3/selectBank", WalletApi::selectBank);
        Routes.get("v3/checkInfo", x -> tip(x, "withdraw_hint"));
        Routes.get("v3/queryApplyCashTips", x -> tip(x, "withdraw_tips"));
        Routes.post("v3/sendApplyCashCode", WalletApi::sendCode);
        Routes.post("v3/checkApplyCashCode", WalletApi::checkCode);
        Routes.post("v3/applyCash", WalletApi::applyCash);
        Routes.get("v3/queryTosSysBankList", WalletApi::sysBanks);
        Routes.post("v3/saveTosUserBindBank", WalletApi::bindBank);
    }

    /** The caller's balance log, newest first, 10 a page. */
    static void selectFunds(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>(Store.where("funds", "userid", me.get("id")));
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    /** The Alipay account the caller last withdrew to (TosFundsBank), or null. */
    static void selectBank(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(Store.find("fundsBanks", "userid", me.get("id")));
    }

    static void tip(Exchange x, String name) {
        if (x.user() == null) {
            return;
        }
        JSONObject row = Store.find("walletTips", "name", name);
        x.ok(row == null ? "" : row.getString("value"));
    }

    /** A new withdrawal code to the caller's phone (printed to the log). */
    static void sendCode(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String phone = me.getString("mphone");
        JSONObject row = Store.find("smsCodes", "mphone", phone);
        if (row == null) {
            row = Store.insert("smsCodes", new JSONObject(true));
            row.put("mphone", phone);
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        row.put("code", code);
        row.put("type", CASH_CODE);
        row.put("checked", false);
        row.put("sendTime", now());
        System.out.println("[stub-server] SMS to " + phone + " (withdrawal): code " + code);
        x.ok();
    }

    /** code as typed; right when it is the last withdrawal code sent to the caller. */
    static void checkCode(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = cashCode(me);
        if (row == null || !Store.same(row.get("code"), x.param("code", "").trim())) {
            x.fail("10005", "验证码错误或已失效");
            return;
        }
        row.put("checked", true);
        x.ok();
    }

    /** alipayNo, trueName, cash: after a checked code, within the balance. */
    static void applyCash(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject code = cashCode(me);
        if (code == null || !code.getBooleanValue("checked")) {
            x.fail("10005", "请先验证短信验证码");
            return;
        }
        String alipay = x.param("alipayNo", "").trim();
        String name = x.param("trueName", "").trim();
        if (alipay.isEmpty() || name.isEmpty()) {
            x.fail("10060", "请填写支付宝帐号和实名");
            return;
        }
        BigDecimal cash;
        try {
            cash = new BigDecimal(x.param("cash", "").trim());
        } catch (NumberFormatException e) {
            cash = BigDecimal.ZERO;
        }
        BigDecimal balance = new BigDecimal(me.getString("balance"));
        if (cash.signum() <= 0 || cash.scale() > 2) {
            x.fail("10061", "请输入正确的提现金额");
            return;
        }
        if (cash.compareTo(balance) > 0) {
            x.fail("10062", "提现金额超过可用余额");
            return;
        }
        Store.delete("smsCodes", code);
        BigDecimal left = balance.subtract(cash).setScale(2, BigDecimal.ROUND_HALF_UP);
        me.put("balance", left.toPlainString());

        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("userid", me.get("id"));
        withdrawal.put("cash", cash);
        withdrawal.put("alipayNo", alipay);
        withdrawal.put("trueName", name);
        withdrawal.put("status", 0);
        withdrawal.put("createTime", now());
        Store.insert("withdrawals", withdrawal);

        JSONObject log = new JSONObject(true);
        log.put("id", Store.nextId("funds"));
        log.put("userid", me.get("id"));
        log.put("relateTypeId", 2);
        log.put("relateType", "提现");
        log.put("relateId", withdrawal.get("id"));
        log.put("sign", 0);
        log.put("amount", cash);
        log.put("oldBalance", balance);
        log.put("currentBalance", left);
        log.put("status", 0);
        log.put("createTime", now());
        Store.insert("funds", log);

        JSONObject account = Store.find("fundsBanks", "userid", me.get("id"));
        if (account == null) {
            account = Store.insert("fundsBanks", new JSONObject(true));
            account.put("userid", me.get("id"));
        }
        account.put("alipay", alipay);
        account.put("alipayName", name);
        account.put("updateTime", now());
        x.ok();
    }

    /** The banks whose name contains bankName, 10 a page. */
    static void sysBanks(Exchange x) {
        if (x.user() == null) {
            return;
        }
        String name = x.param("bankName", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bank : Store.rows("sysBanks")) {
            if (bank.getString("bankName").contains(name)) {
                rows.add(bank);
            }
        }
        x.ok(x.page(rows, 10));
    }

    /** accountName, bankCardNumber (12 to 19 digits, once per user), bankCode of a listed bank, bankName, bankMobile. */
    static void bindBank(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String number = x.param("bankCardNumber", "").trim();
        JSONObject bank = Store.find("sysBanks", "bankCode", x.param("bankCode", ""));
        if (bank == null) {
            x.fail("10063", "请选择发卡行");
            return;
        }
        if (!number.matches("\\d{12,19}") || x.param("accountName", "").trim().isEmpty()
                || !x.param("bankMobile", "").matches("^1[3-9]\\d{9}$")) {
            x.fail("10064", "请填写正确的开户名、卡号和预留手机号");
            return;
        }
        for (JSONObject card : Store.where("userBanks", "userid", me.get("id"))) {
            if (Store.same(card.get("bankCardNumber"), number)) {
                x.fail("10065", "该银行卡已绑定");
                return;
            }
        }
        JSONObject card = new JSONObject(true);
        card.put("userid", me.get("id"));
        card.put("accountName", x.param("accountName").trim());
        card.put("bankCardNumber", number);
        card.put("bankCode", bank.get("bankCode"));
        card.put("bankName", bank.get("bankName"));
        card.put("bankMobile", x.param("bankMobile"));
        card.put("createTime", now());
        x.ok(Store.insert("userBanks", card).get("id"));
    }

    // ------------------------------------------------------------------------

    /** The caller's last withdrawal code, or null. */
    private static JSONObject cashCode(JSONObject me) {
        JSONObject row = Store.find("smsCodes", "mphone", me.get("mphone"));
        return row != null && row.getIntValue("type") == CASH_CODE ? row : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
