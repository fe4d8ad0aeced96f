package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ShowBigImageActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The pictures a page shows open in the zoomable gallery at the one tapped; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerJobTest extends WebTestBase {

    @Test
    public void picturesOfAPageOpenAtTheTappedOneAndATapClosesThem() throws Exception {
        signIn(PLAIN);
        WebViewActivity page = openPage("https://interface.example/tos-server/app_enjoyment.html", "精选特价");
        String first = picture("first");
        String second = picture("second");
        String third = picture("third");
        callBridge(page, "{\"action\":\"imageList\",\"index\":1,\"images\":[\"" + first + "\",\" " + second + " \",\"" + third + "\"]}");
        Intent next = started(page, ShowBigImageActivity.class);
        ArrayList<String> paths = next.getStringArrayListExtra("paths");
        assertEquals(second, paths.get(1));

        ShowBigImageActivity gallery = start(next);
        ViewPager pager = gallery.findViewById(R.id.myviewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(gallery, "2/3"));
        pager.setCurrentItem(2, false);
        idleFor(100);
        assertTrue(shows(gallery, "3/3"));

        // Glide reads local files through a FileDescriptor, which this JVM does not open to it
        // (no --add-opens java.base/java.io); the picture goes in as Glide would put it
        ImageView picture = currentPicture(pager);
        picture.setImageResource(R.mipmap.weixin);
        assertFalse(gallery.isFinishing());
        tap(picture);
        assertTrue(gallery.isFinishing());
    }

    /** The picture of the page the pager shows. */
    static ImageView currentPicture(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.image);
            }
        }
        throw new AssertionError("no page shown");
    }
}
