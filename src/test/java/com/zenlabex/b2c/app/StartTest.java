/*
 * Starts the application and its activities under Robolectric with no backend. It checks the
 * splash's layout and its timed hand-off to the main screen, which tab page is shown for a
 * logged-in and a logged-out user, the unread dot after a chat message and the double back press.
 * startMain, settle and idle are shared with StartRulesTest: startMain sets up the main screen and
 * waits until its start-up requests are answered. After each test the requests are cancelled, the
 * user id is reset to 0 and the chat client is logged out.
 */
package com.zenlabex.b2c.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.GoodsSourceActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SplashActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.fragment.MessageFragment;
import com.zenlabex.b2c.mvp.ui.fragment.MineOrderFragment;
import com.zenlabex.b2c.mvp.ui.fragment.MyFragment;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.stub.StubServer;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** The app as Android starts it, the splash, and the main screen's tabs, dot and back key. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** These pages start with no backend (a server left running by earlier tests would refuse user 7's token). */
    @Before
    public void noBackend() {
        StubServer.stop();
    }

    @After
    public void logOut() {
        // Cancelling first and idling last drains anything the logout posts, so no callback lands
        // in the next test.
        CallServer.getRequestInstance().cancelAll();
        TosUserInfo.getInstance().setId(0);
        EMClient.getInstance().logout(true, null);
        idle(Duration.ZERO);
    }

    @Test
    public void applicationFromManifestAndSplashInflatesItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WEApplication);
        assertNotNull(WEApplication.getInstance().getAppComponent());
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            View welcome = c.get().findViewById(R.id.iv_welcome);
            assertNotNull(welcome);
            assertTrue(welcome.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void splashOpensMainActivityAfterTwoSeconds() {
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity splash = c.get();
            idle(Duration.ofMillis(1900));
            assertNull(shadowOf(splash).peekNextStartedActivity());
            idle(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void backingOutOfTheSplashOpensNoMainActivity() {
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Backing out and destroying before the two seconds pass means no main screen is
            // started afterwards.
            c.get().onBackPressed();
            c.pause().stop().destroy();
            idle(Duration.ofMillis(2000));
            assertNull(shadowOf(c.get()).peekNextStartedActivity());
        }
    }

    @Test
    public void eachTabShowsItsPage() {
        // A non-zero id counts as logged in, so the order and message tabs show their pages
        // instead of sending to login.
        TosUserInfo.getInstance().setId(7);
        try (ActivityController<MainActivity> c = startMain()) {
            MainActivity main = c.get();
            assertShown(main, "MajorFragment", GoodsSourceActivity.class);
            tap(main, 1);
            assertShown(main, "OrderFragment", MineOrderFragment.class);
            tap(main, 2);
            assertShown(main, "MessageFragment", MessageFragment.class);
            tap(main, 3);
            assertShown(main, "MyFragment", MyFragment.class);
            tap(main, 0);
            assertShown(main, "MajorFragment", GoodsSourceActivity.class);
        }
    }

    @Test
    public void loggedOutTapOnOrdersOrMessagesOpensLogin() {
        // With the id at 0 from the After method, tabs 1 and 2 each open login, and the home page
        // stays shown.
        try (ActivityController<MainActivity> c = startMain()) {
            MainActivity main = c.get();
            for (int tab : new int[] {1, 2}) {
                // Earlier starts, such as the permission request, are drained so the next intent
                // read comes from this tap.
                drainStarted(main);
                tap(main, tab);
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
                assertShown(main, "MajorFragment", GoodsSourceActivity.class);
            }
            assertNull(main.getSupportFragmentManager().findFragmentByTag("OrderFragment"));
            assertNull(main.getSupportFragmentManager().findFragmentByTag("MessageFragment"));
        }
    }

    @Test
    public void unreadDotShowsWhenAChatMessageArrives() {
        // the device's notification sound, which MainActivity plays for a new message
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Registers a 500 ms clip with no preparation delay for the notification sound, so the
        // shadow media player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        EMClient.getInstance().login("7", "pw", null);
        try (ActivityController<MainActivity> c = startMain()) {
            View dot = c.get().findViewById(R.id.tab_point);
            assertEquals(View.INVISIBLE, dot.getVisibility());
            // A message to "7", marked as coming from "8", counts as an incoming one for the
            // logged-in user.
            EMMessage message = EMMessage.createTxtSendMessage("你好", "7");
            message.setFrom("8");
            EMClient.getInstance().chatManager().sendMessage(message);
            // Delivery is posted to the main looper, so idling is what makes the dot show.
            idle(Duration.ZERO);
            assertEquals(View.VISIBLE, dot.getVisibility());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        try (ActivityController<MainActivity> c = startMain()) {
            MainActivity main = c.get();
            pressBack(main);
            assertFalse(main.isFinishing());
            // the home page's own replies may toast at any moment, so not necessarily the latest
            assertTrue(ShadowToast.showedToast("再按一次返回键退出"));
            pressBack(main);
            assertTrue(main.isFinishing());
            // Once destroyed, the main screen no longer listens for incoming-call broadcasts.
            c.pause().stop().destroy();
            Intent call = new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(call));
        }
    }

    /**
     * The caller owns the controller and must close it. The 100 ms idle lets posted start-up work
     * send its requests before settle waits for them.
     */
    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ofMillis(100));
        settle();
        return c;
    }

    /**
     * Runs the looper until every request sent so far is answered (at most 5 s): the main
     * screen's start-up calls answer on worker threads, and a late failure would show its
     * toast in the middle of a later step.
     */
    static void settle() {
        // The request queue is a private field, so reflection reaches it; a failed lookup fails
        // the test.
        RequestQueue queue;
        try {
            Field field = CallServer.class.getDeclaredField("mRequestQueue");
            field.setAccessible(true);
            queue = (RequestQueue) field.get(CallServer.getRequestInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // The count is read before idling and again after, so a reply that queues a new
            // request while the looper runs keeps the loop going.
            boolean answered = queue.unFinishSize() == 0;
            idle(Duration.ZERO);
            if (answered && queue.unFinishSize() == 0) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("the main screen's requests were not answered");
    }

    /**
     * Advances the main looper's clock by d and runs what falls due; ZERO runs only what is due
     * now.
     */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static void tap(MainActivity main, int index) {
        ViewGroup bar = main.findViewById(R.id.main_bottome_switcher_container);
        // performClick returns true only when a click listener is set, so a tab without one fails
        // here.
        assertTrue(bar.getChildAt(index).performClick());
        idle(Duration.ofMillis(100));
    }

    private static void drainStarted(MainActivity main) {
        // The loop body is empty: each call pops one recorded start until none are left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request and the like
        }
    }

    /**
     * Exactly one added, unhidden page may be found, and its tag, class and visible view must
     * match.
     */
    private static void assertShown(MainActivity main, String tag, Class<?> page) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Glide.with(activity) adds its own headless fragment once a page loads images
            if (f.isAdded() && !f.isHidden() && !"com.bumptech.glide.manager".equals(f.getTag())) {
                assertNull("two pages shown", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(tag, shown.getTag());
        assertEquals(page, shown.getClass());
        assertTrue(shown.getView().isShown());
    }

    private static void pressBack(MainActivity main) {
        // Both the down and the up event are sent so the key is handled the way a real press would
        // be.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(Duration.ZERO);
    }
}
