package com.zenlabex.b2c.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Signs in as a seeded user (as a login leaves it) and sends single nohttp calls as the screens do. */
abstract class CommunityTestBase extends ServerTestBase {

    /** A certified partner (userType 2, serverStatus 1) who studied course 2 and passed its exam. */
    static final int PARTNER = 3;
    /** A certified partner with live permission (livePromise 1), host of live room 1. */
    static final int HOST = 141;
    /** A plain user without live permission. */
    static final int PLAIN = 142;
    /** A user who may delete any forum post (deletedPost 1). */
    static final int MODERATOR = 143;

    /** Signs the user in, with nobody logged in to the IM yet (the screens log in as they need). */
    void signIn(int userId) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
    }

    /** idleUntil that also lets the main looper's clock run, for what the screens post with a delay. */
    void idleLaterUntil(String what, BooleanSupplier condition) {
        idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Whether a TextView under the view shows the text. */
    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the row of a list (the child of its RecyclerView) that shows the text. */
    static void clickRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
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

    TosUrls urls() {
        return TosUrls.getInstance();
    }
}
