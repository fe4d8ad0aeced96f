/*
 * Drives one path through the Mine tab against the stub server. signIn copies the seeded row into
 * TosUserInfo, and the balance in the store is changed only afterwards. openMine then waits for
 * the tab's own header load, so the cash field can show the new value only if the tab fetched it
 * rather than reusing the signed-in copy. The balance row is then tapped, and the started Intent
 * is read without launching it.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the signed-in user's header and balances from the server; the balance opens the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest extends MineTestBase {

    @Test
    public void headerAndBalancesComeFromTheServerAndTheBalanceOpensTheWallet() {
        signIn(ZHAO);
        user(ZHAO).put("balance", "321.50");
        MainActivity main = openMine();
        View mine = mine(main);

        // The store holds 321.50 but the tab shows 321.5, so the wait compares against the
        // formatted text, not the raw string.
        idleUntil("the server's balance", () -> "321.5".equals(text(mine, R.id.tv_cash)));
        assertEquals("赵小六", text(mine, R.id.tv_name));
        assertEquals("3", text(mine, R.id.tv_coin));
        assertEquals("60", text(mine, R.id.tv_integrals));
        assertEquals("[资质认证, 完善信息, 我的收藏, 我的发帖, 我的直播]",
                texts((RecyclerView) mine.findViewById(R.id.rv_mine), R.id.tv_my).toString());

        mine.findViewById(R.id.ll_cash).performClick();
        assertEquals(WalletActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
