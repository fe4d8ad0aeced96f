package com.zenlabex.b2c.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.stub.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the "mine" area tests: a seeded user signed in (as a login leaves it), the Mine tab,
 * rows of lists and views of popups and dialogs.
 */
public abstract class MineTestBase extends ServerTestBase {

    /** A plain user (userType 0) with a balance, two addresses, a balance log and a complaint. */
    static final int ZHAO = 131;
    /** The seeded partner (userType 2, serverStatus 1). */
    static final int PARTNER = 3;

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

    /** Signs in as a seeded user with every column of its row (balance, region, ...), saved as the login saves it. */
    protected void signIn(int userId) {
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
    }

    JSONObject user(int id) {
        return Store.find("users", "id", id);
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

    /** MainActivity with the Mine tab (index 3 of the bottom bar) tapped. */
    MainActivity openMine() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        ViewGroup bar = main.findViewById(R.id.main_bottome_switcher_container);
        bar.getChildAt(3).performClick();
        idleUntil("the Mine tab", () -> main.getSupportFragmentManager().findFragmentByTag("MyFragment") != null);
        if (TosUserInfo.getInstance().isLogin()) {
            // the tab's own userInfo call has come back
            String nickname = user(TosUserInfo.getInstance().getId()).getString("nickname");
            idleUntil("the Mine header", () -> nickname.equals(text(mine(main), R.id.tv_name)));
        }
        return main;
    }

    /** The Mine tab's view. */
    View mine(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts the rows of a list show, in order (rows laid out at least once). */
    static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the row of the list whose view textId shows the text, and runs what the click posted. */
    void clickRow(RecyclerView list, int textId, String text) {
        List<String> shown = texts(list, textId);
        int index = shown.indexOf(text);
        if (index < 0) {
            throw new AssertionError("no row " + text + " in " + shown);
        }
        for (int i = 0, row = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(textId) != null && row++ == index) {
                list.getChildAt(i).performClick();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Whether the activity's window shows the text (see ServerTestBase.shows) after a layout pass. */
    boolean showsNow(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return shows(activity, text);
    }
}
