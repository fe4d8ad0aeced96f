/*
 * Drives the scene recommendation screens under Robolectric. Navigation opens the list from the
 * host activity, the test starts the intent it recorded and waits for the plan titles to load,
 * then follows a row click into the detail activity and checks the page its WebView loads. The
 * second argument of goSceneRecommendPage picks the list: 0 shows every plan, while 1 adds the
 * smart-solutions heading and shows only the home-page plans.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.SceneRecommendDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scene recommendations, list and plan detail. */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendJobTest extends GoodsTestBase {

    @Test
    public void thePlansListOpensAPlanDetail() {
        Navigation.goSceneRecommendPage(host(), 0);
        Activity list = start(nextStarted(host()));
        idleUntil("the plans", () -> shows(list, "厨房净水方案") && shows(list, "客厅空气方案"));

        ((ViewGroup) list.findViewById(R.id.rv_scene)).getChildAt(1).performClick();
        // The second row's click must start the detail with planId 1; because the extra's default
        // is 0, a missing extra fails this check.
        Intent next = nextStarted(list);
        assertEquals(SceneRecommendDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("planId", 0));
        Activity detail = start(next);
        WebView page = detail.findViewById(R.id.webView);
        // The WebView loads asynchronously, so the test waits until a URL has been recorded before
        // reading it. The URL carries the planId from the intent and a uid parameter.
        idleUntil("the plan page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.example/tos-server/plansDetail.html?planId=1&uid=0"));
    }

    @Test
    public void theSmartSolutionsListShowsOnlyHomePagePlans() {
        Navigation.goSceneRecommendPage(host(), 1);
        Activity list = start(nextStarted(host()));
        idleUntil("the plans", () -> shows(list, "厨房净水方案"));
        assertTrue(shows(list, "智能解决方案"));
        assertFalse(shows(list, "客厅空气方案"));
    }
}
