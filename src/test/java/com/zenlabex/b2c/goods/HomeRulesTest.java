/*
 * Tests the home tab's behaviour rather than its content. Each test reshapes Store rows (session
 * times, forced update) before MainActivity starts, so the first requests already see the change.
 * openHome waits for the feed, the flash-sale strip or its preview, and the four tiles. Tests then
 * drive the tab with synthetic drags, taps and pass(), which moves the main looper's clock. The
 * sign-in state comes from setting the TosUserInfo singleton directly, which decides whether tiles
 * open their pages or login.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallFuelActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The rules of the home tab: the feed's paging, the flash-sale countdown, the cart badge, the tiles behind the login, the activity pictures and banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends GoodsTestBase {

    /**
     * The sale condition adds the live strip to the preview strip, because before a session starts
     * only the preview fills (see the before-session test).
     */
    private MainActivity openHome() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.rv_goods);
        RecyclerView kill = main.findViewById(R.id.rv_kill);
        RecyclerView tiles = main.findViewById(R.id.rv_call);
        settleUntil("the feed, the flash sale and the tiles", () -> feed.getAdapter().getItemCount() > 10
                && kill.getAdapter().getItemCount() + ((RecyclerView) main.findViewById(R.id.rv_kill_preview)).getAdapter().getItemCount() > 0
                && tiles.getAdapter().getItemCount() == 4);
        return main;
    }

    /** A finger dragging the list up by 200 px (the content scrolls on towards its end). */
    private static void dragUp(View list) {
        // All event times come from uptime, so the gesture reads as one continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts at 80% of the height. For a 1000 px tall list the finger moves from y=800 up to
        // y=600.
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 40 px, 16 ms apart, cover the 200 px in small steps, as a real drag would.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        // The UP lands at the last move's point, 96 ms after DOWN, which ends the gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void feedAsksForTheNextPageAtItsEndAndStopsAfterTheLastPage() {
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_goods);
        // Items on the first page, which openHome made sure is more than 10.
        int page1 = feed.getAdapter().getItemCount();
        // The list is brought to its end first, because the drag only asks for more once the last
        // row is in view.
        feed.scrollToPosition(page1 - 1);
        pass(Duration.ofMillis(100));
        dragUp(feed);
        settleUntil("page 2", () -> feed.getAdapter().getItemCount() > page1);

        List<String> goods = texts(feed, R.id.tv_title);
        // 15 titles in all, with the last one on the second page. texts leaves header rows out, so
        // the count is of goods only.
        assertEquals(15, goods.size());
        assertEquals("冷媒加注表 R410A", goods.get(14));
        int page2 = feed.getAdapter().getItemCount();
        feed.scrollToPosition(page2 - 1);
        pass(Duration.ofMillis(100));
        dragUp(feed);
        // Two seconds is time for a further request to answer. An unchanged count shows nothing is
        // loaded after the last page.
        pass(Duration.ofSeconds(2));
        assertEquals(page2, feed.getAdapter().getItemCount());
    }

    @Test
    public void flashSaleCountdownRunsDownToTheSessionsEnd() {
        // a date and a time, so the sale may end past midnight
        String inThreeSeconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3000));
        Store.find("buyLimits", "id", 1).put("endTime", inThreeSeconds);
        MainActivity main = openHome();
        TextView clock = main.findViewById(R.id.tv_clock);
        assertTrue(shows(main, "距结束"));
        // A range of 0 to 3 seconds, because some seconds may pass while the home tab loads.
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("00:00:0[0-3]"));
        // Four seconds is more than the three that were left, and the clock must rest at zero
        // rather than run past it.
        pass(Duration.ofSeconds(4));
        assertEquals("00:00:00", clock.getText().toString());
    }

    @Test
    public void beforeTheSessionTheStripShowsItsGoodsCountingDownToTheStart() {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The start is 1 hour ahead and the end 2 hours ahead, so the session has not begun when
        // the tab opens.
        Store.find("buyLimits", "id", 1).put("startTime", time.format(new Date(now + 3600_000)));
        Store.find("buyLimits", "id", 1).put("endTime", time.format(new Date(now + 7200_000)));
        MainActivity main = openHome();
        assertTrue(shows(main, "距开始"));
        // At most one hour is left, so the hours read 00, or 01 at exactly one hour.
        assertTrue(((TextView) main.findViewById(R.id.tv_clock)).getText().toString().matches("0[01]:\\d\\d:\\d\\d"));
        // Before the start, the live strip stays empty while the preview strip lists the session's
        // three goods.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_kill)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_kill_preview)).getAdapter().getItemCount());
    }

    @Test
    public void cartBadgeAndTilesFollowTheLogin() {
        // No sign-in has happened here, so the tile must lead to login.
        MainActivity guest = openHome();
        tapRow(guest.findViewById(R.id.rv_call), R.id.tv_call, "AnyCall");
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        // Sets only the id and the token, which this test needs to count as signed in.
        TosUserInfo.getInstance().setId(1);
        TosUserInfo.getInstance().setToken("seed-token-1");
        MainActivity main = openHome();
        TextView badge = main.findViewById(R.id.tv_shopping_cart);
        settleUntil("the cart badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());    // the pieces in user 1's cart: 2 + 1
        // Each signed-in tile opens its own activity. tapRow runs the looper, so each start can be
        // read at once.
        tapRow(main.findViewById(R.id.rv_call), R.id.tv_call, "AnyCall");
        assertEquals(AnyCallActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapRow(main.findViewById(R.id.rv_call), R.id.tv_call, "加油");
        assertEquals(AnyCallFuelActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapRow(main.findViewById(R.id.rv_call), R.id.tv_call, "积分");
        assertEquals(MyIntegralsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void activityPicturesOpenTheirPagesAndTheServerRecordsTheClick() {
        MainActivity main = openHome();
        // a tap is recorded once the picture's goods id has come in: tap until the server has one
        idleUntil("a recorded tap", () -> {
            main.findViewById(R.id.iv_activity_free).performClick();
            return !Store.rows("actionEvents").isEmpty();
        });
        // The first page started by the taps above.
        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("免费好礼", page.getStringExtra("title"));
        JSONObject event = Store.rows("actionEvents").get(0);
        assertEquals("免费好礼", event.getString("label"));
        // The event keeps the picture's label and its id, stored as a string.
        assertEquals("38", event.getString("tableId"));

        while (nextStarted(main) != null) {
            // the pages of the taps above
        }
        // the cooperation page opens once its share data has come in
        Intent[] cooperation = new Intent[1];
        idleUntil("the cooperation page", () -> {
            main.findViewById(R.id.iv_cooperation).performClick();
            cooperation[0] = nextStarted(main);
            return cooperation[0] != null;
        });
        assertEquals("招商合作", cooperation[0].getStringExtra("title"));
        // In this run the cooperation URL carries uid=0.
        assertTrue(cooperation[0].getStringExtra("url").contains("app_cooperation.html?uid=0"));
    }

    @Test
    public void bannerPagesOpenTheirGoodsOrTheirWebPage() {
        MainActivity main = openHome();
        // The banner's first child holds the page views, and those views only appear once banner
        // data has arrived.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.b_banner)).getChildAt(0);
        settleUntil("the banner pages", () -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();
        Intent goods = nextStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing goods id fails this check.
        assertEquals(31, goods.getIntExtra("GOODS_ID", 0));
        pages.getChildAt(1).performClick();
        Intent web = nextStarted(main);
        assertEquals("特价商城", web.getStringExtra("title"));
        // The second page opens a web view on its URL instead of a goods page.
        assertEquals("https://interface.example/tos-server/app_bargain_mart.html", web.getStringExtra("url"));
    }

    /** The version check: a forced update can be neither cancelled nor closed by its button. */
    @Test
    public void aForcedUpdateStaysOpen() {
        // The change is made before the start, so the first version request already reports a
        // forced update.
        Store.find("clientVersions", "id", 2).put("forceUpdate", 1);
        MainActivity main = start(new Intent(app(), MainActivity.class));
        idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Back cannot close the dialog, and the negative button is not shown.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        while (nextStarted(main) != null) {
            // what the start opened (the permission prompt)
        }
        // The positive button still starts the download.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());
        // Runs posted work, so a dismiss the click may have posted would have happened by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
