package com.zenlabex.b2c.sitework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** The service partner (user 2, orders 101 and 102) is signed in; pictures are handed back as PictureSelector's result. */
public abstract class SiteWorkTestBase extends ServerTestBase {

    @Before
    public void signInPartner() {
        Store.find("users", "id", 2).put("token", "partner-token");
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(2);
        me.setUserType(1);
        me.setToken("partner-token");
    }

    /** An activity to start screens from, as the order screens do. */
    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The order as the app holds it when it opens these screens. */
    protected TosGoodsOrder order(int id) {
        TosGoodsOrder order = new TosGoodsOrder();
        order.setId(id);
        order.setGoodsFrom("0");
        return order;
    }

    /** Hands a picked (compressed) picture back to the activity under the request code. */
    protected void pick(Activity activity, int requestCode, String name) {
        try {
            File file = new File(Files.createTempDirectory("pick").toFile(), name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
            shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected int uploads() {
        return Store.rows("uploads").size();
    }

    protected boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
