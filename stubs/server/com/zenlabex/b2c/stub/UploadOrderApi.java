/* Stand-in for the backend's partner-uploaded orders (api/user/{id}/myUploadOrderList). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The repair orders a partner published through the upload page: rows of "repairOrders" whose
 * "uploadUserId" is the user, newest first, 10 a page (as AcceptRepairOrderVo reads them).
 */
public final class UploadOrderApi {

    private UploadOrderApi() {
    }

    static void register() {
        Routes.get("myUploadOrderList", UploadOrderApi::myUploadOrderList);
    }

    static void myUploadOrderList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> rows = new ArrayList<>(Store.where("repairOrders", "uploadUserId", me.get("id")));
        Collections.reverse(rows);
        x.ok(x.page(rows, 10));
    }
}
