/*
 * Checks the college's filters and learning rules, mixing screen runs with direct calls to the
 * endpoints the screens use. The search, type, brand and tree screens are judged by which course
 * titles show and which do not. The list counts are then confirmed through call and the list
 * helper. The study test deletes a study record, inserts an exam result straight into the Store
 * and reopens screens to see its effects, then checks the refusal statuses of the college
 * endpoints. The order tests start OrderCollegeActivity with an order's type, service and notice
 * values, then check what gets recorded and which page a note opens.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.mvp.ui.activity.ArticleDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeBrandActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeVideoActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCertificateActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderCollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchBrandActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchCollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** The college's rules: search and filters by type and brand, my videos, exams and certificates, order learning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollegeRulesTest extends CommunityTestBase {

    @Test
    public void searchTypesAndBrandsSelectWhatTheyHold() {
        signIn(PLAIN);
        SearchCollegeActivity search = start(new Intent(app(), SearchCollegeActivity.class));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("安装");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the articles found", () -> shows(search, "挂机安装的十个细节"));

        // tv_class switches the same search to courses: the install course matches, but the
        // fault-code course does not.
        click(search, R.id.tv_class);
        idleUntil("the courses found", () -> shows(search, "空调安装入门"));
        assertFalse(shows(search, "空调故障代码速查"));

        // a type of the strip: the courses of 空调 and of the types below it
        CollegeClassifyActivity type = start(new Intent(app(), CollegeClassifyActivity.class).putExtra("typeId", 1).putExtra("typeName", "空调"));
        idleUntil("the courses of the type", () -> shows(type, "空调安装入门") && shows(type, "空调故障代码速查"));
        // The washing-machine course lies outside the 空调 type tree, so it must not show.
        assertFalse(shows(type, "滚筒洗衣机维修"));

        CollegeBrandActivity brands = start(new Intent(app(), CollegeBrandActivity.class));
        idleUntil("all brands", () -> shows(brands, "美的"));
        // The bean is built by hand, holding only id 1 and a name, rather than taken from the
        // brand list.
        CollegeBrandBean gree = new CollegeBrandBean();
        gree.setId(1);
        gree.setName("格力");
        // the Intent Navigation.goSearchBrandPage builds (a brand of the college or of the brand page)
        SearchBrandActivity brand = start(new Intent(app(), SearchBrandActivity.class).putExtra("collegeBrandBean", gree));
        // The brand screen starts on its articles and switches to courses through tv_class.
        idleUntil("the brand's articles", () -> shows(brand, "挂机安装的十个细节"));
        click(brand, R.id.tv_class);
        idleUntil("the brand's courses", () -> shows(brand, "空调安装入门") && shows(brand, "空调故障代码速查"));
        assertFalse(shows(brand, "滚筒洗衣机维修"));

        CollegeVideoActivity courses = start(new Intent(app(), CollegeVideoActivity.class));
        idleUntil("all courses", () -> shows(courses, "空调故障代码速查") && shows(courses, "滚筒洗衣机维修"));
        // articleBandIds filters by brand, and brand 2 holds one course.
        assertEquals(1, list(call(urls().getSearchCollegeUrl(), RequestMethod.GET, "type", 2, "articleBandIds", "2")).size());
        // articleTypeIds takes a comma-separated list; types 3 and 6 together hold two courses.
        assertEquals(2, list(call(urls().getSearchCollegeUrl(), RequestMethod.GET, "type", 2, "articleTypeIds", "3,6")).size());
        assertEquals(2, list(call(urls().getCollegeClassListUrl(), RequestMethod.GET)).size());       // the top types
        // With parentTypeId the call returns the children of type 4 instead of the top types, and
        // there is one.
        assertEquals(1, list(call(urls().getCollegeClassListUrl(), RequestMethod.GET, "parentTypeId", 4)).size());
    }

    @Test
    public void aTypesLiveTabListsItsRooms() {
        // No user is signed in for listing a type's rooms.
        CollegeClassifyActivity type = start(new Intent(app(), CollegeClassifyActivity.class).putExtra("typeId", 1).putExtra("typeName", "空调"));
        click(type, R.id.tv_live);
        // The search is limited to rv_live, so a match elsewhere in the activity does not count.
        idleUntil("the type's live rooms", () -> shows(type.findViewById(R.id.rv_live), "赵师傅讲空调"));
    }

    @Test
    public void theTypeTreeLeadsToTheMaterialOfAType() {
        CollegeActivity college = start(new Intent(app(), CollegeActivity.class));
        idleUntil("the type strip", () -> shows(college, "更多分类"));
        // clickRow climbs from the matching TextView to the RecyclerView's child and clicks that
        // whole row.
        clickRow(college.getWindow().getDecorView(), "更多分类");
        Intent more = nextStarted(college);
        assertEquals(ThreeClassifyActivity.class.getName(), more.getComponent().getClassName());
        ThreeClassifyActivity tree = start(more);
        idleUntil("the tree", () -> shows(tree, "家用空调") && shows(tree, "变频挂机"));
        // The subtype is searched only inside rv_two, the tree's second level.
        clickRow(tree.findViewById(R.id.rv_two), "变频挂机");
        Intent type = nextStarted(tree);
        assertEquals(CollegeClassifyActivity.class.getName(), type.getComponent().getClassName());
        CollegeClassifyActivity material = start(type);
        // The chosen subtype heads the new screen, together with its own course.
        idleUntil("the type's courses", () -> shows(material, "变频挂机") && shows(material, "空调安装入门"));
        assertFalse(shows(material, "空调故障代码速查"));     // a course of the type above
    }

    @Test
    public void myVideosExamsAndCertificatesFollowWhatIStudiedAndPassed() {
        signIn(PARTNER);
        CollegeActivity college = start(new Intent(app(), CollegeActivity.class));
        click(college, R.id.tv_exam);
        // The exam tab's lists arrive with a delay, so the clock must advance; the partner has one
        // pending and one passed exam.
        idleLaterUntil("the exams", () -> shows(college, "待考核") && shows(college, "已通过"));

        click(college, R.id.tv_my);
        RecyclerView mine = college.findViewById(R.id.rv_my);
        idleLaterUntil("my videos", () -> holds(mine, "滚筒洗衣机维修"));
        // Row 0's delete icon removes the study record shown first.
        mine.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // The deletion is a flag: the row stays in the Store with deleted set to 1.
        idleUntil("the record taken off", () -> Store.find("collegeStudyRecords", "id", 1).getIntValue("deleted") == 1);
        idleUntil("my videos without it", () -> !holds(mine, "滚筒洗衣机维修"));
        assertEquals(1500, Store.find("collegeStudyRecords", "id", 1).getLongValue("studySeconds"));   // the time stays

        // the exam's page records a pass: the certificate shows and the course needs no more exam
        Store.insert("collegeExamResults", row("userId", PARTNER, "examId", 1, "score", 88, "pass", 1));
        // The inserted passing result for exam 1 adds the install course's certificate beside the
        // seeded one.
        MyCertificateActivity certificates = start(new Intent(app(), MyCertificateActivity.class));
        idleUntil("both certificates", () -> shows(certificates, "通过 空调安装入门 考试认证") && shows(certificates, "通过 滚筒洗衣机维修 考试认证"));
        CollegeDetailActivity course = start(new Intent(app(), CollegeDetailActivity.class).putExtra("subjectId", 1));
        idleUntil("the course", () -> shows(course, "空调安装入门"));
        // With the exam passed, the detail hides tv_exam entirely, as GONE rather than INVISIBLE.
        assertEquals(View.GONE, course.findViewById(R.id.tv_exam).getVisibility());

        // Deleting record 1 again, after it was flagged deleted above, is refused with its own
        // status.
        assertEquals("10051", call(urls().postCollegeDeleteVideoUrl(), RequestMethod.POST, "recordId", 1).status);
        // A time span whose end comes before its begin is refused.
        assertEquals("10052", call(urls().postCollegeTimeUrl(), RequestMethod.POST, "subjectId", 1, "beginTime", 2000, "endTime", 1000).status);
        // Exam 9 and subject 9 are unknown ids, each refused with a different status.
        assertEquals("10053", call(urls().getExamTimeUrl(), RequestMethod.GET, "examId", 9).status);
        assertEquals("10050", call(urls().getCollegeNumberUrl(), RequestMethod.GET, "subjectId", 9).status);
        call(urls().getCollegeNumberUrl(), RequestMethod.GET, "subjectId", 3);
        call(urls().getCollegeNumberUrl(), RequestMethod.GET, "subjectId", 3);
        assertEquals(1, Store.where("collegeSubjectUsers", "subjectId", 3).size());   // a learner counts once
    }

    @Test
    public void anOrdersMaterialIsItsTypesAndWhatIsOpenedIsRecorded() {
        signIn(PARTNER);
        // the Intent Navigation.goOrderCollegePage builds (an install order of type 变频挂机, notes before work)
        OrderCollegeActivity material = start(new Intent(app(), OrderCollegeActivity.class)
                .putExtra("orderId", 77).putExtra("typeId", 3).putExtra("serviceType", 1).putExtra("noticeType", 1));
        // The articles tab lists the note together with the type's articles.
        idleUntil("the articles", () -> shows(material, "安装前须知") && shows(material, "挂机安装的十个细节"));
        click(material, R.id.tv_class);
        idleUntil("the courses", () -> shows(material, "空调安装入门"));
        ((RecyclerView) material.findViewById(R.id.rv_class)).getChildAt(0).performClick();
        // Opening the first course records a learning row for order 77 holding articleId 1 and
        // type 0.
        idleUntil("the record", () -> Store.find("orderLearningRecords", "orderId", 77) != null);
        JSONObject record = Store.find("orderLearningRecords", "orderId", 77);
        assertEquals(1, record.getIntValue("articleId"));
        assertEquals(0, record.getIntValue("type"));

        // data is compared as text: "2" for order type 1 and "0" for order type 2, with the same
        // type and notices.
        assertEquals("2", call(urls().getOrderCollegeIsEmptyUrl(), RequestMethod.GET, "typeId", 3, "orderType", 1, "notices", 1).data.toString());
        assertEquals("0", call(urls().getOrderCollegeIsEmptyUrl(), RequestMethod.GET, "typeId", 3, "orderType", 2, "notices", 1).data.toString());
        // For type 4, data is first checked for null, so a missing value fails here and not as an
        // exception in toString.
        assertNotNull(call(urls().getOrderCollegeIsEmptyUrl(), RequestMethod.GET, "typeId", 4, "orderType", 2, "notices", 2).data);
        assertEquals("2", call(urls().getOrderCollegeIsEmptyUrl(), RequestMethod.GET, "typeId", 4, "orderType", 2, "notices", 2).data.toString());
    }

    @Test
    public void anOrdersNoteOpensItsArticlePage() {
        // User 41 is neither seeded constant; the article page URL below must carry that uid.
        signIn(41);
        // A bare Activity gives Navigation a context to start from, and nextStarted reads back the
        // Intent it built.
        Activity from = start(new Intent(app(), Activity.class));
        // as the 维修前须知 of a washing-machine repair just taken (R201905200004) opens it
        Navigation.goOrderCollegePage(from, 1004, 12, 2, 1);
        // Starting the Intent Navigation built checks that its extras are the ones the screen
        // reads.
        OrderCollegeActivity material = start(nextStarted(from));
        idleUntil("the note", () -> shows(material, "洗衣机维修前须知"));
        clickRow(material.getWindow().getDecorView(), "洗衣机维修前须知");
        ArticleDetailActivity article = start(nextStarted(material));
        ShadowWebView page = shadowOf((WebView) article.findViewById(R.id.webView));
        idleUntil("the article page", () -> page.getLastLoadedUrl() != null);
        // The note is article 7, opened on the article detail page with the signed-in uid.
        assertTrue(page.getLastLoadedUrl().startsWith("https://interface.example/tos-server/article_detail.html?id=7&uid=41"));
    }

    /**
     * Fails the test unless data is a List, then returns it for a size check.
     */
    private static List<?> list(BaseEntity reply) {
        assertTrue(reply.data instanceof List);
        return (List<?>) reply.data;
    }

    /**
     * Builds a JSONObject from alternating keys and values, which must come in pairs with each key
     * a String; the true argument keeps insertion order.
     */
    private static JSONObject row(Object... keysAndValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
