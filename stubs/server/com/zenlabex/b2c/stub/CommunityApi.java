/* Stand-in for the backend's community endpoints: the 316 college (courses, study time, exams, certificates, order learning), articles, news and notices, live rooms, the forum. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * College: "collegeTypes" (three-level type tree by parentId, its top types of category 4; recommType
 * 4 puts a type on the college's strip, id 0 being its "更多分类" entry), "collegeBrands" (recommend 1 for the strip),
 * "collegeSubjects" (courses: typeId, brandId, notice 1 for 快知道, recommend, examId, lessons with
 * their chapters; a course of a repair order's typeId whose exam a partner must pass to grab its orders), "collegeSubjectUsers" (who opened a course), "collegeStudyRecords" (a user's
 * study seconds per course; deleted hides it from "my videos"), "collegeExams" (studyMinutes a
 * user must have studied before the exam opens), "collegeExamResults" (pass 1 is a certificate;
 * written by the exam's web page), "orderLearningRecords" (what a partner read for an order).
 * Articles: "tosArticles" (category 0 article, 1 video, 2 live, 3 live room; articleType is the
 * community type, typeId/brandId the college type and brand, hot 1 the college's daily hot
 * list, newsType 1-3 the news tabs, serviceType/notices order learning material), the store
 * college articles of "shopArticles" for the *New endpoints, "communityTypes",
 * "articleComments" and "articleCollections" (shop 1 for a store article), "platformNotices".
 * Live: "liveRooms" (one per host), "lives" (one per live article: liveStatus 0 made, 1 on air,
 * 3 finished), "liveViewers", "liveReminders". Hosting needs livePromise 1 on the user.
 * Forum: "forumModels" (boards), "forumPosts", "forumContents" (comments: mainId 0; replies:
 * mainId the comment, parentId the reply answered), "forumLikes" (type 0 post, 1 content),
 * "forumReports"; images are uploaded through UploadApi's uploadImg.
 */
public final class CommunityApi {

    private static final int PAGE_SIZE = 10;

    private CommunityApi() {
    }

    static void register() {
        Routes.get("v3/queryRecommendType", CommunityApi::recommendTypes);
        Routes.get("article/queryGoodsTypeList", CommunityApi::collegeTypes);
        Routes.get("v3/queryRecommendTypeList", CommunityApi::typeTree);
        Routes.get("article/queryTosArticleBandList", CommunityApi::brands);
        Routes.get("article/queryRecommendTosArticleBandList", CommunityApi::brands);
        Routes.get("v3/querySubjectByNoticeList", CommunityApi::noticeSubjects);
        Routes.get("v3/querySubjectRecommendList", CommunityApi::recommendSubjects);
        Routes.get("v3/queryCollegeRecommend", CommunityApi::recommendSubjects);
        Routes.get("v3/queryHotArticleAtStudyCenterList", CommunityApi::hotArticles);
        Routes.get("v3/addSubjectUser", CommunityApi::addSubjectUser);
        Routes.get("v3/queryUserStudyRecord", CommunityApi::studyRecords);
        Routes.post("v3/updateStudyRecord", CommunityApi::deleteStudyRecord);
        Routes.get("v3/querySubjectDetailById", CommunityApi::subjectDetail);
        Routes.post("v3/addStudyRecord", CommunityApi::addStudyRecord);
        Routes.get("v3/queryExamList", CommunityApi::exams);
        Routes.get("v3/verifyExam", CommunityApi::verifyExam);
        Routes.get("v3/queryUserStudyPassRecord", CommunityApi::certificates);
        Routes.get("v3/queryCollegeSearch", CommunityApi::collegeSearch);
        Routes.get("v3/queryVideoByType", CommunityApi::collegeByType);
        Routes.get("v3/queryTosArticleListByOrder", CommunityApi::orderLearning);
        Routes.get("v3/judgeTosArticleListByOrderIsEmpty", CommunityApi::orderLearningCount);
        Routes.post("v3/addTosArticleCensusRecord", CommunityApi::orderLearningRecord);

        Routes.post("community/queryArticleById", x -> articleDetail(x, false));
        Routes.post("community/queryTosArticleByIdNew", x -> articleDetail(x, true));
        Routes.post("article/addComments", x -> addComment(x, false));
        Routes.post("article/addCommentsNew", x -> addComment(x, true));
        Routes.post("community/collectionArticles", x -> collect(x, false));
        Routes.post("community/collectionArticlesNew", x -> collect(x, true));
        Routes.post("community/deleteArticle", x -> uncollect(x, false));
        Routes.post("community/deleteArticleNew", x -> uncollect(x, true));
        Routes.get("article/articleType2", CommunityApi::communityTypes);
        Routes.post("community/queryArticleListByType3", CommunityApi::communityArticles);
        Routes.get("community/queryNewsList2", CommunityApi::news);
        Routes.get("v3/queryNewsHome2", CommunityApi::news);
        Routes.get("v3/queryAppNoticeListAll", CommunityApi::notices);

        Routes.get("v3/queryLiveRoomList", CommunityApi::liveRooms);
        Routes.get("v3/queryHomeRecommendLiveRoomList", CommunityApi::liveRooms);
        Routes.get("queryLiveRoomDetail", CommunityApi::liveRoomDetail);
        Routes.get("queryLiveHistoryList", CommunityApi::liveHistory);
        Routes.get("addLiveRoomRemindInfo", CommunityApi::addReminder);
        Routes.get("cancelLiveRoomRemindInfo", CommunityApi::cancelReminder);
        Routes.post("addLiveInfo", CommunityApi::addLive);
        Routes.post("startLive", CommunityApi::startLive);
        Routes.post("finishLive", CommunityApi::finishLive);
        Routes.get("liveInfo", CommunityApi::liveInfo);
        Routes.get("queryLiveStatusByArticleId", CommunityApi::liveInfo);
        Routes.post("enterLive", CommunityApi::enterLive);
        Routes.post("leaveLive", CommunityApi::leaveLive);
        Routes.get("queryLiveViewerList", CommunityApi::liveViewers);

        Routes.get("community/queryCommunityList", CommunityApi::forumModels);
        Routes.get("community/queryCommunityPostList", CommunityApi::forumPosts);
        Routes.get("community/queryCommunityPostInfo", CommunityApi::forumPost);
        Routes.post("community/queryCommunityAddPost", CommunityApi::addForumPost);
        Routes.get("community/deletedCommunityPost", CommunityApi::deleteForumPost);
        Routes.get("community/updateCommunityPostShareCount", CommunityApi::shareForumPost);
        Routes.get("community/insertCommunityPostReport", CommunityApi::reportForumPost);
        Routes.get("community/queryCommunityLike", CommunityApi::forumLike);
        Routes.get("community/queryCommunityContentList", CommunityApi::forumComments);
        Routes.get("community/queryMainContentInfo", CommunityApi::forumComment);
        Routes.get("community/queryMainChildrenList", CommunityApi::forumReplies);
        Routes.post("community/queryAddContent", CommunityApi::addForumContent);
        Routes.get("community/deletedMyselfContent", CommunityApi::deleteForumContent);
    }

