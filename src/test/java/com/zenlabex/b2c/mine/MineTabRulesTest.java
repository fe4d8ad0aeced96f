/*
 * Checks how the Mine tab changes with the signed-in role and with no sign-in. Grid labels are
 * read through texts, and rows are tapped through clickRow. After each tapped entry, the next
 * started Intent is read from the shadow of MainActivity, so each tap uses up exactly one queued
 * start. started turns that Intent into a class name, or null when nothing was started.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCreditActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyTeamActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyPlatformRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Mine tab's rules: the tool grid by role, the logged-out tab, entries that need a certified partner. */
@RunWith(RobolectricTestRunner.class)
public class MineTabRulesTest extends MineTestBase {

    /**
     * Returning null for no start lets an assertEquals against a class name fail with a message
     * instead of throwing a NullPointerException.
     */
    private String started(MainActivity main) {
        Intent next = nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aCertifiedPartnerGetsTheFullGridAPlainUserTheBaseOne() {
        signIn(PARTNER);
        MainActivity partnerMain = openMine();
        View partner = mine(partnerMain);
        RecyclerView grid = partner.findViewById(R.id.rv_mine);
        // The grid fills only after the tab's data arrives, so the list assertion waits for all
        // ten labels to be laid out.
        idleUntil("the partner's grid", () -> texts(grid, R.id.tv_my).size() == 10);
        assertEquals(Arrays.asList("资质认证", "完善信息", "我的团队", "我的证书", "我的竞价", "我的信用", "我的收藏", "我的发帖", "上传订单", "我的直播"),
                texts(grid, R.id.tv_my));
        assertEquals("860", text(partner, R.id.tv_cash));
        clickRow(grid, R.id.tv_my, "我的团队");
        assertEquals(MyTeamActivity.class.getName(), started(partnerMain));
        clickRow(grid, R.id.tv_my, "我的信用");
        assertEquals(MyCreditActivity.class.getName(), started(partnerMain));

        // openMine starts a second MainActivity for the plain user; the partner's activity is left
        // as it is.
        signIn(ZHAO);
        MainActivity plainMain = openMine();
        View plain = mine(plainMain);
        idleUntil("the plain user's balance", () -> "500".equals(text(plain, R.id.tv_cash)));
        assertEquals(5, texts((RecyclerView) plain.findViewById(R.id.rv_mine), R.id.tv_my).size());
        // A plain user's tv_cred_2 is hidden, and tv_info_2 answers with a toast instead of
        // opening a page.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.tv_cred_2).getVisibility());
        plain.findViewById(R.id.tv_info_2).performClick();
        assertEquals("请先进行资质认证", ShadowToast.getTextOfLatestToast());
        // rv_else is a separate list from the role grid; clickRow taps its row and runs what the
        // click posted before started reads the Intent.
        clickRow((RecyclerView) plain.findViewById(R.id.rv_else), R.id.tv_my, "客服中心");
        assertEquals(MyPlatformRuleActivity.class.getName(), started(plainMain));
    }

    @Test
    public void aLoginAfterTheLoggedOutTabShowsTheAuthEntryAndDepositIconAgain() {
        // Nobody is signed in, so openMine skips its header wait and tv_auth starts out gone.
        MainActivity main = openMine();
        View mine = mine(main);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_auth).getVisibility());
        signIn(PARTNER);
        // After signIn, switching to the tab at index 0 and back to Mine at index 3 makes the same
        // tab load the partner, without a new activity.
        ViewGroup bar = main.findViewById(R.id.main_bottome_switcher_container);
        bar.getChildAt(0).performClick();
        bar.getChildAt(3).performClick();
        idleUntil("the partner's header", () -> "860".equals(text(mine, R.id.tv_cash)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_auth).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_bond).getVisibility());
    }

    @Test
    public void loggedOutTheTabShowsZerosAndItsEntriesOpenLogin() {
        MainActivity main = openMine();
        View mine = mine(main);
        assertEquals("登录/注册", text(mine, R.id.tv_name));
        assertEquals("0.00", text(mine, R.id.tv_cash));
        assertEquals("0", text(mine, R.id.tv_integrals));
        // Drains every start queued while the tab opened, so each later started call sees only the
        // start caused by its own click.
        while (nextStarted(main) != null) {
            // the permission request and the like
        }
        // Each of these five entries, tapped while logged out, must start LoginActivity; started
        // removes that Intent before the next click.
        for (int id : new int[] {R.id.ll_info, R.id.iv_sett, R.id.ll_cash, R.id.tv_cred_2, R.id.tv_order_full}) {
            mine.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started(main));
        }
        clickRow((RecyclerView) mine.findViewById(R.id.rv_else), R.id.tv_my, "意见反馈");
        assertEquals(LoginActivity.class.getName(), started(main));
        // Logged out, the tool grid still lays out five labelled rows.
        assertTrue(texts((RecyclerView) mine.findViewById(R.id.rv_mine), R.id.tv_my).size() == 5);
    }
}
