/* Stand-in for the backend's user endpoints (api/user/{id}/login, sendMsg, checkCode, register, resetPwd, v3/modifyUserPassword, userInfo, logout). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Users (table "users"; passwords stored as the app sends them, SignUtil.password) and SMS codes
 * (table "smsCodes": the last code sent to each phone, printed to the log; the app sends back
 * its MD5). Login and register give the user a new token; calls that need a user look it up.
 */
public final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {
    }

    static void register() {
        Routes.post("login", UserApi::login);
        Routes.post("sendMsg", UserApi::sendMsg);
        Routes.get("checkCode", UserApi::checkCode);
        Routes.post("register", UserApi::registerUser);
        Routes.post("resetPwd", UserApi::resetPwd);
        Routes.post("v3/modifyUserPassword", UserApi::modifyPassword);
        Routes.get("userInfo", UserApi::userInfo);
        Routes.post("logout", UserApi::logout);
    }

    /** type 0: mphone + password; type 1: mphone + MD5 of the SMS code (a new phone gets a user without a nickname). */
    static void login(Exchange x) {
        String phone = x.param("mphone", "");
        JSONObject user = Store.find("users", "mphone", phone);
        if (x.intParam("type", 0) == 1) {
            if (!codeMatches(phone, x.param("code"))) {
                x.fail("10005", "验证码错误或已失效");
                return;
            }
            if (user == null) {
                user = newUser(phone);
            }
        } else if (user == null || !Store.same(user.get("password"), x.param("password"))) {
            x.fail("10004", "帐号或密码不正确");
            return;
        }
        if (user.getIntValue("disabled") == 1) {
            x.fail("10006", "该帐号已被禁用");
            return;
        }
        x.ok(signIn(user));
    }

    /** type 0 login, 1 register, 2 reset password, 3 change phone. */
    static void sendMsg(Exchange x) {
        String phone = x.param("mphone", "");
        int type = x.intParam("type", 0);
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            x.fail("10007", "手机号格式不对");
            return;
        }
        boolean registered = registered(phone);
        if ((type == 1 || type == 3) && registered) {
            x.fail("10008", "该手机号已注册");
            return;
        }
        if (type == 2 && !registered) {
            x.fail("10009", "该手机号未注册");
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JSONObject row = Store.find("smsCodes", "mphone", phone);
        if (row == null) {
            row = Store.insert("smsCodes", new JSONObject(true));
            row.put("mphone", phone);
        }
        row.put("code", code);
        row.put("type", type);
        row.put("sendTime", now());
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): code " + code);
        x.reply("200", "验证码已发送", null);
    }

    static void checkCode(Exchange x) {
        if (!codeMatches(x.param("mphone", ""), x.param("code"))) {
            x.fail("10005", "验证码错误或已失效");
            return;
        }
        x.reply("200", "验证码正确", null);
    }

    /** A new user, or the data of a user made by an SMS login (no password yet). */
    static void registerUser(Exchange x) {
        String phone = x.param("mphone", "");
        String password = x.param("password", "");
        if (!codeMatches(phone, x.param("code"))) {
            x.fail("10005", "验证码错误或已失效");
            return;
        }
        if (password.isEmpty()) {
            x.fail("10010", "请输入密码");
            return;
        }
        if (registered(phone)) {
            x.fail("10008", "该手机号已注册");
            return;
        }
        JSONObject user = Store.find("users", "mphone", phone);
        if (user == null) {
            user = newUser(phone);
        }
        user.put("password", password);
        user.put("nickname", x.param("nickname"));
        user.put("userFrom", x.intParam("userFrom", 2));
        x.ok(signIn(user));
    }

    static void resetPwd(Exchange x) {
        String phone = x.param("mphone", "");
        JSONObject user = Store.find("users", "mphone", phone);
        if (user == null) {
            x.fail("10009", "该手机号未注册");
            return;
        }
        if (!codeMatches(phone, x.param("code"))) {
            x.fail("10005", "验证码错误或已失效");
            return;
        }
        user.put("password", x.param("password"));
        user.put("token", null);
        x.ok(1);
    }

    static void modifyPassword(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (!Store.same(me.get("password"), x.param("oldPassword"))) {
            x.reply("10004", "原密码不正确", 0);
            return;
        }
        me.put("password", x.param("password"));
        x.ok(1);
    }

    /** otherUserId's data (the caller's own when absent or 0); the token only for oneself. */
    static void userInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int otherId = x.intParam("otherUserId", 0);
        JSONObject user = otherId == 0 ? me : Store.find("users", "id", otherId);
        if (user == null) {
            x.fail("10011", "用户不存在");
            return;
        }
        JSONObject view = view(user, user == me);
        view.put("contactUser", ShopApi.contactOf(me, user));
        x.ok(view);
    }

    static void logout(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        me.put("token", null);
        x.ok();
    }

    // ------------------------------------------------------------------------

    private static JSONObject newUser(String phone) {
        JSONObject user = new JSONObject(true);
        user.put("id", Store.nextId("users"));
        user.put("userType", 0);
        user.put("mphone", phone);
        user.put("score", 5.0);
        user.put("adminScore", 0);
        user.put("balance", "0");
        user.put("frozen", "0");
        user.put("userFrom", 2);
        user.put("disabled", 0);
        user.put("createTime", now());
        return Store.insert("users", user);
    }

    /** A phone with a user that has a password (an SMS login alone makes a user without one). */
    private static boolean registered(String phone) {
        JSONObject user = Store.find("users", "mphone", phone);
        return user != null && user.getString("password") != null;
    }

    /** Whether the code sent back (MD5 of the digits) is that of the last code sent to the phone. */
    static boolean codeMatches(String phone, String md5) {
        JSONObject row = Store.find("smsCodes", "mphone", phone);
        return row != null && md5 != null && md5(row.getString("code")).equalsIgnoreCase(md5);
    }

    private static JSONObject signIn(JSONObject user) {
        user.put("token", String.format("%032x", new BigInteger(128, RANDOM)));
        user.put("lastLoginTime", now());
        return view(user, true);
    }

    /** The user as the app reads it (TosUser): no password; the token only for oneself. */
    static JSONObject view(JSONObject user, boolean self) {
        JSONObject view = new JSONObject(true);
        view.putAll(user);
        view.remove("password");
        if (!self) {
            view.remove("token");
        }
        return view;
    }

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
