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
        signInAs(1);
    }

    /** Signs in as a seeded user with its stored token and role (3 is a certified partner). */
    protected void signInAs(int id) {
        JSONObject user = Store.find("users", "id", id);
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(id);
        me.setToken(user.getString("token"));
        me.setNickname(user.getString("nickname"));
        me.setIntegrals(user.getString("integrals"));
        me.setUserType(user.getIntValue("userType"));
        me.setServerStatus(user.getIntValue("serverStatus"));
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
