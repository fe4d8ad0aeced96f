/*
 * Exercises a goods' promotion materials through the share screen and through direct calls.
 * openMaterials builds the screen's Intent for a goods id, and like and map build parameters for
 * call, whose BaseEntity status codes the last test asserts. Publishing starts from the share
 * screen's popup and goes to the publish screen, which is handed a picked picture as an activity
 * result. After the upload the post is submitted, and the stored material's first image is
 * checked.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.activity.PublishMaterialActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShareMaterialActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A goods' promotion materials: browse, like, publish a picture post. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest extends ShopTestBase {

    private ShareMaterialActivity openMaterials(int goodsId) {
        // the Intent Navigation.goShareMaterialPage builds (JS share_material)
        Intent intent = new Intent(app(), ShareMaterialActivity.class);
        intent.putExtra("goodsId", goodsId);
        return start(intent);
    }

    /**
     * actionType 0 likes and 1 takes a like back, as the status codes in
     * likesSavesAndWhoMayPublish show.
     */
    private BaseEntity like(int materialId, int actionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("materialId", materialId);
        params.put("actionType", actionType);
        return call(urls().getMaterialLikeUrl(), RequestMethod.GET, params);
    }

    @Test
    public void materialsOfAGoodsShowAndALikeIsKept() {
        signIn(PLAIN);
        ShareMaterialActivity list = openMaterials(1);
        idleUntil("the materials", () -> shows(list, "一分钟看懂这台空调。"));

        // newest first: the video post (no likes yet) is the first row
        RecyclerView rows = list.findViewById(R.id.rv_share);
        rows.getChildAt(0).findViewById(R.id.tv_like).performClick();
        // The first row is material 2; the like is checked in Store before the count shown on the
        // row.
        idleUntil("the like", () -> Store.where("materialLikes", "materialId", 2).size() == 1);
        idleUntil("the new count", () -> "1".contentEquals(((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_like_count)).getText()));

        // A second screen loads from Store, so its count of 1 must come from the stored like, not
        // from the first screen's view.
        ShareMaterialActivity again = openMaterials(1);
        idleUntil("the reloaded materials", () -> shows(again, "一分钟看懂这台空调。"));
        RecyclerView reloaded = again.findViewById(R.id.rv_share);
        assertEquals("1", ((android.widget.TextView) reloaded.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void aPublishedPicturePostShowsInTheList() throws Exception {
        signIn(PARTNER);
        // The detail screen's static goods is set to goods 2, the goods whose materials are
        // opened.
        GoodsDetailActivity.goods = new TosGoods();
        GoodsDetailActivity.goods.setId(2);
        // 发布 on goods 2's materials, then 发布图片 in its popup
        ShareMaterialActivity materials = openMaterials(2);
        TextView button = materials.findViewById(R.id.tv_publish);
        // The button is tapped only after layout has given it a nonzero width.
        waitFor("the publish button laid out", () -> button.getWidth() > 0);
        assertEquals("发布", button.getText().toString());
        click(materials, R.id.tv_publish);
        // The popup shown from 发布 is found through Robolectric's shadow application; tv_picture
        // starts the publish screen.
        clickIn(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tv_picture);
        PublishMaterialActivity publish = start(nextStarted(materials));

        // A small temporary .png file is the picked picture; its path goes into a LocalMedia in
        // the result list under PictureConfig's selection key.
        File picture = File.createTempFile("material", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent result = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        // Uploads are counted first, so the new one sits at index before, where the last assertion
        // reads it.
        int before = Store.rows("uploads").size();
        shadowOf(publish).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, result);
        // Waits until both Store and the screen's mUploadList hold the upload before the text is
        // typed and the post is sent.
        idleUntil("the upload", () -> Store.rows("uploads").size() == before + 1 && uploaded(publish) == 1);

        type(publish, R.id.et_content, "客户说洗得很干净");
        click(publish, R.id.tv_right);
        idleUntil("the publish", publish::isFinishing);
        assertEquals("发布成功，平台正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        JSONObject made = Store.find("materials", "goodsId", 2);
        assertNotNull(made);
        // The post's first image is the URL stored for that upload.
        assertEquals(Store.rows("uploads").get(before).getString("url"), made.getJSONArray("images").getString(0));

        ShareMaterialActivity list = openMaterials(2);
        idleUntil("the new post", () -> shows(list, "客户说洗得很干净"));
    }

    @Test
    public void likesSavesAndWhoMayPublish() {
        signIn(PLAIN);
        assertEquals("10035", like(1, 0).status);          // liked already
        assertEquals("200", like(1, 1).status);
        assertTrue(Store.where("materialLikes", "materialId", 1).isEmpty());
        assertEquals("10036", like(1, 1).status);          // nothing to take back
        // One save call brings material 1's saveCount to 5.
        assertEquals("200", call(urls().getSaveMaterialUrl(), RequestMethod.GET, map("materialId", 1)).status);
        assertEquals(5, Store.find("materials", "id", 1).getIntValue("saveCount"));
        assertEquals("10034", like(99, 0).status);

        // map returns a mutable HashMap, so entries can be added here and imageList removed later.
        Map<String, Object> post = map("goodsId", 1);
        post.put("commitType", 0);
        post.put("description", "好用");
        post.put("imageList", "http://img.example/x.png");
        // A plain user may not publish and gets 10021, the same code resell gives a plain user.
        assertEquals("10021", call(urls().postPublishMaterialUrl(), RequestMethod.POST, post).status);
        signIn(PARTNER);
        post.remove("imageList");
        // A partner without imageList gets 10038; a count of 2 means neither refused post was
        // stored.
        assertEquals("10038", call(urls().postPublishMaterialUrl(), RequestMethod.POST, post).status);
        assertEquals(2, Store.rows("materials").size());
    }

    /** The URLs the publish screen holds from the upload replies. */
    private static int uploaded(PublishMaterialActivity publish) {
        try {
            // mUploadList is private to the publish screen, so it is read by reflection.
            java.lang.reflect.Field field = PublishMaterialActivity.class.getDeclaredField("mUploadList");
            field.setAccessible(true);
            return ((List<?>) field.get(publish)).size();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, which fails the test without a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }
}
