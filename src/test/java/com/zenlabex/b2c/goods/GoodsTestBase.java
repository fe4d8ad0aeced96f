package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the goods and plan tests: a seeded user signed in, a screen to start pages from,
 * waits that let the app's own delays and timers run, lists read row by row, popups.
 */
abstract class GoodsTestBase extends ServerTestBase {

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

    protected PopupWindow latestPopup() {
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    protected void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<JSONObject> rowsOf(String table, int userId) {
        return Store.where(table, "userId", userId);
    }

    /** Like idleUntil, but lets 100 ms of app time pass on each round (posted delays, countdowns). */
    protected void settleUntil(String what, BooleanSupplier condition) {
        idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * The texts of the view {@code textId} in the list's rows (its header rows left out), top to
     * bottom, as the user sees them when scrolling through it; rows without that view are skipped.
     */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = headers(list); i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView text = row == null ? null : (TextView) row.findViewById(textId);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static int headers(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?>) adapter).getHeaderViewsCount() : 0;
    }

    /** The texts of the views {@code textId} under the view, in layout order (tags of a flow layout, say). */
    protected static List<String> textsIn(View view, int textId) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == textId && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsIn(((ViewGroup) view).getChildAt(i), textId));
            }
        }
        return texts;
    }

    /** The first text view under the root showing exactly the text (to tap it). */
    protected static View viewShowing(View root, String text) {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to the row with the text and taps it (the text itself when it takes taps, else the row). */
    protected static void tapRow(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView view = row == null ? null : (TextView) row.findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                (view.hasOnClickListeners() ? view : row).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row shows " + text);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The content of the popup the app showed last. */
    protected View popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no popup was shown", popup);
        return popup.getContentView();
    }
}
