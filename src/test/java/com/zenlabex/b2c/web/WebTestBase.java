package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.rest.RequestQueue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The web page tests: a seeded user signed in as a finished login leaves it (171 plain, 172 a
 * certified partner), web pages opened as Navigation opens them, the tosO2O bridge called as the
 * page's script calls it, the screens a call starts.
 */
abstract class WebTestBase extends ServerTestBase {

    /** A seeded plain user (userType 0). */
    static final int PLAIN = 171;
    /** A seeded certified partner (userType 2, serverStatus 1). */
    static final int PARTNER = 172;

    void signIn(int userId) {
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
    }

    /** A new plain screen to open pages from, as the list or button that opens them would. */
    @Override
    protected Activity host() {
        return start(new Intent(app(), Activity.class));
    }

    /** The generic web page, as goWebViewPageWithID opens a banner or a rules page. */
    WebViewActivity openPage(String url, String title) {
        Activity host = host();
        Navigation.goWebViewPageWithID(host, url, true, 4, title);
        return start(nextStarted(host));
    }

    /** The web view of a page screen (the first in its window). */
    WebView webView(Activity page) {
        WebView view = webView(page.getWindow().getDecorView());
        assertNotNull("the screen has no web view", view);
        return view;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    String loadedUrl(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** Calls tosO2O.callAndroidApp(data) as the page's script does. */
    void callBridge(Activity page, String data) {
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("tosO2O");
        assertNotNull("the page has no tosO2O bridge", bridge);
        ((JavaScriptObject) bridge).callAndroidApp(data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the bridge call started, which must be of the given class. */
    Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = nextStarted(from);
        assertNotNull("nothing was started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until every nohttp request sent so far is answered (at most 5 s). */
    void settle() {
        RequestQueue queue;
        try {
            Field field = CallServer.class.getDeclaredField("mRequestQueue");
            field.setAccessible(true);
            queue = (RequestQueue) field.get(CallServer.getRequestInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idleUntil("the replies", () -> queue.unFinishSize() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG file. */
    static String picture(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** A single tap on the view, as a finger gives it (the tap is confirmed after the double-tap wait). */
    void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(400);
    }
}
