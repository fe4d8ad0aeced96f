/*
 * Signs in the plain user, opens MainActivity, taps the free-gifts button and follows the screens
 * that tap starts to the WebViewActivity. The page must load with the user's uid and token in its
 * address. It must pass a goods_detail bridge call on to GoodsDetailActivity. Its share sheet,
 * opened from the action button, must copy the shared link and then close.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The free-gifts page from the home page, with the user's token, its bridge and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest extends WebTestBase {

    @Test
    public void freeGiftsPageCarriesTheUserAndSharesItsLink() {
        signIn(PLAIN);
        MainActivity main = start(new Intent(app(), MainActivity.class));
        idleUntil("the home page", () -> main.findViewById(R.id.iv_activity_free) != null);
        main.findViewById(R.id.iv_activity_free).performClick();
        Intent next;
        // The tap may start other screens first, so intents are taken in turn until one names
        // WebViewActivity; if none does, the loop ends with null.
        do {
            next = nextStarted(main);
        } while (next != null && !WebViewActivity.class.getName().equals(next.getComponent().getClassName()));
        WebViewActivity page = start(next);

        // uid and token come from the seeded record of user 171, who signed in above.
        assertEquals("https://shop-api.example/tos-server/app_free_matter.html?uid=171&token=seed-token-171", loadedUrl(page));
        assertTrue(shows(page, "免费好礼"));

        // a goods of the page opens its detail
        callBridge(page, "{\"action\":\"goods_detail\",\"goodsId\":\"21\"}");
        // goodsId arrives as the string "21" and goes on as the int extra GOODS_ID.
        assertEquals(21, started(page, GoodsDetailActivity.class).getIntExtra("GOODS_ID", 0));

        // share: the link as shared, with the sharer and the channel
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_action).getVisibility());
        click(page, R.id.iv_action);
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        clickIn(sheet.getContentView(), R.id.btn_share_link);
        assertFalse(sheet.isShowing());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String link = clipboard();
        // The time parameter changes with each share, so only the start and the end of the link
        // are checked.
        assertTrue(link, link.startsWith("https://shop-api.example/tos-server/app_free_matter.html?appJudge=0&suid=171&time="));
        // The channel value is the percent-encoded UTF-8 name of the copy-link channel.
        assertTrue(link, link.endsWith("&client=Android&channel=%E5%A4%8D%E5%88%B6%E9%93%BE%E6%8E%A5"));
    }
}
