/* Stand-in for the backend's Mine endpoints: profile (avatar, column, region), change phone, push preferences, feedback (its images come through UploadApi's uploadImgs). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tables: "users" (the columns a user edits: avator, nickname, sex, sign, region), "uploads"
 * (the avatar, stored as UploadApi stores files), "preferenceTypes" (the tags one may follow: id, name, publishType 0 new goods,
 * 1 second-hand, 4 repair, 56 service), "preferenceSettings" (a user's choice per catagoryType:
 * typeIdStr, pushCatagory 1 on / 0 off), "feedbacks" (type 1 feedback, 2 report, 3 complaint;
 * content, images, reply). A phone change needs the password and the last code sent to the new
 * phone (UserApi.sendMsg type 3).
 */
public final class MineApi {

    /** The user columns updateUserColumn may change. */
    private static final List<String> COLUMNS = Arrays.asList("nickname", "sex", "sign", "name");

    private MineApi() {
    }

    static void register() {
        Routes.post("v3/updateUserAvator", MineApi::updateUserAvator);
        Routes.post("v3/updateUserColumn", MineApi::updateUserColumn);
        Routes.post("v3/updateUserRegion", MineApi::updateUserRegion);
        Routes.post("v3/modifyUserPhone", MineApi::modifyUserPhone);
        Routes.get("v3/listGoodsTypeDefaultPreference", MineApi::preferenceTypes);
        Routes.get("v3/getGoodsTypePreferenceByUserId", MineApi::preferenceSettings);
        Routes.post("v3/settingPreference", MineApi::settingPreference);
        Routes.post("v3/feedback", MineApi::feedback);
        Routes.get("v3/selectFeedbacks", MineApi::selectFeedbacks);
    }

    // ------------------------------ profile ------------------------------

    /** The imgFile part becomes the user's avatar; answers its URL. */
    static void updateUserAvator(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        Exchange.FilePart file = x.file("imgFile");
        if (file == null || file.bytes.length == 0) {
            x.fail("10023", "请选择图片");
            return;
        }
        String url = UploadApi.store(me, file);
        me.put("avator", url);
        x.ok(url);
    }

    /** column (nickname, sex, sign, name) = content; data 1 when stored, 0 when refused. */
    static void updateUserColumn(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String column = x.param("column", "");
        String content = x.param("content", "").trim();
        if (!COLUMNS.contains(column)) {
            x.reply("10040", "不能修改该信息", 0);
            return;
        }
        if (content.isEmpty()) {
            x.reply("10041", "内容不能为空", 0);
            return;
        }
        if ("sex".equals(column)) {
            int sex;
            try {
                sex = Integer.parseInt(content);
            } catch (NumberFormatException e) {
                sex = -1;
            }
            if (sex < 0 || sex > 3) {
                x.reply("10041", "性别不正确", 0);
                return;
            }
            me.put("sex", sex);
        } else {
            me.put(column, content);
        }
        x.ok(1);
    }

    /** The region of a user not yet certified; the area code must be a district of the city. */
    static void updateUserRegion(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (me.getIntValue("userType") == 2 && me.getIntValue("serverStatus") == 1) {
            x.reply("10042", "已认证的个人信息无法修改", 0);
            return;
        }
        JSONObject area = Store.find("districts", "code", x.param("area", ""));
        JSONObject city = Store.find("districts", "code", x.param("city", ""));
        if (area == null || city == null || !Store.same(area.get("parentCode"), city.get("code"))
                || !Store.same(city.get("parentCode"), x.param("province"))) {
            x.reply("10043", "请选择正确的地区", 0);
            return;
        }
        me.put("province", x.intParam("province", 0));
        me.put("city", x.intParam("city", 0));
        me.put("area", x.intParam("area", 0));
        me.put("provinceName", Store.find("districts", "code", x.param("province")).get("name"));
        me.put("cityName", city.get("name"));
        me.put("areaName", area.get("name"));
        x.ok(1);
    }

    /** mphone (new), password (as the app hashes it), code (MD5 of the SMS code sent to the new phone). */
    static void modifyUserPhone(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String phone = x.param("mphone", "");
        if (!Store.same(me.get("password"), x.param("password"))) {
            x.reply("10004", "密码不正确", 0);
            return;
        }
        if (!UserApi.codeMatches(phone, x.param("code"))) {
            x.reply("10005", "验证码错误或已失效", 0);
            return;
        }
        if (Store.find("users", "mphone", phone) != null) {
            x.reply("10008", "该手机号已注册", 0);
            return;
        }
        me.put("mphone", phone);
        x.ok(1);
    }

    // ------------------------------ preferences ------------------------------

    static void preferenceTypes(Exchange x) {
        if (x.user() == null) {
            return;
        }
        x.ok(Store.rows("preferenceTypes"));
    }

    static void preferenceSettings(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(Store.where("preferenceSettings", "userId", me.get("id")));
    }

    /** settingPrefsList: a JSON array of {catagoryType, pushCatagory, typeIdStr, ...}; the last one of a type wins. */
    static void settingPreference(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONArray list;
        try {
            list = JSON.parseArray(x.param("settingPrefsList", ""));
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            x.reply("10044", "请选择偏好", 0);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            for (String id : item.getString("typeIdStr") == null ? new String[0] : item.getString("typeIdStr").split(",")) {
                if (!id.isEmpty() && Store.find("preferenceTypes", "id", id) == null) {
                    x.reply("10045", "偏好不存在", 0);
                    return;
                }
            }
        }
        for (JSONObject old : Store.where("preferenceSettings", "userId", me.get("id"))) {
            Store.delete("preferenceSettings", old);
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            for (JSONObject same : Store.where("preferenceSettings", "userId", me.get("id"))) {
                if (Store.same(same.get("catagoryType"), item.get("catagoryType"))) {
                    Store.delete("preferenceSettings", same);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", me.get("id"));
            row.put("catagoryType", item.getString("catagoryType"));
            row.put("pushCatagory", item.getString("pushCatagory"));
            row.put("typeIdStr", item.getString("typeIdStr"));
            row.put("clientType", item.getString("clientType"));
            row.put("deviceNo", item.getString("deviceNo"));
            row.put("setingTime", now());
            Store.insert("preferenceSettings", row);
        }
        x.ok(1);
    }

    // ------------------------------ feedback ------------------------------

    /** type 1 feedback, 2 report, 3 complaint; relateid the order or user it is about; images comma separated. */
    static void feedback(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int type = x.intParam("type", 0);
        String content = x.param("content", "").trim();
        if (type < 1 || type > 3) {
            x.reply("10046", "反馈类型不正确", 0);
            return;
        }
        if (content.isEmpty()) {
            x.reply("10047", "请输入您要反馈的内容！", 0);
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("id", Store.nextId("feedbacks"));
        row.put("userid", me.get("id"));
        row.put("type", type);
        row.put("relateid", x.intParam("relateid", 0));
        row.put("content", content);
        row.put("images", x.param("images", ""));
        row.put("isReply", 0);
        row.put("replyContent", null);
        row.put("feedbackDetail", "/app_feedback_detail.html?feedbackId=" + row.get("id"));
        row.put("createTime", now());
        Store.insert("feedbacks", row);
        x.ok(1);
    }

    /** The caller's feedback, newest first, 10 a page. */
    static void selectFeedbacks(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>(Store.where("feedbacks", "userid", me.get("id")));
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
