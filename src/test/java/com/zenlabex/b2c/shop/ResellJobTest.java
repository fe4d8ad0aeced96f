/*
 * Drives the reselling calls and the distribution list screen. resell and cancel post a goods id,
 * and the status codes show which rule refused a call. The list test resells goods 2 and opens the
 * distribution screen. It then deletes the first row and checks the toast, the list text and the
 * distributeGoods rows in Store.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.DistributionActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Reselling goods into my shop (the goods detail bar's calls), my distributed goods. */
@RunWith(RobolectricTestRunner.class)
public class ResellJobTest extends ShopTestBase {

    private BaseEntity resell(int goodsId) {
        return call(urls().postResellDistributionUrl(), RequestMethod.POST, Collections.singletonMap("goodsId", goodsId));
    }

    private BaseEntity cancel(int goodsId) {
        return call(urls().postCancelDistributionUrl(), RequestMethod.POST, Collections.singletonMap("goodsId", goodsId));
    }

    @Test
    public void myDistributionListsTheResoldGoodsAndDeletesOne() {
        signIn(PARTNER);
        assertEquals("200", resell(2).status);

        // the Intent Navigation.goPage builds from the goods detail's "管理" dialog
        DistributionActivity list = start(new Intent(app(), DistributionActivity.class));
        // After goods 2 is resold, the list shows it alongside the air conditioner.
        idleUntil("my distributed goods", () -> shows(list, "滚筒洗衣机 10公斤"));
        assertTrue(shows(list, "变频空调挂机 1.5匹"));
        assertTrue(shows(list, "¥2899.00"));

        RecyclerView rows = list.findViewById(R.id.rv_distribution);
        // Row 0 is the washing machine, goods 2, as the checks after the delete show.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        idleUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.where("distributeGoods", "goodsId", 2).isEmpty());
        assertFalse(shows(list, "滚筒洗衣机 10公斤"));
    }

    @Test
    public void resellingPutsTheGoodsInMyShopAndCancellingTakesItOut() {
        signIn(PARTNER);
        assertEquals("200", resell(2).status);
        // The collect-count call returns 2 once goods 2 is resold.
        assertEquals("2", call(urls().getQueryGoodsCollectCount(), RequestMethod.GET, Collections.emptyMap()).data.toString());
        assertEquals("10032", resell(2).status);   // already in my shop

        assertEquals("200", cancel(2).status);
        assertTrue(Store.where("distributeGoods", "goodsId", 2).isEmpty());
        assertEquals("10033", cancel(2).status);   // no longer in my shop
        assertEquals("10031", resell(3).status);   // off sale
        assertEquals("10030", resell(4).status);   // a user's own listing, not platform goods
    }

    @Test
    public void onlyACertifiedPartnerMayResell() {
        signIn(PLAIN);
        // A plain user gets 10021, and no distributeGoods row is stored for them.
        BaseEntity refused = resell(2);
        assertEquals("10021", refused.status);
        assertNull(Store.find("distributeGoods", "userId", PLAIN));

        Store.find("users", "id", PARTNER).put("serverStatus", 0);   // certification withdrawn
        // Signed in again after the change, the partner is refused with the same 10021.
        signIn(PARTNER);
        assertEquals("10021", resell(2).status);
    }
}
