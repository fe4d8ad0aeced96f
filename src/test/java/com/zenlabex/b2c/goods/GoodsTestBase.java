package com.zenlabex.b2c.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

import org.robolectric.Robolectric;

import java.util.List;

/** Shared steps of the goods and plan tests: a seeded user signed in, a screen to start pages from, popups, rows. */
abstract class GoodsTestBase extends ServerTestBase {

    private Activity host;

    /** Signs in a seeded user as a finished login leaves it (id, token, role). */
    protected void signIn(int userId) {
        JSONObject row = Store.find("users", "id", userId);
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(userId);
        me.setToken(row.getString("token"));
        me.setUserType(row.getIntValue("userType"));
        me.setServerStatus(row.getIntValue("serverStatus"));
        me.setNickname(row.getString("nickname"));
        me.setMphone(row.getString("mphone"));
    }

    /** A plain screen to call Navigation from (as the list or button that opens a page would). */
    protected Activity host() {
        if (host == null) {
            host = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return host;
    }

    protected PopupWindow latestPopup() {
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    protected void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected List<JSONObject> rowsOf(String table, int userId) {
        return Store.where(table, "userId", userId);
    }
}
