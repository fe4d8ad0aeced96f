/*
 * Drives one forum journey for a signed-in plain user. A board's seeded posts load, the board's
 * publish button opens the publish screen, the second board tag is picked, and a picture arrives
 * as a picker result. Text is then typed and the post is sent. The stored post is checked for its
 * board and for the URL of the latest upload, and the screen the publish screen starts next must
 * be that board, which then shows the new post. The order of steps matters: the post is sent only
 * once the screen holds one uploaded URL, so the images checked below come from that upload.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ForumClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumPublishActivity;
import com.zenlabex.b2c.stub.Store;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The forum: a board's posts, publishing a post with a picture into it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ForumJobTest extends CommunityTestBase {

    @Test
    public void aPostWithAPictureIsPublishedIntoItsBoard() throws Exception {
        signIn(PLAIN);
        // the Intent Navigation.goForumClassifyPage builds (MajorFragment's forum strip)
        ForumClassifyActivity board = start(new Intent(app(), ForumClassifyActivity.class).putExtra("classifyId", 1));
        // Both seeded posts of board 1 must show before the publish button is used.
        idleUntil("the board's posts", () -> shows(board, "滚筒洗衣机不排水，先查排水泵还是先查过滤器？"));
        assertTrue(shows(board, "分享一个空调加氟的小技巧。"));

        click(board, R.id.iv_publish);
        ForumPublishActivity publish = start(nextStarted(board));
        idleUntil("the boards to choose", () -> shows(publish, "安装心得"));
        TagFlowLayout boards = publish.findViewById(R.id.tfl_classify);
        // Tag index 1 is the second board, and it decides two checks below: the stored modelId
        // must be 2 and the next board opened must have classifyId 2.
        boards.getChildAt(1).performClick();

        // The temporary file only gives the LocalMedia a real path for the screen to upload.
        File picture = File.createTempFile("forum", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's reply goes straight to onActivityResult with request code 188 and a
        // one-item list under the picker library's selection key, so no picker screen runs.
        shadowOf(publish).callOnActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        idleUntil("the upload", () -> uploaded(publish) == 1);

        type(publish, R.id.et_content, "外机支架要做防锈处理");
        click(publish, R.id.iv_right);
        idleUntil("the post", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject post = Store.find("forumPosts", "content", "外机支架要做防锈处理");
        assertEquals(2, post.getIntValue("modelId"));
        List<JSONObject> uploads = Store.rows("uploads");
        // The post's first image must equal the url of the last row in uploads, which is the
        // upload this test just made.
        assertEquals(uploads.get(uploads.size() - 1).getString("url"), post.getJSONArray("images").getString(0));

        // After publishing, the publish screen starts the board it posted into.
        Intent next = nextStarted(publish);
        assertEquals(ForumClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("classifyId", -1));
        ForumClassifyActivity newBoard = start(next);
        idleUntil("the new post in its board", () -> shows(newBoard, "外机支架要做防锈处理"));
    }

    /** The URLs the publish screen holds from the upload replies. */
    private static int uploaded(ForumPublishActivity publish) {
        try {
            // If the field is renamed, getDeclaredField throws and the catch below rethrows it as
            // an AssertionError, so the test fails rather than passing silently.
            java.lang.reflect.Field field = ForumPublishActivity.class.getDeclaredField("mForumArray");
            field.setAccessible(true);
            // size() is the number of keys the SparseArray holds, not its highest key: keys 0 and
            // 3 give 2.
            return ((android.util.SparseArray<?>) field.get(publish)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
