package com.zenlabex.b2c.mine;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

/** Base of the "mine" area tests: the seeded user 1 signed in, and views of popups and dialogs. */
public abstract class MineTestBase extends ServerTestBase {

    /** Signs in as the seeded user 1 with its stored token (the login itself is tested in login/). */
    protected void signInAsUser1() {
        JSONObject user = Store.find("users", "id", 1);
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(1);
        me.setToken(user.getString("token"));
        me.setNickname(user.getString("nickname"));
        me.setIntegrals(user.getString("integrals"));
    }

    /** The view with this id in the newest window that has it (an activity, a popup or a dialog). */
    protected View windowView(int id) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
