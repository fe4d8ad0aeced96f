package com.zenlabex.b2c.partner;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

/** What the partner tests share: a seeded user signed in, and taps on list rows. */
public final class Partners {

    private Partners() {
    }

    /** Makes the seeded user (with its seeded token) the app's signed-in user, as a login would. */
    static void signIn(int id) {
        JSONObject row = Store.find("users", "id", id);
        assertNotNull("no seeded user " + id, row);
        TosUserInfo.getInstance().update(JSON.parseObject(row.toJSONString(), TosUser.class));
        TosUserInfo.getInstance().sync();
    }

    static JSONObject user(int id) {
        return Store.find("users", "id", id);
    }

    /** Clicks the list row that shows the text (the row is the child of its RecyclerView). */
    public static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view showing the text inside a list row. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
