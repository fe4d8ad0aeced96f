/*
 * Starts MainActivity and checks its goods-source home tab against the seeded data. The first test
 * uses settleUntil, because the tab is filled by several requests plus countdowns and posted
 * delays. It waits until every section list reaches its seeded row count, then compares the titles
 * row by row. The second test drives the version check from the dialog it shows to the download
 * intent its positive button starts.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The goods-source home tab, the first screen of MainActivity, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsJobTest extends GoodsTestBase {

    /**
     * The count comes from the adapter, so it includes rows that are not laid out yet.
     */
    private static int rows(MainActivity main, int listId) {
        return ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void homeTabShowsItsSectionsAndTheGoodsFeed() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.rv_goods);
        // A single wait for all sections, because they arrive from separate requests in no fixed
        // order. The feed needs more than 10 items, since its count can include header rows.
        settleUntil("every section", () -> feed.getAdapter().getItemCount() > 10 && rows(main, R.id.rv_kill) == 3
                && rows(main, R.id.rv_trial) == 2 && rows(main, R.id.rv_sale) == 3 && rows(main, R.id.rv_scene) == 2
                && rows(main, R.id.rv_call) == 4 && shows(main, "品牌"));

        assertTrue(shows(main, "家用电器") && shows(main, "维修工具") && shows(main, "品牌"));
        // texts scrolls to each row and skips header rows, so this is the strip's order as seen on
        // screen.
        assertEquals(Arrays.asList("净水器滤芯", "美的空调 1匹 定频挂机", "小天鹅洗衣机 波轮 7公斤"), texts(main.findViewById(R.id.rv_kill), R.id.tv_title));
        assertTrue(shows(main, "距结束"));
        // hours:minutes:seconds to the end of the running sale (the seeded one lasts for years)
        assertTrue(((TextView) main.findViewById(R.id.tv_clock)).getText().toString().matches("\\d+:\\d\\d:\\d\\d"));
        assertEquals(Arrays.asList("海尔冰箱 三门 216升", "空调清洗剂 500ml"), texts(main.findViewById(R.id.rv_trial), R.id.tv_title));
        assertEquals(Arrays.asList("格力空调 1.5匹 变频挂机", "美的冰箱 对开门 450升", "空调清洗剂 500ml"),
                texts(main.findViewById(R.id.rv_sale), R.id.tv_title));
        assertEquals(Arrays.asList("客厅空气方案", "厨房净水方案"), texts(main.findViewById(R.id.rv_scene), R.id.tv_title));
        assertEquals(Arrays.asList("AnyCall", "加油", "卡券", "积分"), texts(main.findViewById(R.id.rv_call), R.id.tv_call));
        // No one signs in here, so the cart badge stays hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_shopping_cart).getVisibility());
        // The first feed page holds these 10 titles in server order. Later pages are checked in
        // HomeRulesTest.
        assertEquals(Arrays.asList("家用净水器", "净水器滤芯", "空气净化器", "格力空调 1.5匹 变频挂机", "美的空调 1匹 定频挂机",
                "海尔冰箱 三门 216升", "美的冰箱 对开门 450升", "海尔洗衣机 滚筒 8公斤", "小天鹅洗衣机 波轮 7公斤", "格力空调 3匹 柜机"),
                texts(feed, R.id.tv_title));
    }

    /** The version check on a fresh install: app 1.0.0 is offered 1.1.0, and nothing fails. */
    @Test
    public void aFreshStartOffersTheNewerVersion() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        // The dialog comes from an asynchronous version request, so the test polls until
        // Robolectric has recorded one.
        idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title must name the newer version and the message must carry its release notes.
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增直播回放"));
        // A failed request would show this error text, which would mean the check went wrong.
        assertFalse(shows(main, "网络请求失败，请稍后重试"));
        // Drains the intents started so far, so the next nextStarted returns only what the dialog
        // button starts.
        while (nextStarted(main) != null) {
            // what the start opened (the permission prompt)
        }
        // button1 is the dialog's positive button. clickIn also runs the main looper, so the start
        // is recorded before it is read.
        clickIn(dialog.getWindow().getDecorView(), android.R.id.button1);
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens as a VIEW intent on the versioned apk URL.
        assertEquals("https://interface.example/tos-server/download/b2c-1.1.0.apk", download.getDataString());
    }
}
