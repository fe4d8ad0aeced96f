/* Stand-in for the backend's address-book and district endpoints (api/user/{id}/v3/addresses, addressDetail, editAddress, delAddress, defaultAddress, selectDefaultAddress, getDistrictByNewAddress). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tables: "addresses" (userid, provinceid/cityid/areaid with their names, address, contact,
 * contactPhone, isDefault, deleted) and "districts" (code, parentCode, name; provinces have
 * parentCode "0"). A user has at most one default address; the first address made becomes it.
 * Deleting marks the row deleted.
 */
public final class AddressApi {

    private AddressApi() {
    }

    static void register() {
        Routes.get("v3/addresses", AddressApi::addresses);
        Routes.get("v3/selectDefaultAddress", AddressApi::defaultAddress);
        Routes.get("v3/addressDetail", AddressApi::addressDetail);
        Routes.post("v3/editAddress", AddressApi::editAddress);
        Routes.post("v3/delAddress", AddressApi::delAddress);
        Routes.post("v3/defaultAddress", AddressApi::setDefault);
        Routes.get("v3/getDistrictByNewAddress", AddressApi::districts);
    }

    /** The user's addresses, the default first, 10 a page. */
    static void addresses(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject address : live(me)) {
            if (address.getIntValue("isDefault") == 1) {
                rows.add(0, address);
            } else {
                rows.add(address);
            }
        }
        x.ok(x.page(rows, 10));
    }

    static void defaultAddress(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        for (JSONObject address : live(me)) {
            if (address.getIntValue("isDefault") == 1) {
                x.ok(address);
                return;
            }
        }
        x.ok(null);
    }

    static void addressDetail(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject address = own(x, me, null);
        if (address != null) {
            x.ok(address);
        }
    }

    /** type 0 adds, 1 (with addressId) updates: provinceid, cityid, areaid, address, contact, contactPhone, isDefault. */
    static void editAddress(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject province = Store.find("districts", "code", x.param("provinceid", ""));
        JSONObject city = Store.find("districts", "code", x.param("cityid", ""));
        JSONObject area = Store.find("districts", "code", x.param("areaid", ""));
        if (province == null || city == null || area == null || !Store.same(province.get("parentCode"), "0")
                || !Store.same(city.get("parentCode"), province.get("code")) || !Store.same(area.get("parentCode"), city.get("code"))) {
            x.reply("10050", "请选择所在地区", 0);
            return;
        }
        String contact = x.param("contact", "").trim();
        String phone = x.param("contactPhone", "").trim();
        String street = x.param("address", "").trim();
        if (contact.isEmpty() || street.isEmpty() || !phone.matches("^1[3-9]\\d{9}$")) {
            x.reply("10051", "请填写收货人、正确的手机号和详细地址", 0);
            return;
        }
        JSONObject address;
        if (x.intParam("type", 0) == 1) {
            address = own(x, me, 0);
            if (address == null) {
                return;
            }
        } else {
            address = new JSONObject(true);
            address.put("id", Store.nextId("addresses"));
            address.put("userid", me.get("id"));
            address.put("isDefault", live(me).isEmpty() ? 1 : 0);
            address.put("deleted", 0);
            address.put("createTime", now());
            Store.insert("addresses", address);
        }
        address.put("provinceid", province.getString("code"));
        address.put("provinceName", province.get("name"));
        address.put("cityid", city.getString("code"));
        address.put("cityName", city.get("name"));
        address.put("areaid", area.getString("code"));
        address.put("areaName", area.get("name"));
        address.put("address", street);
        address.put("contact", contact);
        address.put("contactPhone", phone);
        address.put("updateTime", now());
        if (x.intParam("isDefault", 0) == 1) {
            makeDefault(me, address);
        }
        x.ok(1);
    }

    static void delAddress(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject address = own(x, me, 0);
        if (address == null) {
            return;
        }
        address.put("deleted", 1);
        address.put("isDefault", 0);
        x.ok(1);
    }

    /** isDefault 1 makes the address the default (the others lose it); 0 unsets it. */
    static void setDefault(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject address = own(x, me, 0);
        if (address == null) {
            return;
        }
        if (x.intParam("isDefault", 0) == 1) {
            makeDefault(me, address);
        } else {
            address.put("isDefault", 0);
        }
        x.ok(1);
    }

    /** The districts under parentCode ("0" for the provinces), as TosAddress. */
    static void districts(Exchange x) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject district : Store.where("districts", "parentCode", x.param("parentCode", "0"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(district);
            row.put("addressName", district.get("name"));
            rows.add(row);
        }
        x.ok(rows);
    }

    // ------------------------------------------------------------------------

    private static List<JSONObject> live(JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject address : Store.where("addresses", "userid", me.get("id"))) {
            if (address.getIntValue("deleted") == 0) {
                rows.add(address);
            }
        }
        return rows;
    }

    /** The caller's live address of the addressId parameter; else answers an error (with failData) and returns null. */
    private static JSONObject own(Exchange x, JSONObject me, Object failData) {
        JSONObject address = Store.find("addresses", "id", x.param("addressId", ""));
        if (address == null || address.getIntValue("deleted") == 1 || !Store.same(address.get("userid"), me.get("id"))) {
            x.reply("10052", "地址不存在", failData);
            return null;
        }
        return address;
    }

    private static void makeDefault(JSONObject me, JSONObject address) {
        for (JSONObject other : live(me)) {
            other.put("isDefault", 0);
        }
        address.put("isDefault", 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
