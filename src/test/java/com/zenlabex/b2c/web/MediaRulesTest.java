/*
 * Drives the media screens that a web page or Navigation opens. The bridge's playVideo action
 * starts the video player. Navigation opens the picture gallery and the avatar viewer. The
 * receipt-image bridge actions report a failed save by toast. FrameReader is installed only for
 * the video test through @Config, and records the thread that reads the first frame so the test
 * can wait on it with idleUntil.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.ShowBigImageActivity;
import com.zenlabex.b2c.mvp.ui.activity.VideoPlayerActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.ImageShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.util.Map;

/** The media viewers and the receipt pictures a page asks to save. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest extends WebTestBase {

    @Test
    @Config(shadows = MediaRulesTest.FrameReader.class)
    public void aVideoPlaysTheAddressItIsGivenAndTheArrowLeaves() {
        // The field is static, so a value left by an earlier run would end the wait below at once;
        // clearing it first makes the wait see only this test's read.
        FrameReader.thread = null;
        WebViewActivity page = openPage("https://interface.example/tos-server/app_question.html", "疑难解答");
        callBridge(page, "{\"action\":\"playVideo\",\"video_src\":\"http://media.example/v/clean.mp4\"}");
        // started asserts that the bridge call launched VideoPlayerActivity before the screen is
        // built from that Intent.
        VideoPlayerActivity player = start(started(page, VideoPlayerActivity.class));

        JZVideoPlayerStandard video = player.findViewById(R.id.vp_player);
        assertEquals("http://media.example/v/clean.mp4", video.getCurrentUrl());
        // Any state other than normal shows that the player was told to start, not only given the
        // address.
        assertTrue(video.currentState != JZVideoPlayer.CURRENT_STATE_NORMAL);
        // the first frame comes over the network, so it is read off the main thread
        idleUntil("the first frame to be read", () -> FrameReader.thread != null);
        // assertNotSame compares references, so this fails only when the recorded thread is the
        // main looper's own thread.
        assertNotSame(Looper.getMainLooper().getThread(), FrameReader.thread);
        click(player, R.id.iv_left);
        assertTrue(player.isFinishing());
    }

    /** Notes the thread that opens a video to read its first frame. */
    @Implements(MediaMetadataRetriever.class)
    public static class FrameReader extends ShadowMediaMetadataRetriever {
        /**
         * Written on whichever thread opens the retriever and read by the test thread, hence
         * volatile.
         */
        static volatile Thread thread;

        @Implementation
        @Override
        protected void setDataSource(String uri, Map<String, String> headers) {
            // Noted before delegating, so the thread is recorded even if the shadow's own
            // setDataSource throws.
            thread = Thread.currentThread();
            super.setDataSource(uri, headers);
        }
    }

    @Test
    public void oneImageHasNoPageCountAndAnAvatarClosesOnATap() throws Exception {
        Activity host = host();
        // With a single path and index 0, the gallery opens at that one picture and has only one
        // page.
        Navigation.goShowBigImage(host, 0, new java.util.ArrayList<>(java.util.Collections.singletonList(picture("only"))));
        ShowBigImageActivity gallery = start(nextStarted(host));
        assertEquals(View.GONE, gallery.findViewById(R.id.page_index).getVisibility());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.myviewpager)).getAdapter().getCount());

        Navigation.goBigImage(host, "http://img.example/avatar/172.png");
        Intent next = nextStarted(host);
        // The avatar address travels in the extra named imageurl, which ImageShowActivity reads.
        assertEquals("http://img.example/avatar/172.png", next.getStringExtra("imageurl"));
        ImageShowActivity avatar = start(next);
        ImageView image = avatar.findViewById(R.id.image);
        // nothing to tap on until the picture is there
        tap(image);
        assertFalse(avatar.isFinishing());
        // Putting a drawable in makes the view hold a picture, as a finished load would, so the
        // next tap can close the screen.
        image.setImageResource(R.mipmap.weixin);
        tap(image);
        assertTrue(avatar.isFinishing());
    }

    @Test
    public void receiptPicturesThatCannotBeFetchedAreReported() {
        WebViewActivity page = openPage("https://interface.example/tos-server/repair_order_detail.html", "订单详情");
        callBridge(page, "{\"action\":\"serviceReceiptImage\",\"image\":\"http://img.example/receipt/101.png\"}");
        idleUntil("the download to end", () -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record keeps the first failure message from ending the wait for the
        // list download.
        ShadowToast.reset();
        callBridge(page, "{\"action\":\"serviceReceiptImageList\",\"imageList\":[\"http://img.example/receipt/1.png\",\"http://img.example/receipt/2.png\"]}");
        idleUntil("the downloads to end", () -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save reports by toast only and leaves the page open.
        assertFalse(page.isFinishing());
    }
}
