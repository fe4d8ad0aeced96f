package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: collected goods and collected articles, as Mine's "我的收藏" opens them. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest extends MineTestBase {

    @Test
    public void collectionsShowTheCollectedGoodsAndArticles() {
        signInAs(3);
        Navigation.isLoginAndGoPage(app(), CollectActivity.class);
        Activity collect = start(nextStarted(null));

        idleUntil("the collected goods", () -> shows(collect, "空调滤网") && shows(collect, "空调清洗剂"));
        assertTrue(shows(collect, "¥9.9"));
        click(collect, R.id.rl_community);
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.vp_collect)).getCurrentItem());
        idleUntil("the collected articles", () -> shows(collect, "挂机安装的十个细节"));
    }
}
