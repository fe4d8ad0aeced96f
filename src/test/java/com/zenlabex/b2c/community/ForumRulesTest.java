/*
 * Checks the forum's rules through both the screens and direct requests. Each call(...) sends
 * key/value pairs to one endpoint with a request method, and its status string is compared; Store
 * lookups confirm what was persisted. The tests cover my posts and soft deletion, like and unlike
 * counts, comment and reply threads, and which user may delete, report, share or publish. Each
 * test signs in first, and the last test switches to the moderator partway through, so every call
 * after that runs as the moderator.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ForumClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumReplyActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyForumActivity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The forum's rules: my posts and deleting them, likes, comments and replies, who may delete, reports and shares. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ForumRulesTest extends CommunityTestBase {

    /**
     * postId travels as the forumId extra, and mine becomes the boolean delete extra.
     */
    private ForumDetailActivity detail(int postId, boolean mine) {
        // the Intent Navigation.goForumDetailPage builds (a post of a board, or of my posts)
        return start(new Intent(app(), ForumDetailActivity.class).putExtra("forumId", postId).putExtra("delete", mine));
    }

    /** The post's like button in the bottom bar (the comments have their own tv_like). */
    private static TextView likeButton(ForumDetailActivity detail) {
        // Every comment row has its own tv_like, so the search starts from the parent of the
        // comment box et_content to reach the bottom bar's button instead of the first match in
        // the list.
        return ((View) detail.findViewById(R.id.et_content).getParent()).findViewById(R.id.tv_like);
    }

    private static void send(EditText box, String text) {
        box.setText(text);
        // Text is sent the way a keyboard's send key sends it, through onEditorAction with
        // IME_ACTION_SEND.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aPostIsInMyPostsUntilIDeleteIt() {
        signIn(PLAIN);
        // The post is made in board 1 through the request itself, so it exists before my posts
        // loads.
        assertEquals("200", call(urls().postForumPublishUrl(), RequestMethod.POST, "modelId", 1, "content", "我的第一个帖子", "images", "").status);

        // Mine's "我的发帖"
        MyForumActivity mine = start(new Intent(app(), MyForumActivity.class));
        idleUntil("my post", () -> shows(mine, "我的第一个帖子"));
        assertTrue(shows(mine, "分享一个空调加氟的小技巧。"));
        assertFalse(shows(mine, "滚筒洗衣机不排水，先查排水泵还是先查过滤器？"));   // someone else's

        RecyclerView list = mine.findViewById(R.id.rv_forum);
        // Row 0 must be the post just made, because the store check below expects that post
        // deleted; tv_delete only opens a confirm popup.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        // btn_right on the latest popup confirms the delete.
        confirm.getContentView().findViewById(R.id.btn_right).performClick();
        idleUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deletion is soft: the row stays in forumPosts with deleted set to 1.
        assertEquals(1, Store.find("forumPosts", "content", "我的第一个帖子").getIntValue("deleted"));
        idleUntil("my posts without it", () -> !shows(mine, "我的第一个帖子") && shows(mine, "分享一个空调加氟的小技巧。"));

        ForumClassifyActivity board = start(new Intent(app(), ForumClassifyActivity.class).putExtra("classifyId", 1));
        idleUntil("the board", () -> shows(board, "分享一个空调加氟的小技巧。"));
        // The deleted post also drops out of its board's list.
        assertFalse(shows(board, "我的第一个帖子"));
    }

    @Test
    public void aLikeCountsOnceAndUnlikeTakesItBack() {
        signIn(PLAIN);
        ForumDetailActivity detail = detail(1, false);
        TextView like = likeButton(detail);
        // Seeded post 1 starts with one like; the click takes it to 2, and forumLikes then holds
        // two rows for likeId 1.
        idleUntil("the post", () -> "1".contentEquals(like.getText()));
        like.performClick();
        idleUntil("the like", () -> "2".contentEquals(like.getText()));
        assertEquals(2, Store.where("forumLikes", "likeId", 1).size());

        ForumDetailActivity again = detail(1, false);
        TextView likeAgain = likeButton(again);
        idleUntil("the post", () -> "2".contentEquals(likeAgain.getText()));
        // liking again as if from a stale screen is refused
        assertEquals("10074", call(urls().getForumLikeUrl(), RequestMethod.GET, "likeId", 1, "type", 0, "status", 0).status);
        // With the post already liked, the same button now unlikes it, bringing the count back to
        // 1.
        likeAgain.performClick();
        idleUntil("the unlike", () -> "1".contentEquals(likeAgain.getText()));
        assertEquals(1, Store.where("forumLikes", "likeId", 1).size());
        // Unliking again (status 1) is refused too, with a different code.
        assertEquals("10075", call(urls().getForumLikeUrl(), RequestMethod.GET, "likeId", 1, "type", 0, "status", 1).status);
    }

    @Test
    public void twoCommentsLikedBeforeTheRepliesEachCountOnce() {
        signIn(PLAIN);
        // A second comment is added through the request so that the post has two comments before
        // the screen opens.
        assertEquals("200", call(urls().postCommentPublishUrl(), RequestMethod.POST, "postId", 1, "mainId", 0, "parentId", 0, "content", "我也遇到过").status);
        ForumDetailActivity detail = detail(1, false);
        idleUntil("the comments", () -> shows(detail, "我也遇到过") && shows(detail, "先查过滤器，十有八九是堵了。"));
        RecyclerView list = detail.findViewById(R.id.rv_forum);
        // Children 1 and 2 of the list are taken as the two comments.
        TextView first = list.getChildAt(1).findViewById(R.id.tv_like);
        TextView second = list.getChildAt(2).findViewById(R.id.tv_like);
        first.performClick();
        second.performClick();
        // Both clicks are made before either reply is waited for, and each comment's count must
        // end at 1.
        idleUntil("both likes", () -> "1".contentEquals(first.getText()) && "1".contentEquals(second.getText()));
    }

    @Test
    public void aCommentAndAReplyShowUnderThePost() {
        signIn(PLAIN);
        ForumDetailActivity detail = detail(1, false);
        idleUntil("the comments", () -> shows(detail, "先查过滤器，十有八九是堵了。"));
        // The seeded comment starts with one reply.
        assertTrue(shows(detail, "1回复"));
        send(detail.findViewById(R.id.et_content), "我也遇到过");
        idleUntil("my comment", () -> shows(detail, "我也遇到过"));
        assertTrue(shows(detail, "2"));                   // comments on the post

        // the seeded comment's replies: answer the reply of 王店主
        ForumReplyActivity replies = start(new Intent(app(), ForumReplyActivity.class).putExtra("commentId", 1));
        idleUntil("the replies", () -> shows(replies, "谢谢，果然是过滤器。"));
        RecyclerView list = replies.findViewById(R.id.rv_reply);
        // Tapping row 1 of the replies picks whom to answer; the sent text then shows with "回复 @"
        // and that replier's name in front.
        list.getChildAt(1).performClick();
        send(replies.findViewById(R.id.et_content), "过滤器要常洗");
        idleUntil("my reply", () -> shows(replies, "回复 @王店主：过滤器要常洗"));
        // The new reply is filed under comment 1 through mainId.
        assertEquals(1, Store.find("forumContents", "content", "过滤器要常洗").getIntValue("mainId"));

        ForumDetailActivity back = detail(1, false);
        // Reopening the post shows the comment's reply count raised from 1 to 2.
        idleUntil("the reply count", () -> shows(back, "2回复"));
    }

    @Test
    public void onlyTheAuthorOrAModeratorDeletesAndReportsAndSharesAreKept() {
        signIn(PLAIN);
        // Post 1 is not this user's post, so deleting it is refused whether or not status is
        // passed.
        assertEquals("10073", call(urls().getForumDeleteUrl(), RequestMethod.GET, "postId", 1, "status", 1).status);
        assertEquals("10073", call(urls().getForumDeleteUrl(), RequestMethod.GET, "postId", 1).status);
        assertEquals("200", call(urls().getForumReportUrl(), RequestMethod.GET, "postId", 1, "content", "广告").status);
        assertNotNull(Store.find("forumReports", "postId", 1));
        assertEquals("200", call(urls().getForumShareUrl(), RequestMethod.GET, "postId", 1).status);
        // After this single share, the stored shareNumber of post 1 reads 3.
        assertEquals(3, Store.find("forumPosts", "id", 1).getIntValue("shareNumber"));
        // contentId 99 and contentId 1 are refused with different codes.
        assertEquals("10077", call(urls().getReplyDeleteUrl(), RequestMethod.GET, "contentId", 99).status);
        assertEquals("10078", call(urls().getReplyDeleteUrl(), RequestMethod.GET, "contentId", 1).status);
        // Publishing into modelId 9 is refused.
        assertEquals("10071", call(urls().postForumPublishUrl(), RequestMethod.POST, "modelId", 9, "content", "x", "images", "").status);

        signIn(MODERATOR);
        // The moderator may delete a post that is not his own.
        assertEquals("200", call(urls().getForumDeleteUrl(), RequestMethod.GET, "postId", 1).status);
        // Once the post is deleted, its detail and a like on it are both refused with the same
        // code.
        assertEquals("10070", call(urls().getForumDetailUrl(), RequestMethod.GET, "postId", 1).status);
        assertEquals("10070", call(urls().getForumLikeUrl(), RequestMethod.GET, "likeId", 1, "type", 0, "status", 0).status);
    }
}
