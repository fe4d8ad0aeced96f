/*
 * Signs in as PARTNER, opens the Mine tab, waits for the credit entry tv_cred_2 to become visible,
 * and clicks it. It checks that the click starts MyCreditActivity. Launched by hand, that activity
 * must load the credit page in its WebView with this user's id 3 and token as query parameters.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCreditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A certified partner's "信用" in the Mine tab opens the credit page of this user. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobTest extends MineTestBase {

    @Test
    public void creditOpensTheCreditPageOfThisUser() {
        signIn(PARTNER);
        MainActivity main = openMine();
        View mine = mine(main);
        // The entry becomes visible only once the partner's profile has loaded, so the test waits
        // before clicking.
        idleUntil("the partner's entries", () -> mine.findViewById(R.id.tv_cred_2).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_cred_2).performClick();
        Intent next = nextStarted(main);
        assertEquals(MyCreditActivity.class.getName(), next.getComponent().getClassName());

        MyCreditActivity credit = start(next);
        WebView page = credit.findViewById(R.id.wv_credit);
        assertEquals("https://interface.service.example/tos-server/mycredit.html?uid=3&token=seed-token-3", shadowOf(page).getLastLoadedUrl());
    }
}