    // ------------------------------ college ------------------------------

    /**
     * The types on a strip: the college's (collegeTypes whose recommType is the category, by sort), then the
     * goods types of the category that have a recommSort (the service hall's, by recommSort).
     */
    static void recommendTypes(Exchange x) {
        List<JSONObject> list = Store.where("collegeTypes", "recommType", x.param("category", ""));
        list.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject t : Store.where("goodsTypes", "category", x.param("category", ""))) {
            if (t.getIntValue("recommSort") > 0) {
                goods.add(t);
            }
        }
        goods.sort(Comparator.comparingInt(t -> t.getIntValue("recommSort")));
        list.addAll(goods);
        x.ok(list);
    }

    /** The children of parentTypeId (0, or none given: the top level). */
    static void collegeTypes(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject type : Store.where("collegeTypes", "parentId", x.intParam("parentTypeId", 0))) {
            if (type.getIntValue("id") != 0) {
                list.add(type);
            }
        }
        x.ok(list);
    }

    /**
     * The type tree of a category (its top types with childrenList and their grandsonList), for the three-level
     * picker: from collegeTypes when the category is the college's, else from the goods types of the category
     * (level 1 at the top, by sort).
     */
    static void typeTree(Exchange x) {
        String category = x.param("category", "");
        boolean college = !Store.where("collegeTypes", "category", category).isEmpty();
        String table = college ? "collegeTypes" : "goodsTypes";
        List<JSONObject> tree = new ArrayList<>();
        for (JSONObject top : bySort(Store.where(table, "category", category))) {
            if (!college && top.getIntValue("level") != 1) {
                continue;
            }
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject child : bySort(Store.where(table, "parentId", top.get("id")))) {
                if (!college && !Store.same(child.get("category"), category)) {
                    continue;
                }
                List<JSONObject> grandsons = new ArrayList<>();
                for (JSONObject grandson : bySort(Store.where(table, "parentId", child.get("id")))) {
                    if (college || Store.same(grandson.get("category"), category)) {
                        grandsons.add(row("id", grandson.get("id"), "name", grandson.get("name")));
                    }
                }
                children.add(row("id", child.get("id"), "name", child.get("name"), "grandsonList", grandsons));
            }
            tree.add(row("id", top.get("id"), "name", top.get("name"), "childrenList", children));
        }
        x.ok(tree);
    }

    private static List<JSONObject> bySort(List<JSONObject> rows) {
        rows.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        return rows;
    }

    /** All brands; the recommended ones for the college's strip. */
    static void brands(Exchange x) {
        boolean strip = x.path().endsWith("queryRecommendTosArticleBandList");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject brand : Store.rows("collegeBrands")) {
            if (!strip || brand.getIntValue("recommend") == 1) {
                list.add(brand);
            }
        }
        x.ok(list);
    }

    static void noticeSubjects(Exchange x) {
        x.ok(subjectViews(subjects(s -> s.getIntValue("notice") == 1)));
    }

    static void recommendSubjects(Exchange x) {
        x.ok(x.page(subjectViews(subjects(s -> s.getIntValue("recommend") == 1)), PAGE_SIZE));
    }

    static void hotArticles(Exchange x) {
        x.ok(articleViews(articles(a -> a.getIntValue("hot") == 1), viewer(x)));
    }

    /** Counts the caller once among a course's learners. */
    static void addSubjectUser(Exchange x) {
        JSONObject me = x.user();
        if (me == null || subject(x, x.param("subjectId")) == null) {
            return;
        }
        if (mine("collegeSubjectUsers", "subjectId", x.param("subjectId"), me) == null) {
            Store.insert("collegeSubjectUsers", row("subjectId", x.intParam("subjectId", 0), "userId", me.get("id")));
        }
        x.ok();
    }

    /** My studied courses, the last studied first, with recordId for deleting. */
    static void studyRecords(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : Store.where("collegeStudyRecords", "userId", me.get("id"))) {
            if (record.getIntValue("deleted") == 0) {
                records.add(record);
            }
        }
        records.sort(Comparator.comparing((JSONObject r) -> r.getString("lastStudyDate")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : x.page(records, PAGE_SIZE)) {
            JSONObject view = subjectView(Store.find("collegeSubjects", "id", record.get("subjectId")));
            view.put("recordId", record.get("id"));
            view.put("lastStudyDate", record.get("lastStudyDate"));
            list.add(view);
        }
        x.ok(list);
    }

    /** Takes a course off "my videos" (its study time stays). */
    static void deleteStudyRecord(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject record = Store.find("collegeStudyRecords", "id", x.param("recordId"));
        if (record == null || record.getIntValue("deleted") == 1 || !Store.same(record.get("userId"), me.get("id"))) {
            x.fail("10051", "学习记录不存在");
            return;
        }
        record.put("deleted", 1);
        x.ok();
    }

    /** The course with its lessons and chapters; qualified 1 once the caller passed its exam. */
    static void subjectDetail(Exchange x) {
        JSONObject subject = subject(x, x.param("subjectId"));
        if (subject == null) {
            return;
        }
        JSONObject view = new JSONObject(true);
        view.put("id", subject.get("id"));
        view.put("subjectName", subject.get("name"));
        view.put("image", subject.get("image"));
        view.put("introduction", subject.get("introduction"));
        view.put("subjectScore", subject.get("subjectScore"));
        view.put("studyNumber", Store.where("collegeSubjectUsers", "subjectId", subject.get("id")).size());
        view.put("examId", subject.getIntValue("examId"));
        view.put("qualified", passed(viewer(x), subject.getIntValue("examId")) ? 1 : 0);
        view.put("lessonVoList", subject.getJSONArray("lessons") == null ? new JSONArray() : subject.getJSONArray("lessons"));
        x.ok(view);
    }

    /** Adds the time between beginTime and endTime (ms) to the caller's study of the course. */
    static void addStudyRecord(Exchange x) {
        JSONObject me = x.user();
        if (me == null || subject(x, x.param("subjectId")) == null) {
            return;
        }
        long begin = parseLong(x.param("beginTime"));
        long end = parseLong(x.param("endTime"));
        if (begin <= 0 || end < begin) {
            x.fail("10052", "学习时间不正确");
            return;
        }
        JSONObject record = mine("collegeStudyRecords", "subjectId", x.param("subjectId"), me);
        if (record == null) {
            record = Store.insert("collegeStudyRecords", row("userId", me.get("id"), "subjectId", x.intParam("subjectId", 0), "studySeconds", 0));
        }
        record.put("studySeconds", record.getLongValue("studySeconds") + (end - begin) / 1000);
        record.put("lastStudyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        record.put("deleted", 0);
        x.ok();
    }

    /** The courses with an exam, pass 1 where the caller passed it. */
    static void exams(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject view : subjectViews(subjects(s -> s.getIntValue("examId") > 0))) {
            view.put("pass", passed(me, view.getIntValue("examId")) ? 1 : 0);
            list.add(view);
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** The exam opens once the caller studied its course for the exam's studyMinutes. */
    static void verifyExam(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject exam = Store.find("collegeExams", "id", x.param("examId"));
        if (exam == null) {
            x.fail("10053", "考试不存在");
            return;
        }
        JSONObject record = mine("collegeStudyRecords", "subjectId", exam.get("subjectId"), me);
        long studied = record == null ? 0 : record.getLongValue("studySeconds");
        if (studied < exam.getLongValue("studyMinutes") * 60) {
            x.fail("10054", "学习时长不足" + exam.getIntValue("studyMinutes") + "分钟，请先学习课程");
            return;
        }
        x.ok();
    }

    /** My passed exams: the courses they certify. */
    static void certificates(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        x.ok(x.page(subjectViews(subjects(s -> passed(me, s.getIntValue("examId")))), PAGE_SIZE));
    }

    /** type 0 articles, 1 videos, 2 courses; by keyword, articleTypeIds and articleBandIds (comma lists). */
    static void collegeSearch(Exchange x) {
        String keyword = x.param("keyword", "");
        Set<String> types = ids(x.param("articleTypeIds"));
        Set<String> brands = ids(x.param("articleBandIds"));
        Predicate<JSONObject> match = r -> (r.getString(x.intParam("type", 0) == 2 ? "name" : "title").contains(keyword))
                && (types.isEmpty() || types.stream().anyMatch(t -> underType(r.get("typeId"), t)))
                && (brands.isEmpty() || brands.contains(String.valueOf(r.get("brandId"))));
        collegeList(x, x.intParam("type", 0), match);
    }

    /** categoryType 0 articles, 1 videos, 2 courses of typeId and the types below it. */
    static void collegeByType(Exchange x) {
        String typeId = x.param("typeId", "");
        collegeList(x, x.intParam("categoryType", 0), r -> underType(r.get("typeId"), typeId));
    }

    /** The material for an order: orderType (1 install, 2 repair), notices (1 before work, 2 reference) and the goods type. */
    static void orderLearning(Exchange x) {
        collegeList(x, x.intParam("type", 0), orderMaterial(x));
    }

    static void orderLearningCount(Exchange x) {
        Predicate<JSONObject> match = orderMaterial(x);
        x.ok(subjects(match).size() + articles(a -> a.getIntValue("category") <= 1 && match.test(a)).size());
    }

    /** Notes that the caller opened a piece of an order's material. */
    static void orderLearningRecord(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        Store.insert("orderLearningRecords", row("userId", me.get("id"), "orderId", x.intParam("orderId", 0),
                "articleId", x.intParam("articleId", 0), "type", x.intParam("type", 0), "createTime", x.param("createTime")));
        x.ok();
    }

    // ------------------------------ articles, news, notices ------------------------------

    /** An article (a store college article for the *New path) with the caller's collection; counts the view. */
    static void articleDetail(Exchange x, boolean shop) {
        JSONObject article = article(x, x.param("id"), shop);
        if (article == null) {
            return;
        }
        article.put("viewerNum", article.getIntValue("viewerNum") + 1);
        x.ok(articleView(article, viewer(x), shop));
    }

    /** A comment on an article, or (parentId) an answer to one of its comments. */
    static void addComment(Exchange x, boolean shop) {
        JSONObject me = x.user();
        if (me == null || article(x, x.param("articleId"), shop) == null) {
            return;
        }
        String content = x.param("content", "").trim();
        if (content.isEmpty()) {
            x.fail("10055", "请输入内容");
            return;
        }
        int parentId = x.intParam("parentId", 0);
        JSONObject parent = parentId > 0 ? Store.find("articleComments", "id", parentId) : null;
        if (parentId > 0 && (parent == null || !Store.same(parent.get("articleId"), x.param("articleId")) || parent.getIntValue("shop") != (shop ? 1 : 0))) {
            x.fail("10056", "评论不存在");
            return;
        }
        Store.insert("articleComments", row("articleId", x.intParam("articleId", 0), "shop", shop ? 1 : 0, "userId", me.get("id"),
                "parentId", parentId, "content", content, "createTime", now()));
        x.ok();
    }

    static void collect(Exchange x, boolean shop) {
        JSONObject me = x.user();
        if (me == null || article(x, x.param("articleId"), shop) == null) {
            return;
        }
        if (collection(me, x.param("articleId"), shop) != null) {
            x.fail("10057", "已收藏");
            return;
        }
        Store.insert("articleCollections", row("userId", me.get("id"), "articleId", x.intParam("articleId", 0),
                "articleType", x.intParam("articleType", 0), "shop", shop ? 1 : 0, "createTime", now()));
        x.ok();
    }

    static void uncollect(Exchange x, boolean shop) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject row = collection(me, x.param("articleId"), shop);
        if (row == null) {
            x.fail("10058", "未收藏");
            return;
        }
        Store.delete("articleCollections", row);
        x.ok();
    }

    static void communityTypes(Exchange x) {
        List<JSONObject> list = new ArrayList<>(Store.rows("communityTypes"));
        list.sort(Comparator.comparingInt(t -> t.getIntValue("sort")));
        x.ok(list);
    }

    /** The articles of a community type whose title or description holds the keyword, as data.records. */
    static void communityArticles(Exchange x) {
        String keyword = x.param("keyword", "");
        List<JSONObject> rows = articles(a -> Store.same(a.get("articleType"), x.param("type"))
                && (a.getString("title").contains(keyword) || String.valueOf(a.get("descriptions")).contains(keyword)));
        JSONObject data = new JSONObject(true);
        data.put("total", rows.size());
        data.put("records", articleViews(x.page(rows, PAGE_SIZE), viewer(x)));
        x.ok(data);
    }

    /** News of a tab (newsType); without one, the latest of all tabs. */
    static void news(Exchange x) {
        String type = x.param("newsType");
        List<JSONObject> rows = articles(a -> a.getIntValue("newsType") > 0 && (type == null || Store.same(a.get("newsType"), type)));
        rows.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("updateTime")).reversed());
        x.ok(articleViews(x.page(rows, type == null ? 3 : PAGE_SIZE), viewer(x)));
    }

    static void notices(Exchange x) {
        x.ok(x.page(newestFirst(Store.rows("platformNotices")), PAGE_SIZE));
    }

    // ------------------------------ live ------------------------------

    /** The live rooms (of typeId and below when given; the recommended ones for the home strip). */
    static void liveRooms(Exchange x) {
        boolean strip = x.path().endsWith("queryHomeRecommendLiveRoomList");
        String typeId = x.param("typeId", "");
        JSONObject me = viewer(x);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject room : Store.rows("liveRooms")) {
            if ((!strip || room.getIntValue("recommend") == 1) && (typeId.isEmpty() || underType(room.get("typeId"), typeId))) {
                list.add(roomView(room, me));
            }
        }
        x.ok(strip ? list : x.page(list, PAGE_SIZE));
    }

    /** A host's room with its live on air; a host with live permission gets a room on first visit. */
    static void liveRoomDetail(Exchange x) {
        JSONObject room = room(x, x.param("liveUserId"));
        if (room != null) {
            x.ok(roomView(room, viewer(x)));
        }
    }

    /** A host's finished lives, the latest first. */
    static void liveHistory(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject live : newestFirst(Store.where("lives", "userId", x.param("liveUserId", "")))) {
            if (live.getIntValue("liveStatus") == 3) {
                JSONObject article = Store.find("tosArticles", "id", live.get("articleId"));
                list.add(row("id", article.get("id"), "userId", live.get("userId"), "title", article.get("title"),
                        "image", article.get("image"), "viewerNum", article.getIntValue("viewerNum")));
            }
        }
        x.ok(x.page(list, PAGE_SIZE));
    }

    /** Reminds the caller of a room's next live; data 1 when set. */
    static void addReminder(Exchange x) {
        JSONObject me = x.user();
        if (me == null || liveRoom(x) == null) {
            return;
        }
        if (mine("liveReminders", "liveRoomId", x.param("liveRoomId"), me) != null) {
            x.fail("10062", "已设置提醒");
            return;
        }
        Store.insert("liveReminders", row("liveRoomId", x.intParam("liveRoomId", 0), "userId", me.get("id"), "createTime", now()));
        x.ok(1);
    }

    static void cancelReminder(Exchange x) {
        JSONObject me = x.user();
        if (me == null || liveRoom(x) == null) {
            return;
        }
        JSONObject reminder = mine("liveReminders", "liveRoomId", x.param("liveRoomId"), me);
        if (reminder == null) {
            x.fail("10063", "未设置提醒");
            return;
        }
        Store.delete("liveReminders", reminder);
        x.ok(1);
    }

    /** A new live of the caller's room (live permission needed): its article and stream; data is the articleId. */
    static void addLive(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (me.getIntValue("livePromise") != 1) {
            x.fail("10061", "暂未开通直播权限");
            return;
        }
        String title = x.param("title", "").trim();
        if (title.isEmpty()) {
            x.fail("10064", "请填写直播标题");
            return;
        }
        JSONObject room = room(x, String.valueOf(me.get("id")));
        long time = System.currentTimeMillis();
        JSONObject article = Store.insert("tosArticles", row("category", 2, "articleType", room.getIntValue("articleType"),
                "title", title, "image", room.get("image"), "imageList", new JSONArray(), "userId", me.get("id"),
                "viewerNum", 0, "createTime", time, "updateTime", time));
        article.put("showPageUrl", "article_detail.html?id=" + article.get("id"));
        article.put("sharePageUrl", "article_share.html?id=" + article.get("id"));
        int liveId = Store.nextId("lives");
        String stream = "live-" + liveId;
        Store.insert("lives", row("id", liveId, "userId", me.get("id"), "articleId", article.get("id"), "liveStatus", 0,
                "screenType", 0, "chatroomId", "room-" + liveId, "domain", "live.media-bucket.oss.example", "appName", "tos",
                "streamName", stream, "pushStreamUrl", "rtmp://live.media-bucket.oss.example/tos/" + stream,
                "pullStreamUrl", "http://live.media-bucket.oss.example/tos/" + stream + ".flv", "createTime", now(), "deleted", 0));
        x.ok(article.get("id"));
    }

    /** The caller's live goes on air in screenType (0 portrait, 1 landscape). */
    static void startLive(Exchange x) {
        JSONObject live = myLive(x);
        if (live == null) {
            return;
        }
        if (live.getIntValue("liveStatus") == 3) {
            x.fail("10066", "直播已结束");
            return;
        }
        live.put("liveStatus", 1);
        live.put("screenType", x.intParam("screenType", 0));
        live.put("updateTime", now());
        x.ok();
    }

    /** The caller's live ends: it becomes a replay and its viewers leave. */
    static void finishLive(Exchange x) {
        JSONObject live = myLive(x);
        if (live == null) {
            return;
        }
        live.put("liveStatus", 3);
        live.put("updateTime", now());
        Store.rows("liveViewers").removeIf(v -> Store.same(v.get("liveId"), live.get("id")));
        x.ok();
    }

    /** The live of an article (TosLive, with its host); the push address only for the host. */
    static void liveInfo(Exchange x) {
        JSONObject live = Store.find("lives", "articleId", x.param("articleId"));
        if (live == null) {
            x.fail("10065", "直播不存在");
            return;
        }
        x.ok(liveView(live, viewer(x)));
    }

    static void enterLive(Exchange x) {
        JSONObject me = x.user();
        JSONObject live = me == null ? null : onAir(x);
        if (live == null) {
            return;
        }
        if (mine("liveViewers", "liveId", live.get("id"), me) == null) {
            Store.insert("liveViewers", row("liveId", live.get("id"), "userId", me.get("id")));
            JSONObject article = Store.find("tosArticles", "id", live.get("articleId"));
            article.put("viewerNum", article.getIntValue("viewerNum") + 1);
        }
        x.ok();
    }

    static void leaveLive(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject viewer = mine("liveViewers", "liveId", x.param("liveId"), me);
        if (viewer != null) {
            Store.delete("liveViewers", viewer);
        }
        x.ok();
    }

    /** Who watches a live now: {viewerNum, viewerList}. */
    static void liveViewers(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject viewer : Store.where("liveViewers", "liveId", x.param("liveId", ""))) {
            JSONObject user = Store.find("users", "id", viewer.get("userId"));
            list.add(row("id", viewer.get("id"), "userId", user.get("id"), "nickname", user.get("nickname"), "avator", user.get("avator")));
        }
        JSONObject data = new JSONObject(true);
        data.put("viewerNum", list.size());
        data.put("viewerList", list);
        x.ok(data);
    }

    // ------------------------------ forum ------------------------------

    /** The boards; trueNumber counts the users who posted in each. */
    static void forumModels(Exchange x) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject model : x.intParam("type", 0) == 1 ? Store.where("forumModels", "recommend", 1) : Store.rows("forumModels")) {
            Set<String> users = new HashSet<>();
            for (JSONObject post : posts(p -> Store.same(p.get("modelId"), model.get("id")))) {
                users.add(String.valueOf(post.get("userId")));
            }
            JSONObject view = copy(model);
            view.put("trueNumber", users.size());
            list.add(view);
        }
        x.ok(list);
    }

    /** A board's posts: sort 0 hot (likes, comments and shares), 1 new; status 1 only the caller's. */
    static void forumPosts(Exchange x) {
        JSONObject me = viewer(x);
        boolean mineOnly = x.intParam("status", 0) == 1;
        if (mineOnly && x.user() == null) {
            return;
        }
        List<JSONObject> rows = newestFirst(posts(p -> Store.same(p.get("modelId"), x.param("modelId"))
                && (!mineOnly || Store.same(p.get("userId"), me.get("id")))));
        if (x.intParam("sort", 1) == 0) {
            rows.sort(Comparator.comparingInt((JSONObject p) -> -heat(p)));
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : x.page(rows, PAGE_SIZE)) {
            list.add(postView(post, me));
        }
        x.ok(list);
    }

    static void forumPost(Exchange x) {
        JSONObject post = post(x, x.param("postId"));
        if (post != null) {
            x.ok(postView(post, viewer(x)));
        }
    }

    /** A post to a board: content (up to 300 characters) and the uploaded images (comma list). */
    static void addForumPost(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        if (Store.find("forumModels", "id", x.param("modelId")) == null) {
            x.fail("10071", "请选择分类");
            return;
        }
        String content = x.param("content", "").trim();
        if (content.isEmpty() || content.length() > 300) {
            x.fail("10072", "请输入300字以内的内容");
            return;
        }
        JSONArray images = new JSONArray();
        images.addAll(ids(x.param("images")));
        Store.insert("forumPosts", row("modelId", x.intParam("modelId", 0), "userId", me.get("id"), "content", content,
                "images", images, "shareNumber", 0, "deleted", 0, "createTime", now()));
        x.ok();
    }

    /** status 1: the caller deletes a post of theirs; else a user with deletedPost 1 deletes any post. */
    static void deleteForumPost(Exchange x) {
        JSONObject me = x.user();
        JSONObject post = me == null ? null : post(x, x.param("postId"));
        if (post == null) {
            return;
        }
        boolean own = Store.same(post.get("userId"), me.get("id"));
        if (x.intParam("status", 0) == 1 ? !own : !own && me.getIntValue("deletedPost") != 1) {
            x.fail("10073", "无权删除该帖子");
            return;
        }
        post.put("deleted", 1);
        x.ok();
    }

    static void shareForumPost(Exchange x) {
        JSONObject post = post(x, x.param("postId"));
        if (post != null) {
            post.put("shareNumber", post.getIntValue("shareNumber") + 1);
            x.ok();
        }
    }

    static void reportForumPost(Exchange x) {
        JSONObject me = x.user();
        if (me == null || post(x, x.param("postId")) == null) {
            return;
        }
        Store.insert("forumReports", row("postId", x.intParam("postId", 0), "userId", me.get("id"),
                "content", x.param("content", ""), "createTime", now()));
        x.ok();
    }

    /** Likes (status 0, the state the caller saw) or unlikes (status 1) a post (type 0) or a comment (type 1). */
    static void forumLike(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int type = x.intParam("type", 0);
        if (type == 0 ? post(x, x.param("likeId")) == null : content(x, x.param("likeId")) == null) {
            return;
        }
        JSONObject like = like(type, x.param("likeId"), me);
        if (x.intParam("status", 0) == 0) {
            if (like != null) {
                x.fail("10074", "已经点过赞了");
                return;
            }
            Store.insert("forumLikes", row("type", type, "likeId", x.intParam("likeId", 0), "userId", me.get("id")));
        } else {
            if (like == null) {
                x.fail("10075", "还没有点赞");
                return;
            }
            Store.delete("forumLikes", like);
        }
        x.ok();
    }

    /** A post's comments, the latest first. */
    static void forumComments(Exchange x) {
        JSONObject me = viewer(x);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject content : x.page(newestFirst(contents(c -> Store.same(c.get("postId"), x.param("postId"))
                && c.getIntValue("mainId") == 0)), PAGE_SIZE)) {
            list.add(contentView(content, me));
        }
        x.ok(list);
    }

    static void forumComment(Exchange x) {
        JSONObject content = content(x, x.param("contentId"));
        if (content != null) {
            x.ok(contentView(content, viewer(x)));
        }
    }

    /** The replies under a comment, in the order written. */
    static void forumReplies(Exchange x) {
        JSONObject me = viewer(x);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject reply : x.page(contents(c -> Store.same(c.get("mainId"), x.param("mainId"))), PAGE_SIZE)) {
            list.add(contentView(reply, me));
        }
        x.ok(list);
    }

    /** A comment on a post, or with mainId a reply under that comment (parentId: the reply answered, 0 the comment). */
    static void addForumContent(Exchange x) {
        JSONObject me = x.user();
        if (me == null || post(x, x.param("postId")) == null) {
            return;
        }
        String text = x.param("content", "").trim();
        if (text.isEmpty()) {
            x.fail("10076", "请输入评论");
            return;
        }
        int mainId = x.intParam("mainId", 0);
        int parentId = x.intParam("parentId", 0);
        JSONObject main = mainId > 0 ? Store.find("forumContents", "id", mainId) : null;
        JSONObject parent = parentId > 0 ? Store.find("forumContents", "id", parentId) : null;
        if (mainId > 0 && (main == null || main.getIntValue("deleted") == 1 || !Store.same(main.get("postId"), x.param("postId")))
                || parentId > 0 && (parent == null || !Store.same(parent.get("mainId"), mainId))) {
            x.fail("10077", "评论不存在");
            return;
        }
        Store.insert("forumContents", row("postId", x.intParam("postId", 0), "mainId", mainId, "parentId", parentId,
                "userId", me.get("id"), "content", text, "deleted", 0, "createTime", now()));
        x.ok();
    }

    /** The caller takes back a comment or reply of theirs. */
    static void deleteForumContent(Exchange x) {
        JSONObject me = x.user();
        JSONObject content = me == null ? null : content(x, x.param("contentId"));
        if (content == null) {
            return;
        }
        if (!Store.same(content.get("userId"), me.get("id"))) {
            x.fail("10078", "只能删除自己的回复");
            return;
        }
        content.put("deleted", 1);
        x.ok();
    }

    // ------------------------------ college helpers ------------------------------

    private static List<JSONObject> subjects(Predicate<JSONObject> match) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject subject : newestFirst(Store.rows("collegeSubjects"))) {
            if (match.test(subject)) {
                list.add(subject);
            }
        }
        return list;
    }

    private static JSONObject subject(Exchange x, String id) {
        JSONObject subject = Store.find("collegeSubjects", "id", id);
        if (subject == null) {
            x.fail("10050", "课程不存在");
        }
        return subject;
    }

    /** A course as the lists read it (CollegeRecommendBean). */
    private static JSONObject subjectView(JSONObject subject) {
        return row("id", subject.get("id"), "name", subject.get("name"), "image", subject.get("image"),
                "examId", subject.getIntValue("examId"), "userCount", Store.where("collegeSubjectUsers", "subjectId", subject.get("id")).size());
    }

    private static List<JSONObject> subjectViews(List<JSONObject> subjects) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject subject : subjects) {
            list.add(subjectView(subject));
        }
        return list;
    }

    static boolean passed(JSONObject me, int examId) {
        if (me == null || examId <= 0) {
            return false;
        }
        JSONObject result = mine("collegeExamResults", "examId", examId, me);
        return result != null && result.getIntValue("pass") == 1;
    }

    /** One page of courses (kind 2) or of the college's articles (those with a typeId) of category kind (0, 1) that match. */
    private static void collegeList(Exchange x, int kind, Predicate<JSONObject> match) {
        JSONObject me = viewer(x);
        if (kind == 2) {
            x.ok(x.page(subjectViews(subjects(match)), PAGE_SIZE));
        } else {
            x.ok(articleViews(x.page(articles(a -> a.containsKey("typeId") && a.getIntValue("category") == kind && match.test(a)), PAGE_SIZE), me));
        }
    }

    private static Predicate<JSONObject> orderMaterial(Exchange x) {
        String typeId = x.param("typeId", "");
        return r -> Store.same(r.get("serviceType"), x.param("orderType")) && Store.same(r.get("notices"), x.param("notices"))
                && underType(r.get("typeId"), typeId);
    }

    /** Whether the type is typeId or lies below it in the type tree (any type for an empty or negative typeId). */
    private static boolean underType(Object type, String typeId) {
        if (typeId == null || typeId.isEmpty() || typeId.startsWith("-") || Store.same(type, typeId)) {
            return true;
        }
        for (JSONObject t = Store.find("collegeTypes", "id", type); t != null; t = Store.find("collegeTypes", "id", t.get("parentId"))) {
            if (Store.same(t.get("id"), typeId)) {
                return true;
            }
            if (t.getIntValue("parentId") <= 0) {
                break;
            }
        }
        return false;
    }

    // ------------------------------ article helpers ------------------------------

    private static List<JSONObject> articles(Predicate<JSONObject> match) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject article : newestFirst(Store.rows("tosArticles"))) {
            if (match.test(article)) {
                list.add(article);
            }
        }
        return list;
    }

    private static JSONObject article(Exchange x, String id, boolean shop) {
        JSONObject article = Store.find(shop ? "shopArticles" : "tosArticles", "id", id);
        if (article == null) {
            x.fail("10059", "文章不存在");
        }
        return article;
    }

    /** An article as the app reads it (TosArticle): comment count, the viewer's collection, its live or live room. */
    static JSONObject articleView(JSONObject article, JSONObject me, boolean shop) {
        JSONObject view = copy(article);
        int comments = 0;
        for (JSONObject comment : Store.where("articleComments", "articleId", article.get("id"))) {
            comments += comment.getIntValue("shop") == (shop ? 1 : 0) ? 1 : 0;
        }
        view.put("commentCount", comments);
        view.put("collection", me != null && collection(me, article.get("id"), shop) != null);
        if (!view.containsKey("imageList")) {
            view.put("imageList", new JSONArray());
        }
        if (!shop && article.getIntValue("category") == 2) {
            JSONObject live = Store.find("lives", "articleId", article.get("id"));
            view.put("tosLive", live == null ? null : liveView(live, me));
        }
        if (!shop && article.getIntValue("category") == 3) {
            JSONObject room = Store.find("liveRooms", "userId", article.get("userId"));
            view.put("liveRoom", room == null ? null : roomView(room, me));
        }
        return view;
    }

    private static List<JSONObject> articleViews(List<JSONObject> articles, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject article : articles) {
            list.add(articleView(article, me, false));
        }
        return list;
    }

    private static JSONObject collection(JSONObject me, Object articleId, boolean shop) {
        for (JSONObject row : Store.where("articleCollections", "userId", me.get("id"))) {
            if (Store.same(row.get("articleId"), articleId) && row.getIntValue("shop") == (shop ? 1 : 0)) {
                return row;
            }
        }
        return null;
    }

    // ------------------------------ live helpers ------------------------------

    /** The room of a host; a host with live permission gets one on first use. */
    private static JSONObject room(Exchange x, String userId) {
        JSONObject room = Store.find("liveRooms", "userId", userId);
        JSONObject host = Store.find("users", "id", userId);
        if (room == null && host != null && host.getIntValue("livePromise") == 1) {
            room = Store.insert("liveRooms", row("userId", host.get("id"), "name", host.getString("nickname") + "的直播间",
                    "image", "", "typeId", 0, "remarks", "", "recommend", 0));
        }
        if (room == null) {
            x.fail("10060", "直播间不存在");
        }
        return room;
    }

    private static JSONObject liveRoom(Exchange x) {
        JSONObject room = Store.find("liveRooms", "id", x.param("liveRoomId"));
        if (room == null) {
            x.fail("10060", "直播间不存在");
        }
        return room;
    }

    /**
     * A room as the lists (MainLiveBean) and the room page (CommunityLiveRoomDetailBean) read it:
     * liveStatus 1 and articleId while a live is on air; remind 1 (can remind) or 0 (reminded) while
     * a live is announced (previewTimeLive in the future), else -1 (replays).
     */
    private static JSONObject roomView(JSONObject room, JSONObject me) {
        JSONObject view = copy(room);
        JSONObject live = null;
        for (JSONObject l : newestFirst(Store.where("lives", "userId", room.get("userId")))) {
            if (l.getIntValue("liveStatus") == 1) {
                live = l;
                break;
            }
        }
        view.put("liveStatus", live == null ? 0 : 1);
        view.put("articleId", live == null ? 0 : live.get("articleId"));
        view.put("live", live == null ? null : liveView(live, me));
        String preview = room.getString("previewTimeLive");
        boolean announced = preview != null && preview.compareTo(now()) > 0;
        view.put("remind", !announced ? -1 : me != null && mine("liveReminders", "liveRoomId", room.get("id"), me) != null ? 0 : 1);
        view.put("focusCount", Store.where("liveReminders", "liveRoomId", room.get("id")).size());
        int discuss = 0;
        for (JSONObject l : Store.where("lives", "userId", room.get("userId"))) {
            discuss += Store.where("articleComments", "articleId", l.get("articleId")).size();
        }
        view.put("discussCount", discuss);
        view.put("liveUser", UserApi.view(Store.find("users", "id", room.get("userId")), false));
        return view;
    }

    /** A live as the app reads it (TosLive) with its host (user); the push address only for the host. */
    private static JSONObject liveView(JSONObject live, JSONObject me) {
        JSONObject view = copy(live);
        boolean host = me != null && Store.same(me.get("id"), live.get("userId"));
        if (!host) {
            view.put("pushStreamUrl", "");
        }
        view.put("user", UserApi.view(Store.find("users", "id", live.get("userId")), false));
        view.put("collection", me != null && collection(me, live.get("articleId"), false) != null);
        return view;
    }

    /** The caller's live of articleId; refuses others'. */
    private static JSONObject myLive(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return null;
        }
        JSONObject live = Store.find("lives", "articleId", x.param("articleId"));
        if (live == null || !Store.same(live.get("userId"), me.get("id"))) {
            x.fail("10065", "直播不存在");
            return null;
        }
        return live;
    }

    private static JSONObject onAir(Exchange x) {
        JSONObject live = Store.find("lives", "id", x.param("liveId"));
        if (live == null || live.getIntValue("liveStatus") != 1) {
            x.fail("10067", "直播未开始或已结束");
            return null;
        }
        return live;
    }

    // ------------------------------ forum helpers ------------------------------

    private static List<JSONObject> posts(Predicate<JSONObject> match) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : Store.rows("forumPosts")) {
            if (post.getIntValue("deleted") == 0 && match.test(post)) {
                list.add(post);
            }
        }
        return list;
    }

    private static JSONObject post(Exchange x, String id) {
        JSONObject post = Store.find("forumPosts", "id", id);
        if (post == null || post.getIntValue("deleted") == 1) {
            x.fail("10070", "帖子不存在或已删除");
            return null;
        }
        return post;
    }

    private static List<JSONObject> contents(Predicate<JSONObject> match) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject content : Store.rows("forumContents")) {
            if (content.getIntValue("deleted") == 0 && match.test(content)) {
                list.add(content);
            }
        }
        return list;
    }

    private static JSONObject content(Exchange x, String id) {
        JSONObject content = Store.find("forumContents", "id", id);
        if (content == null || content.getIntValue("deleted") == 1) {
            x.fail("10077", "评论不存在");
            return null;
        }
        return content;
    }

    private static JSONObject like(int type, Object likeId, JSONObject me) {
        for (JSONObject like : Store.where("forumLikes", "likeId", likeId)) {
            if (like.getIntValue("type") == type && Store.same(like.get("userId"), me.get("id"))) {
                return like;
            }
        }
        return null;
    }

    private static int heat(JSONObject post) {
        return likes(0, post.get("id")) + comments(post.get("id")).size() + post.getIntValue("shareNumber");
    }

    private static int likes(int type, Object likeId) {
        int count = 0;
        for (JSONObject like : Store.where("forumLikes", "likeId", likeId)) {
            count += like.getIntValue("type") == type ? 1 : 0;
        }
        return count;
    }

    private static List<JSONObject> comments(Object postId) {
        return contents(c -> Store.same(c.get("postId"), postId) && c.getIntValue("mainId") == 0);
    }

    /** A post as the app reads it (ForumListBean): author, images, its first three comments, counts, the viewer's like. */
    private static JSONObject postView(JSONObject post, JSONObject me) {
        JSONObject user = Store.find("users", "id", post.get("userId"));
        List<JSONObject> comments = comments(post.get("id"));
        List<JSONObject> firstComments = new ArrayList<>();
        for (JSONObject comment : comments.subList(0, Math.min(3, comments.size()))) {
            firstComments.add(row("id", comment.get("id"), "companyName", name(Store.find("users", "id", comment.get("userId"))),
                    "content", comment.get("content")));
        }
        return row("id", post.get("id"), "modelId", post.get("modelId"), "avator", user.get("avator"), "companyName", name(user),
                "createTime", post.get("createTime"), "content", post.get("content"), "imagesArr", post.get("images"),
                "contentList", firstComments, "commentQuantity", comments.size(), "realLikeNumber", likes(0, post.get("id")),
                "shareNumber", post.getIntValue("shareNumber"), "likeType", me != null && like(0, post.get("id"), me) != null ? 1 : 0);
    }

    /** A comment or reply as the app reads it (ForumDetailBean); a reply to a reply names that reply's author. */
    private static JSONObject contentView(JSONObject content, JSONObject me) {
        JSONObject parent = content.getIntValue("parentId") > 0 ? Store.find("forumContents", "id", content.get("parentId")) : null;
        return row("id", content.get("id"), "postId", content.get("postId"), "userId", content.get("userId"),
                "avatar", Store.find("users", "id", content.get("userId")).get("avator"),
                "companyName", name(Store.find("users", "id", content.get("userId"))), "createTime", content.get("createTime"),
                "content", content.get("content"), "praisePoints", likes(1, content.get("id")),
                "childrenCount", contents(c -> Store.same(c.get("mainId"), content.get("id"))).size(),
                "otherCompanyName", parent == null ? null : name(Store.find("users", "id", parent.get("userId"))),
                "likeType", me != null && like(1, content.get("id"), me) != null ? 1 : 0);
    }

    private static String name(JSONObject user) {
        String company = user.getString("compayName");
        return company != null && !company.isEmpty() ? company : user.getString("nickname");
    }

    // ------------------------------------------------------------------------

    /** The caller when the token is a user's, else null (lists open to everybody). */
    private static JSONObject viewer(Exchange x) {
        String token = x.token();
        return token == null || token.isEmpty() ? null : Store.find("users", "token", token);
    }

    /** The caller's row of a table whose column has the value. */
    private static JSONObject mine(String table, String column, Object value, JSONObject me) {
        for (JSONObject row : Store.where(table, column, value)) {
            if (Store.same(row.get("userId"), me.get("id"))) {
                return row;
            }
        }
        return null;
    }

    /** The ids of a comma list ("null" and blanks dropped). */
    private static Set<String> ids(String list) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        if (list != null) {
            for (String id : Arrays.asList(list.split(","))) {
                if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static JSONObject row(Object... keysAndValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static JSONObject copy(JSONObject row) {
        JSONObject view = new JSONObject(true);
        view.putAll(row);
        return view;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        list.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return list;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
