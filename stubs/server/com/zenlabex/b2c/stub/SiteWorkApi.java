/* Stand-in for the backend's on-site repair endpoints (insure, sign-in, acceptance steps, receipts, write-off code, photo audit, parts quote, complaints). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tables: "uploads" (files stored by UploadApi; checked here by URL), "serverConfirms" (a
 * partner's real-name info), "repairOrders" (RepairApi's orders, of the partner in sellerUserId;
 * on site an order gains insured (cover), setOut, sign-in photos and position, receipts,
 * writeOffStatus 1 while the code is awaited, the write-off code sent by SMS, review remarks;
 * signing in makes a taken order (8) orderStatus 2, the accepted code 16), "acceptanceSteps"
 * (the steps of each process type) with "acceptanceUploads" (what was submitted per order and
 * step), "processTips", "orderNotices", "siteOptions" (faults, methods, brands, spare kinds,
 * couriers: {kind, id, code, name, parentId}; id 0 is the option the app takes free text for),
 * "sparePartOrders", "complaintTypes", "complaints", "actionEvents", "serverPositions" (where a
 * partner on the way to an order last was).
 */
public final class SiteWorkApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SiteWorkApi() {
    }

    static void register() {
        Routes.get("v3/queryServerConfirmDetail", SiteWorkApi::queryServerConfirm);
        Routes.post("v3/updateServerConfirmDetail", SiteWorkApi::updateServerConfirm);
        Routes.get("getIDCardInfo", SiteWorkApi::idCardInfo);
        Routes.post("v3/updateRepairOrderCover", SiteWorkApi::insure);
        Routes.post("v3/saveOrUpdateServerPosition4", SiteWorkApi::position);
        Routes.post("v3/uploadOrderRepairSceneImageNew5", SiteWorkApi::signIn);
        Routes.post("v3/sendMsgSigIn2", SiteWorkApi::sendCode);
        Routes.get("v3/queryTypeNotice", SiteWorkApi::notice);
        Routes.post("/event/actionListener", x -> {
            JSONObject row = new JSONObject(true);
            for (String name : x.params().keySet()) {
                row.put(name, x.param(name));
            }
            Store.insert("actionEvents", row);
            x.ok();
        });
        Routes.get("v3/queryCurrentCustomAcceptanceProcessList", SiteWorkApi::steps);
        Routes.get("v3/queryRepairProcessTip", SiteWorkApi::processTip);
        Routes.post("v3/submitRepairConfirmProcess", SiteWorkApi::submitStep);
        Routes.get("v3/queryOwnerPhoneByOrderId", x -> orderValue(x, "customerPhone"));
        Routes.get("chatGroup/selectGroupId", SiteWorkApi::groupId);
        Routes.post("v3/uploadUserOrderRepairVoucher6", SiteWorkApi::uploadReceipt);
        Routes.post("v3/submitWriteOffCode2", SiteWorkApi::writeOff);
        Routes.get("v3/querySceneRealityFaultList", x -> options(x, "fault", null));
        Routes.get("v3/queryRealityRepairMethodList2", x -> options(x, "method", x.param("realityFaultId")));
        Routes.get("v3/querySparePartEquipmentBrandList", x -> options(x, "brand", null));
        Routes.get("v3/querySparePartFaultTypeList", x -> options(x, "spare", null));
        Routes.get("v3/queryAppExpressList", x -> options(x, "express", null));
        Routes.get("repair/queryRepairOrderReUploadPicture", SiteWorkApi::pictureCheck);
        Routes.get("repair/queryRepairOrderReUploadPicture2", SiteWorkApi::pictureCheck);
        Routes.post("v3/reUploadUserOrderRepairVoucher", SiteWorkApi::reUpload);
        Routes.post("v3/insertSparePartOrder", SiteWorkApi::sparePartOrder);
        Routes.get("queryComplaintType", SiteWorkApi::complaintTypes);
        Routes.post("v3/addComplaint", SiteWorkApi::addComplaint);
        Routes.get("queryComplaintList", SiteWorkApi::complaintList);
    }

    // ------------------------------ uploads ------------------------------

    /** Whether every URL of the comma list is a stored upload (an empty list passes). */
    static boolean uploaded(String urls) {
        for (String url : split(urls)) {
            if (Store.find("uploads", "url", url) == null) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------ insure ------------------------------

    /** 1 when the partner's real-name info is on file, else 0. */
    static void queryServerConfirm(Exchange x) {
        JSONObject me = x.user();
        if (me != null) {
            x.ok(Store.find("serverConfirms", "userId", me.get("id")) == null ? 0 : 1);
        }
    }

    static void updateServerConfirm(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        String pos = x.param("idImagePos", "");
        String neg = x.param("idImageNeg", "");
        if (!x.param("idNo", "").matches("\\d{17}[\\dXx]") || x.param("userName", "").isEmpty()) {
            x.fail("10031", "姓名或身份证号码不正确");
            return;
        }
        if (pos.isEmpty() || neg.isEmpty() || !uploaded(pos + "," + neg)) {
            x.fail("10032", "请上传身份证照片");
            return;
        }
        JSONObject row = Store.find("serverConfirms", "userId", me.get("id"));
        if (row == null) {
            row = Store.insert("serverConfirms", new JSONObject(true));
            row.put("userId", me.getIntValue("id"));
        }
        row.put("userName", x.param("userName"));
        row.put("idNo", x.param("idNo"));
        row.put("idImagePos", pos);
        row.put("idImageNeg", neg);
        x.ok();
    }

    /** No OCR here: data is the provider's escaped JSON saying the card could not be read. */
    static void idCardInfo(Exchange x) {
        if (x.user() == null) {
            return;
        }
        if (!uploaded(x.param("imageUrl", "-"))) {
            x.fail("10033", "图片不存在");
            return;
        }
        JSONObject answer = new JSONObject(true);
        answer.put("code", 400);
        answer.put("message", "无法识别");
        x.ok(JSON.toJSONString(answer).replace("\"", "\\\""));
    }

    /** 0 when the real-name info is missing; else the order is insured (cover 1) and 1. */
    static void insure(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        if (Store.find("serverConfirms", "userId", order.get("sellerUserId")) == null) {
            x.ok(0);
            return;
        }
        order.put("cover", 1);
        order.put("setOut", 1);
        x.ok(1);
    }

    /** Keeps the partner's last position for the order (one row per order). */
    static void position(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject row = Store.find("serverPositions", "orderId", order.get("id"));
        if (row == null) {
            row = Store.insert("serverPositions", new JSONObject(true));
            row.put("orderId", order.get("id"));
            row.put("userId", order.get("sellerUserId"));
        }
        row.put("latitude", x.param("latitude"));
        row.put("longitude", x.param("longitude"));
        row.put("time", now());
        x.ok();
    }

    // ------------------------------ sign-in, notices, code ------------------------------

    static void signIn(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        String images = x.param("images", "");
        String front = x.param("repairFrontImages", "");
        if (images.isEmpty() || front.isEmpty() || !uploaded(images + "," + front)) {
            x.fail("10034", "请上传现场照片");
            return;
        }
        order.put("images", images);
        order.put("repairFrontImages", front);
        order.put("latitude", x.param("latitude"));
        order.put("longitude", x.param("longitude"));
        if (order.getIntValue("orderStatus") == 8) {
            order.put("signInTime", now());
            order.put("orderStatus", 2);
        }
        x.ok();
    }

    /** Sends (here: stores and logs) a new 4-digit code to the order's recipient phone. */
    static void sendCode(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        order.put("writeOffCode", code);
        System.out.println("[stub-server] SMS to " + order.getString("checkCodeRecipientPhone")
                + " (order " + order.get("id") + "): code " + code);
        x.reply("200", "发送成功", null);
    }

    static void notice(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        // a repair order the caller may see takes the notice of its repair type ("typeNotices") first
        JSONObject repair = Store.find("repairOrders", "id", x.param("orderId"));
        if (repair != null && RepairApi.visible(me, repair)) {
            for (JSONObject n : Store.where("typeNotices", "typeId", repair.get("typeId"))) {
                if (Store.same(n.get("status"), x.param("status"))) {
                    x.ok(n.getString("notice"));
                    return;
                }
            }
        }
        JSONObject row = Store.find("orderNotices", "status", x.param("status"));
        x.ok(row == null ? "" : row.getString("notice"));
    }

    // ------------------------------ acceptance steps ------------------------------

    /** The steps of the process type in order, each with what this order submitted for it. */
    static void steps(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject step : steps(x.param("customProcessType"))) {
            JSONObject item = new JSONObject(true);
            item.put("customAcceptanceProcessId", step.get("id"));
            item.put("customProcessType", step.get("customProcessType"));
            item.put("fieldName", step.get("fieldName"));
            item.put("fieldType", step.get("fieldType"));
            item.put("fieldRemark", step.get("fieldRemark"));
            item.put("constructionGuidance", step.get("constructionGuidance"));
            item.put("commonProblem", step.get("commonProblem"));
            JSONObject done = submitted(order, step);
            if (done != null) {
                item.put("uploadContents", done.get("uploadContents"));
                item.put("checkStatus", done.get("checkStatus"));
                item.put("rejectReason", done.get("rejectReason"));
            }
            list.add(item);
        }
        x.ok(list);
    }

    static void processTip(Exchange x) {
        if (order(x) == null) {
            return;
        }
        JSONObject tip = Store.find("processTips", "customProcessType", x.param("customProcessType"));
        x.ok(tip == null ? null : tip);
    }

    /** Stores the step's contents; data 1 when every step of its type is then done, else 0. */
    static void submitStep(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject step = Store.find("acceptanceSteps", "id", x.param("customAcceptanceProcessId"));
        String contents = x.param("uploadContents", "");
        if (step == null) {
            x.fail("10035", "验收项不存在");
            return;
        }
        if (contents.isEmpty()) {
            x.fail("10036", "请填写内容");
            return;
        }
        String type = step.getString("fieldType");
        if (("photo".equals(type) || "video".equals(type)) && !uploaded(contents)) {
            x.fail("10037", "文件未上传");
            return;
        }
        JSONObject done = submitted(order, step);
        if (done == null) {
            done = Store.insert("acceptanceUploads", new JSONObject(true));
            done.put("orderId", order.get("id"));
            done.put("customAcceptanceProcessId", step.get("id"));
        }
        done.put("uploadContents", contents);
        done.put("checkStatus", 0);
        done.put("rejectReason", null);
        int finished = 1;
        for (JSONObject other : steps(step.getString("customProcessType"))) {
            if (submitted(order, other) == null) {
                finished = 0;
            }
        }
        x.ok(finished);
    }

    private static List<JSONObject> steps(String type) {
        List<JSONObject> steps = Store.where("acceptanceSteps", "customProcessType", type);
        steps.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
        return steps;
    }

    private static JSONObject submitted(JSONObject order, JSONObject step) {
        for (JSONObject row : Store.where("acceptanceUploads", "orderId", order.get("id"))) {
            if (Store.same(row.get("customAcceptanceProcessId"), step.get("id"))) {
                return row;
            }
        }
        return null;
    }

    // ------------------------------ receipts, write-off ------------------------------

    static void uploadReceipt(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        if (order.getString("images") == null) {
            x.fail("10038", "请先完成现场签到");
            return;
        }
        String after = x.param("repairAfterImages", "");
        String voucher = x.param("voucherImage", "");
        if (after.isEmpty() || voucher.isEmpty() || !uploaded(after + "," + voucher)
                || !uploaded(x.param("sendBackImage", "")) || !uploaded(x.param("voucherSendImage", ""))) {
            x.fail("10039", "请上传回执照片");
            return;
        }
        if (order.getIntValue("sendBack") == 1 && x.param("sendBackImage", "").isEmpty()) {
            x.fail("10039", "请上传寄回配件照片与物流单");
            return;
        }
        int faultId = x.intParam("realityFaultId", -1);
        int methodId = x.intParam("realityRepairMethodId", -1);
        if (faultId != -1 && !chosen("fault", faultId, null, x.param("realityFault"))
                || methodId != -1 && !chosen("method", methodId, faultId, x.param("realityRepairMethod"))) {
            x.fail("10047", "请选择现场实际故障和维修方法");
            return;
        }
        for (String name : Arrays.asList("repairAfterImages", "voucherImage", "sendBackImage", "voucherSendImage",
                "realityFaultId", "realityFault", "realityRepairMethodId", "realityRepairMethod", "productIds", "remarks")) {
            order.put(name, x.param(name));
        }
        order.put("voucherSendBackImage", x.param("voucherSendImage"));
        order.put("realityRepairCount", x.intParam("realityRepairCount", 1));
        if (order.getIntValue("orderStatus") != 16) {
            order.put("writeOffStatus", 1);
        }
        x.ok();
    }

    /** The order goes on to acceptance (16) only when the code is the one last sent for it. */
    static void writeOff(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        String code = order.getString("writeOffCode");
        if (code == null || !code.equals(x.param("code"))) {
            x.fail("10040", "核销码错误");
            return;
        }
        if (!uploaded(x.param("sendBackImage", "")) || !uploaded(x.param("voucherSendImage", ""))
                || order.getIntValue("sendBack") == 1 && x.param("sendBackImage", "").isEmpty()
                || order.getIntValue("voucherSendBack") == 1 && x.param("voucherSendImage", "").isEmpty()) {
            x.fail("10039", "请上传回执照片");
            return;
        }
        if (x.param("sendBackImage", "").length() > 0) {
            order.put("sendBackImage", x.param("sendBackImage"));
        }
        if (x.param("voucherSendImage", "").length() > 0) {
            order.put("voucherSendBackImage", x.param("voucherSendImage"));
        }
        order.put("expressCompanyId", x.intParam("expressCompanyId", 0));
        order.put("expressCompanySn", x.param("expressCompanySn"));
        order.put("writeOffCode", null);
        order.put("writeOffStatus", 0);
        order.put("orderStatus", 16);
        x.ok();
    }

    static void options(Exchange x, String kind, String parentId) {
        if (x.user() == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : Store.where("siteOptions", "kind", kind)) {
            if (parentId == null || row.get("parentId") == null || Store.same(row.get("parentId"), parentId)) {
                JSONObject item = new JSONObject(true);
                item.put("id", row.get("id"));
                item.put("code", row.get("code"));
                item.put("name", row.get("name"));
                list.add(item);
            }
        }
        x.ok(list);
    }

    /** An option of the kind (under the parent, if any), or id 0 with the text typed for it. */
    static boolean chosen(String kind, int id, Integer parentId, String text) {
        if (id == 0) {
            return text != null && !text.trim().isEmpty();
        }
        for (JSONObject row : Store.where("siteOptions", "kind", kind)) {
            if (row.getIntValue("id") == id && (parentId == null || row.get("parentId") == null
                    || Store.same(row.get("parentId"), parentId))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------ photo audit ------------------------------

    private static final List<String> PHOTO_GROUPS = Arrays.asList("images", "repairFrontImages",
            "repairAfterImages", "voucherImage", "sendBackImage", "voucherSendBackImage");

    /**
     * The groups the reviewer rejected ("reviewRemarks" of the order: group -> remark), each with
     * its photos and the remark; groups not rejected come back empty.
     */
    static void pictureCheck(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject remarks = remarks(order);
        JSONObject bean = new JSONObject(true);
        for (String group : PHOTO_GROUPS) {
            if (remarks.containsKey(group)) {
                bean.put(group + "List", split(order.getString(group)));
                bean.put(group + "Remarks", remarks.getString(group));
            }
        }
        for (String field : Arrays.asList("realityFault", "realityRepairMethod")) {
            if (remarks.containsKey(field)) {
                bean.put(field, order.get(field));
                bean.put(field + "Remarks", remarks.getString(field));
            }
        }
        x.ok(bean);
    }

    private static JSONObject remarks(JSONObject order) {
        JSONObject remarks = order.getJSONObject("reviewRemarks");
        return remarks == null ? new JSONObject() : remarks;
    }

    /**
     * Replaces the groups sent (all must be stored uploads, every rejected one among them) and
     * clears the review, so the order goes back to waiting for it.
     */
    static void reUpload(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject remarks = remarks(order);
        for (String group : PHOTO_GROUPS) {
            if (!uploaded(x.param(group, "")) || remarks.containsKey(group) && x.param(group, "").isEmpty()) {
                x.fail("10039", "请替换被驳回的照片");
                return;
            }
        }
        for (String group : PHOTO_GROUPS) {
            if (x.param(group, "").length() > 0) {
                order.put(group, x.param(group));
            }
        }
        for (String name : Arrays.asList("realityFaultId", "realityFault", "realityRepairMethodId", "realityRepairMethod")) {
            if (x.param(name, "").length() > 0) {
                order.put(name, x.param(name));
            }
        }
        order.put("reviewRemarks", null);
        order.put("rejectedStatus", 0);
        order.put("rejectReceipt", 0);
        order.put("checkStatus", 1);
        x.ok();
    }

    // ------------------------------ parts quote ------------------------------

    static void sparePartOrder(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject body = x.body().trim().startsWith("{") ? JSON.parseObject(x.body()) : new JSONObject();
        if (!chosen("brand", body.getIntValue("equipmentBrandId"), null, null)) {
            x.fail("10041", "请选择设备品牌");
            return;
        }
        JSONArray materials = body.getJSONArray("materialList");
        if (materials == null || materials.isEmpty()) {
            x.fail("10042", "请选择备件大类");
            return;
        }
        for (int i = 0; i < materials.size(); i++) {
            JSONObject m = materials.getJSONObject(i);
            if (!chosen("spare", m.getIntValue("faultTypeId"), null, m.getString("faultTypeName"))
                    || m.getString("sparePartsNumber") == null || m.getString("sparePartsNumber").isEmpty()) {
                x.fail("10042", "请选择备件大类");
                return;
            }
        }
        for (String images : Arrays.asList("deviceImages", "faultImages", "sparePortsNumberImages")) {
            if (split(body.getString(images)).isEmpty() || !uploaded(body.getString(images))) {
                x.fail("10039", "请上传照片");
                return;
            }
        }
        body.remove("id");
        body.put("userId", order.get("sellerUserId"));
        body.put("createTime", now());
        Store.insert("sparePartOrders", body);
        x.ok();
    }

    // ------------------------------ complaints ------------------------------

    /** The first-level types, each with its second-level types. */
    static void complaintTypes(Exchange x) {
        if (x.user() == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (JSONObject first : Store.rows("complaintTypes")) {
            if (first.get("parentId") != null) {
                continue;
            }
            JSONArray second = new JSONArray();
            for (JSONObject row : Store.where("complaintTypes", "parentId", first.get("id"))) {
                JSONObject item = new JSONObject(true);
                item.put("id", row.get("id"));
                item.put("code", row.get("code"));
                item.put("name", row.get("name"));
                second.add(item);
            }
            JSONObject item = new JSONObject(true);
            item.put("first", first.get("name"));
            item.put("second", second);
            list.add(item);
        }
        x.ok(list);
    }

    static void addComplaint(Exchange x) {
        JSONObject order = order(x);
        if (order == null) {
            return;
        }
        JSONObject type = Store.find("complaintTypes", "id", x.param("type"));
        int role = x.intParam("role", 0);
        if (type == null || type.get("parentId") == null) {
            x.fail("10043", "请选择投诉分类");
            return;
        }
        if (role != 1 && role != 2) {
            x.fail("10044", "请选择投诉角色");
            return;
        }
        if (x.param("feedback", "").trim().isEmpty()) {
            x.fail("10045", "请输入具体反馈事项");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("id", Store.nextId("complaints"));
        row.put("userId", order.get("sellerUserId"));
        row.put("orderId", order.get("id"));
        row.put("orderSn", order.get("orderSn"));
        row.put("type", type.get("id"));
        row.put("typeName", type.get("name"));
        row.put("role", role);
        row.put("feedback", x.param("feedback"));
        row.put("complaintMark", x.param("complaintMark"));
        row.put("status", 0);
        row.put("createTime", now());
        Store.insert("complaints", row);
        x.ok();
    }

    /** The user's complaints, newest first, 10 a page (param "page" from 1). */
    static void complaintList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = Store.where("complaints", "userId", me.get("id"));
        Collections.reverse(rows);
        int page = Math.max(1, x.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * 10);
        x.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10))));
    }

    // ------------------------------ helpers ------------------------------

    /** The order of param orderId when it is the caller's (fails and returns null otherwise). */
    static JSONObject order(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        String id = x.param("orderId");
        if (id == null && x.body().trim().startsWith("{")) {
            id = JSON.parseObject(x.body()).getString("orderId");
        }
        JSONObject order = Store.find("repairOrders", "id", id);
        if (order == null || !Store.same(order.get("sellerUserId"), me.get("id"))) {
            x.fail("10046", "订单不存在");
            return null;
        }
        return order;
    }

    /** The value of the column of the caller's order; no data when it has none. */
    static void orderValue(Exchange x, String column) {
        JSONObject order = order(x);
        if (order != null) {
            String value = order.getString(column);
            x.ok(value == null || value.isEmpty() ? null : value);
        }
    }

    /** The IM group of the caller's order ("chatGroups" by orderId, ChatApi's); no data when it has none. */
    static void groupId(Exchange x) {
        JSONObject order = order(x);
        if (order != null) {
            JSONObject group = Store.find("chatGroups", "orderId", order.get("id"));
            x.ok(group == null ? null : group.getString("groupId"));
        }
    }

    static List<String> split(String urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
