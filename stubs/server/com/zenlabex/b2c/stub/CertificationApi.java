/* Stand-in for the backend's partner-certification endpoints (api/user/{id}/v3/addServerInfo3, queryServerStatus, v3/queryServerPerfectInfo, v3/addServerExtraInfo, v3/saveUserSupplement). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A partner's certification form ("serverInfos", one row per submission; the user's serverStatus
 * goes to 2 "in review"; a reviewer sets 1, or 8/9 with "remarks"), the engineer details
 * ("serverExtraInfos": examineStatus 0 in review, 1 passed, 2 refused with examineReason; -1 when
 * none was sent) and the supplement ("userSupplements"); its images come through UploadApi.
 */
public final class CertificationApi {

    /** Fields addServerInfo3 needs, and the message for each, in the app's own order. */
    private static final String[][] REQUIRED = {
            {"name", "请输入店铺名称"},
            {"provinceCode", "请选择经营地址"},
            {"cityCode", "请选择经营地址"},
            {"areaCode", "请选择经营地址"},
            {"address", "请选择详细地址"},
            {"serviceRegion", "请选择服务区域"},
            {"peopleScope", "请选择人数规模"},
            {"serviceType", "请选择服务范围"},
            {"storeImage", "请上传门店照片"},
            {"idImagePos", "请上传法人身份证正面照"},
            {"idImageHold", "请上传法人手持身份证照"},
            {"idImageNeg", "请上传法人身份证反面照"},
    };

    private CertificationApi() {
    }

    static void register() {
        Routes.post("v3/addServerInfo3", CertificationApi::addServerInfo);
        Routes.get("queryServerStatus", CertificationApi::serverStatus);
        Routes.get("v3/queryServerPerfectInfo", CertificationApi::perfectInfo);
        Routes.post("v3/addServerExtraInfo", CertificationApi::addExtraInfo);
        Routes.post("v3/saveUserSupplement", CertificationApi::saveSupplement);
    }

    /** A certification form; data 1 when it is taken for review. */
    static void addServerInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int status = me.getIntValue("serverStatus");
        if (status == 1 || status == 2) {
            x.reply("10042", status == 1 ? "您已通过认证" : "认证信息审核中", 0);
            return;
        }
        for (String[] field : REQUIRED) {
            if (x.param(field[0], "").isEmpty()) {
                x.reply("10041", field[1], 0);
                return;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("userId", me.get("id"));
        for (Map.Entry<String, List<String>> e : x.params().entrySet()) {
            if (!"token".equals(e.getKey())) {
                row.put(e.getKey(), e.getValue().get(0));
            }
        }
        row.put("remarks", null);
        row.put("createTime", now());
        Store.insert("serverInfos", row);
        me.put("userType", 2);
        me.put("serverStatus", 2);
        me.put("serverRegion", x.param("serviceRegion"));
        me.put("serverRegionStr", x.param("serviceRegionStr"));
        me.put("bussinessScope", x.param("serviceTypeStr"));
        me.put("bussinessScopeId", x.param("serviceType"));
        x.ok(1);
    }

    /** The reviewer's remarks on the last form. */
    static void serverStatus(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> forms = Store.where("serverInfos", "userId", me.get("id"));
        if (forms.isEmpty()) {
            x.ok(null);
            return;
        }
        JSONObject last = forms.get(forms.size() - 1);
        JSONObject data = new JSONObject(true);
        data.put("serverStatus", me.getIntValue("serverStatus"));
        data.put("remarks", last.getString("remarks"));
        x.ok(data);
    }

    static void perfectInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject info = Store.find("serverExtraInfos", "userId", me.get("id"));
        JSONObject data = new JSONObject(true);
        data.put("examineStatus", info == null ? -1 : info.getIntValue("examineStatus"));
        data.put("examineReason", info == null ? null : info.getString("examineReason"));
        x.ok(data);
    }

    /** The engineer details of a certified partner, taken for review. */
    static void addExtraInfo(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (me.getIntValue("userType") != 2 || me.getIntValue("serverStatus") != 1) {
            x.fail("10044", "请先进行资质认证");
            return;
        }
        if (x.param("engineerName", "").isEmpty() || x.param("phoneNum", "").isEmpty()) {
            x.fail("10045", "请输入姓名和手机号");
            return;
        }
        JSONObject info = Store.find("serverExtraInfos", "userId", me.get("id"));
        if (info == null) {
            info = Store.insert("serverExtraInfos", new JSONObject(true));
            info.put("userId", me.get("id"));
        } else if (info.getIntValue("examineStatus") != 2) {
            x.fail("10046", "信息已提交，请勿重复提交");
            return;
        }
        for (Map.Entry<String, List<String>> e : x.params().entrySet()) {
            if (!"token".equals(e.getKey())) {
                info.put(e.getKey(), e.getValue().get(0));
            }
        }
        info.put("examineStatus", 0);
        info.put("examineReason", null);
        info.put("createTime", now());
        x.ok();
    }

    /** The supplement a certified partner is asked for (region, service types, photos). */
    static void saveSupplement(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (x.param("areaCode", "").isEmpty() || x.param("address", "").isEmpty()) {
            x.fail("10047", "请选择地址");
            return;
        }
        JSONObject row = Store.find("userSupplements", "userId", me.get("id"));
        if (row == null) {
            row = Store.insert("userSupplements", new JSONObject(true));
            row.put("userId", me.get("id"));
        }
        for (Map.Entry<String, List<String>> e : x.params().entrySet()) {
            if (!"token".equals(e.getKey())) {
                row.put(e.getKey(), e.getValue().get(0));
            }
        }
        row.put("updateTime", now());
        x.ok();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
