/*
 * Follows a feedback from Mine's list to the Store. It opens the page, adds two album photos
 * through the photo picker's result, waits for the uploads, then submits text. The stored row must
 * hold the text, type 1, and image URLs that each match an upload row. photos and tiles are static
 * so FeedbackRulesTest can reuse them.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyOpinionBackActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/** Feedback from Mine's "意见反馈" with two photos from the album; the server stores the text and the uploaded images. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends MineTestBase {

    /**
     * Writes count small files named photo0.jpg onward into the cache directory and returns their
     * paths in order. The picker result then points at files the upload can read.
     */
    static ArrayList<String> photos(Activity activity, int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(activity.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(("photo " + i).getBytes("UTF-8"));
            }
            paths.add(photo.getPath());
        }
        return paths;
    }

    /** Lays the grid out and returns its tiles. */
    static List<View> tiles(GridView grid) {
        // A GridView creates its children only when laid out, so it is measured and laid out at a
        // fixed size. Without this, getChildCount would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(grid.getChildAt(i));
        }
        return tiles;
    }

    @Test
    public void feedbackWithTwoPhotosIsStored() throws IOException {
        signIn(ZHAO);
        MainActivity main = openMine();
        clickRow((RecyclerView) mine(main).findViewById(R.id.rv_else), R.id.tv_my, "意见反馈");
        Intent next = nextStarted(main);
        assertEquals(MyOpinionBackActivity.class.getName(), next.getComponent().getClassName());
        MyOpinionBackActivity feedback = start(next);
        assertTrue(shows(feedback, "意见反馈"));

        GridView grid = feedback.findViewById(R.id.gv_picture_1);
        // With no photos yet, the only tile is the add tile.
        tiles(grid).get(0).performClick();          // the add tile
        // Item 1 of the source chooser is the album, which starts the photo picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 相册
        // The picker is asked with request code 234 and a limit of four photos.
        assertEquals(234, PhotoPicker.getLastRequest().getRequestCode());
        assertEquals(4, PhotoPicker.getLastRequest().getPhotoCount());
        // The picker does not run here, so its result is handed to onActivityResult directly with
        // the same request code.
        feedback.onActivityResult(234, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos(feedback, 2)));
        Dialog uploading = ShadowDialog.getLatestDialog();
        idleUntil("the uploads", () -> !uploading.isShowing());
        // Three tiles: the two photos plus the add tile, which stays while fewer than four are
        // chosen.
        assertEquals(3, tiles(grid).size());        // two photos and the add tile

        type(feedback, R.id.et_base_content, "希望增加夜间上门服务");
        click(feedback, R.id.tv_action_submit);
        idleUntil("the success message", () -> shows(feedback, "提交成功"));
        // After the success message the page closes after a delay; one second of idling lets it
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(feedback.isFinishing());

        List<JSONObject> mine = Store.where("feedbacks", "userid", ZHAO);
        // The newest row for this user is the one just sent.
        JSONObject sent = mine.get(mine.size() - 1);
        assertEquals("希望增加夜间上门服务", sent.getString("content"));
        assertEquals(1, sent.getIntValue("type"));
        // Image URLs are stored comma-joined. Two photos must give exactly two URLs, each found
        // among the uploads.
        String[] images = sent.getString("images").split(",");
        assertEquals(2, images.length);
        for (String image : images) {
            assertTrue(image, Store.find("uploads", "url", image) != null);
        }
    }
}
