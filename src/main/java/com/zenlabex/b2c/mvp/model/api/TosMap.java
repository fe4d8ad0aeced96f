/*
 * Request parameter map that is seeded with the current user's token when it is created. It also
 * clamps page indexes, so 0 or -3 is stored as 1.
 */
package com.zenlabex.b2c.mvp.model.api;

import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;

public class TosMap extends HashMap<String, Object> {
    public TosMap() {
        put("token", TosUserInfo.getInstance().getToken());
    }

    public void setPageIndex(int pageIndex) {
        if (pageIndex < 1) pageIndex = 1;
        put("pageIndex", pageIndex);
    }
}
