/*
 * Builds the relative request paths the client uses for its server calls, handed out through one
 * lazily created shared instance. Nearly every method joins the fixed prefix "api/user/", the
 * current user's numeric id from getUserId and a fixed endpoint suffix. The id is read from
 * TosUserInfo each time a path is asked for, so a string built before a login change keeps the old
 * id. The class keeps no state besides the singleton reference and sends no requests itself; the
 * get or post at the start of a method name is only part of the name. Two methods return paths
 * without the user segment, and one adds the session token as a query parameter.
 */
package com.zenlabex.b2c.common;

import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

public class TosUrls {
    /**
     * The single shared instance. It stays null until the first getInstance call, and no shown
     * code sets it again afterwards, so one object serves the rest of the process.
     */
    private static TosUrls mTosUrls;
    /**
     * Being static and synchronized, this locks on the class object, so two threads racing on the
     * first call cannot each build an instance. Every later call still takes the lock, even once
     * the field is set.
     */
    public synchronized static TosUrls getInstance(){
        // Creation is lazy: nothing is built until a caller first needs a path. The object caches
        // nothing per user, so one instance serves every login, because each path re-reads the id.
        if (mTosUrls == null){
            mTosUrls = new TosUrls();
        }
        return mTosUrls;
    }

    /**
     * 商品详情
     */
    public String getGoodsDetailUrl(){
        // String concatenation turns the int id into decimal text. With an id of 1024 the result
        // is "api/user/1024/v3/selectGoodsById". No slash leads the string and it has no scheme or
        // host, so it is a path rather than a full address.
        return "api/user/"+getUserId()+"/v3/selectGoodsById";
    }

    /**
     * 删除商品
     */
    public String postDeleteGoodsUrl(){
        // This differs from postDeleteGoodsUrl only in its last segment. Callers choose the action
        // purely by which method they call.
        return "api/user/"+getUserId()+"/v3/deleteGoods";
    }

    /**
     * 下架商品
     */
    public String postEditSaleUrl(){
        // Like the delete path, this sits under "v3". The path names the action only and carries
        // no goods id, so that must travel outside this string.
        return "api/user/"+getUserId()+"/v3/editSale";
    }

    /**
     * 收藏商品/取消收藏商品
     */
    public String postCollectionUrl() {
        // This returns exactly the same string as postCollectCancelGoodsUrl, so collecting and
        // uncollecting goods reach one endpoint. Editing one literal without the other makes the
        // two diverge.
        return "api/user/" + getUserId() + "/v3/collection";
    }

    /**
     * 举报列表
     */
    public String getComplaintUrl() {
        // The string is built at call time like the rest. A screen that caches it across a user
        // switch keeps the old id inside it.
        return "api/user/" + getUserId() + "/v3/selectFeedbacks";
    }

    /**
     * 经销商商品列表
     */
    public String getDistributionListUrl() {
        // The four distribution paths (list, resell, stop and delist) all sit under "v3".
        return "api/user/" + getUserId() + "/v3/queryDistributeGoods";
    }

    /**
     * 经销商转售商品
     */
    public String postResellDistributionUrl() {
        return "api/user/" + getUserId() + "/v3/addDistributeGoods";
    }

    /**
     * 经销商停售
     */
    public String postCancelDistributionUrl() {
        // The stop path and the delist path below differ only by the ByGoodsId suffix on this one.
        return "api/user/" + getUserId() + "/v3/delDistributeGoodsByGoodsId";
    }

    /**
     * 经销商下架
     */
    public String postDeleteDistributionUrl() {
        return "api/user/" + getUserId() + "/v3/delDistributeGoods";
    }

    /**
     * 跳转链接前请求
     */
    public String getTypeBannerUrl() {
        // Unlike most of its neighbours, this path has no "v3" segment. With id 1024 it is
        // "api/user/1024/typeBanner".
        return "api/user/" + getUserId() + "/typeBanner";
    }

    /**
     * 查询用户积分
     */
    public String postUserCreditUrl() {
        // This uses the "credit" segment, shared with postCoinSumUrl, postQueryUserCoinList and
        // postAddUserCoin.
        return "api/user/" + getUserId() + "/credit/queryUserCredit";
    }

    /**
     * 设置愿意接单，手动请求修改状态
     */
    public String getOrderStatusUrl() {
        // This is the same string as getUpdateOrderStatusByOrderId. The trailing digit belongs to
        // the endpoint literal and is kept exactly as written.
        return "api/user/" + getUserId() + "/v3/updateOrderStatusByOrderId3";
    }

    /**
     * 按价格查询用户金币总数
     */
    public String postCoinSumUrl() {
        // The digit at the end is part of the literal, not a value the caller supplies. The path
        // itself carries no price.
        return "api/user/" + getUserId() + "/credit/queryUserCoinSumByPrice2";
    }

    /**
     * 服务体系-分类
     */
    public String getCommunityClassifyUrl() {
        // Classification sits under "article", while the list and detail paths below sit under
        // "community", so one feature spans two middle segments.
        return "api/user/" + getUserId() + "/article/articleType2";
    }

    /**
     * 服务体系-列表
     */
    public String postCommunityListUrl() {
        // The list path holds no paging or type values. Whatever filter the request needs is not
        // part of this string.
        return "api/user/" + getUserId() + "/community/queryArticleListByType3";
    }

    /**
     * 服务体系-明细
     */
    public String postQueryArticleDetailUrl() {
        // The old detail endpoint below keeps its own method next to the new one, and a screen
        // reaches whichever it calls.
        return "api/user/" + getUserId() + "/community/queryArticleById";
    }

    /**
     * 服务体系-明细（新接口）
     */
    public String postQueryArticleDetailUrlNew() {
        // This differs from postQueryArticleDetailUrl in its endpoint name as well as the "New"
        // ending, so neither string can be derived from the other.
        return "api/user/" + getUserId() + "/community/queryTosArticleByIdNew";
    }

    /**
     * 服务体系-评论
     */
    public String postAddCommentsUrl() {
        // This uses "article/addComments", while the treasure message path uses
        // "plans/addComments". The two differ only in the middle segment.
        return "api/user/" + getUserId() + "/article/addComments";
    }

    /**
     * 服务体系-评论-new
     */
    public String postAddCommentsUrlNew() {
        // The new comment path is a separate literal. Switching callers between the old and new
        // endpoints means switching methods.
        return "api/user/" + getUserId() + "/article/addCommentsNew";
    }
    /**
     * 社区-删除
     */
    public String postDeleteCollectionArticleUrl() {
        // This is the same literal as postCollectCancelCommunityUrl, so removing a collected
        // article and deleting a community article reach one endpoint.
        return "api/user/" + getUserId() + "/community/deleteArticle";
    }
    /**
     * 社区-删除new
     */
    public String postDeleteCollectionArticleUrlNew() {
        // The new variant is a separate endpoint, and postCollectCancelCommunityUrl does not
        // follow it.
        return "api/user/" + getUserId() + "/community/deleteArticleNew";
    }
    /**
     * 社区-收藏
     */
    public String postCollectionArticlesUrl() {
        // Adding an article to the collection uses this path, while cancelling uses the
        // deleteArticle path in postCollectCancelCommunityUrl, so add and cancel reach different
        // endpoints.
        return "api/user/" + getUserId() + "/community/collectionArticles";
    }
    /**
     * 社区-收藏new
     */
    public String postCollectionArticlesUrlNew() {
        return "api/user/" + getUserId() + "/community/collectionArticlesNew";
    }

    /**
     * 收藏商品列表
     */
    public String getCollectGoodsUrl(){
        // The goods collection list sits under "v3", whereas the article collection list below
        // sits under "community".
        return "api/user/" + getUserId() + "/v3/goodsCollectList";
    }

    /**
     * 收藏文章列表
     */
    public String postCollectCommunityUrl(){
        // The trailing digit is part of the literal. The path contains nothing that chooses a
        // page.
        return "api/user/" + getUserId() + "/community/queryUserCollection2";
    }

    /**
     * 取消商品收藏
     */
    public String postCollectCancelGoodsUrl(){
        // This is identical to postCollectionUrl, yet kept as its own method.
        return "api/user/" + getUserId() + "/v3/collection";
    }

    /**
     * 取消文章收藏
     */
    public String postCollectCancelCommunityUrl(){
        // This is identical to postDeleteCollectionArticleUrl, not to the collectionArticles path
        // used for adding.
        return "api/user/" + getUserId() + "/community/deleteArticle";
    }

    /**
     * 首页-我要淘-列表
     */
    public String getTreasureUrl(){
        // The treasure list, detail, apply and message paths share the "plans" segment, and only
        // the last segment differs between them.
        return "api/user/"+getUserId()+"/plans/queryPlansList";
    }

    /**
     * 首页-我要淘-详情
     */
    public String getTreasureDetailUrl(){
        // This path has no plan id inside it, so the item to fetch must travel outside this
        // string.
        return "api/user/"+getUserId()+"/plans/queryPlansById";
    }

    /**
     * 首页-我要淘-报名
     */
    public String postTreasureApplyUrl(){
        // Enrolment and the message path below carry the user id in the path, just as the reads
        // above do.
        return "api/user/"+getUserId()+"/plans/addPlansEnroll";
    }

    /**
     * 首页-我要淘-留言
     */
    public String postTreasureMessageUrl(){
        // This differs from postAddCommentsUrl only by "plans" in place of "article".
        return "api/user/"+getUserId()+"/plans/addComments";
    }

    /**
     * 开始直播
     */
    public String postStartLiveUrl(){
        // The live endpoints have no version segment; the action follows the id directly. With id
        // 1024 this gives "api/user/1024/startLive".
        return "api/user/"+getUserId()+"/startLive";
    }

    /**
     * 结束直播
     */
    public String postFinishLiveUrl(){
        // This pairs with postStartLiveUrl, and the two differ only in their final word.
        return "api/user/"+getUserId()+"/finishLive";
    }

    /**
     * 获取直播信息
     */
    public String getLiveInfoUrl(){
        // This read path has no room id inside it.
        return "api/user/"+getUserId()+"/liveInfo";
    }

    /**
     * 已进入直播间
     */
    public String postEnterLiveUrl(){
        // Entering and leaving a room form a pair under the same prefix, one word apart.
        return "api/user/"+getUserId()+"/enterLive";
    }

    /**
     * 已离开直播间
     */
    public String postLeaveLiveUrl(){
        return "api/user/"+getUserId()+"/leaveLive";
    }
    /**
     * 查询进直播间人数
     */
    public String getAudienceLiveUrl(){
        // The viewer list sits directly after the id with no version segment.
        return "api/user/"+getUserId()+"/queryLiveViewerList";
    }

    /**
     * 订单日志
     */
    public String getOrderLogUrl(){
        // This is the same string as getMajorOrderUrl; the two methods reach one endpoint.
        return "api/user/"+getUserId()+"/v3/queryRepairOrderLogs";
    }

    /**
     * 商品分类品牌
     */
    public String getGoodsCategoryBrandUrl(){
        // The brand query for categories uses "queryGoodsBrands", while getSearchBrandByTypeUrl
        // uses the "New" variant.
        return "api/user/"+getUserId()+"/v3/queryGoodsBrands";
    }

    /**
     * 直播间是否有效
     */
    public String getQueryLiveStatusByArticleIdUrl(){
        // This also has no "v3" segment, unlike the room list path.
        return "api/user/"+getUserId()+"/queryLiveStatusByArticleId";
    }

    /**
     * 首页-banner
     */
    public String getMainBannerUrl(){
        // The digit ends the literal; no banner count or index is inserted here.
        return "api/user/"+getUserId()+"/v3/banners5";
    }

    /**
     * 首页-配置
     */
    public String getMainPageUrl(){
        // The home configuration and home goods paths below differ only by the Goods suffix.
        return "api/user/"+getUserId()+"/v3/queryHomePage";
    }

    /**
     * 首页-商品
     */
    public String getMainGoodsUrl(){
        return "api/user/"+getUserId()+"/v3/queryHomePageGoods";
    }

    /**
     * 首页-抢单-接单
     */
    public String getUpdateOrderStatusByOrderId(){
        // This is the same string as getOrderStatusUrl. Changing one literal alone would split the
        // two callers onto different endpoints.
        return "api/user/"+getUserId()+"/v3/updateOrderStatusByOrderId3";
    }

    /**
     * 创建直播间
     */
    public String postLiveInfoUrl(){
        // Creating a room uses addLiveInfo, while getLiveInfoUrl uses liveInfo, so the two are one
        // word apart.
        return "api/user/"+getUserId()+"/addLiveInfo";
    }

    /**
     * 直播间明细
     */
    public String getLiveRoomDetailUrl(){
        // Room detail, history and share paths have no version segment.
        return "api/user/"+getUserId()+"/queryLiveRoomDetail";
    }

    /**
     * 往期精彩直播
     */
    public String getLiveRoomPreviousUrl(){
        return "api/user/"+getUserId()+"/queryLiveHistoryList";
    }

    /**
     * 分享
     */
    public String getLiveShareUrl(){
        // Despite the name, this is a server path, not a shareable link.
        return "api/user/"+getUserId()+"/liveSharedInfo";
    }

    /**
     * 独家特色分类
     */
    public String getFeatureClassifyUrl(){
        // This reaches the "goodsTypes" endpoint under "v3".
        return "api/user/"+getUserId()+"/v3/goodsTypes";
    }

    /**
     * 用户信息接口
     */
    public String getUserInfoUrl(){
        // This has no "v3" segment, and it needs only the id from TosUserInfo, not other profile
        // fields.
        return "api/user/"+getUserId()+"/userInfo";
    }

    /**
     * 商品规格筛选接口
     */
    public String postGoodsDetailAttributeUrl() {
        // The specification filter and the order submit path below both sit under "v3".
        return "api/user/" + getUserId() + "/v3/queryGoodsSpec";
    }

    /**
     * 商品提交订单
     */
    public String postSubmitGoodsOrderUrl() {
        // Placing a specification order uses this path, while cart purchases use the "cart"
        // segment paths further down.
        return "api/user/" + getUserId() + "/v3/createSpecGoodsOrder";
    }

    /**
     * 商品详情页-为你推荐
     */
    public String getRecommendGoodsUrl(){
        // This has no goods id inside it, so the item being viewed must travel outside the string.
        return "api/user/" + getUserId() + "/v3/queryRecommendGoods";
    }
    /**
     * 查看联系方式
     */
    public String postViewNumberUrl(){
        // Only the user id is embedded here.
        return "api/user/" + getUserId() + "/v3/clickService";
    }
    /**
     * 首页-活动页面
     */
    public String getMajorActivityUrl(){
        // This uses the "active" segment, shared with getNewGiftUrl.
        return "api/user/" + getUserId() + "/active/homePageActive";
    }

    /**
     * 首页-major-维修订单
     */
    public String getMajorServiceUrl(){
        // The trailing digit belongs to the literal and is not a parameter.
        return "api/user/" + getUserId() + "/v3/queryHomePageRepairOrder3";
    }
    /**
     * 首页-major-订单日志
     */
    public String getMajorOrderUrl(){
        // This is the same string as getOrderLogUrl.
        return "api/user/" + getUserId() + "/v3/queryRepairOrderLogs";
    }

    /**
     * 首页-major-推荐直播间
     */
    public String getMajorLiveUrl(){
        // The major home paths here all sit under "v3" and differ only in their last segment.
        return "api/user/" + getUserId() + "/v3/queryHomeRecommendLiveRoomList";
    }
    /**
     * 首页-major-kill
     */
    public String getMajorKillUrl(){
        // The limited-buy home path differs from getGoodsKillUrl by the Goods suffix.
        return "api/user/" + getUserId() + "/v3/queryBuyLimit";
    }
    /**
     * 首页-major-trial
     */
    public String getMajorTrialUrl(){
        return "api/user/" + getUserId() + "/v3/queryTryoutGoods";
    }
    /**
     * 首页-major-brand
     */
    public String getMajorBrandUrl(){
        // This and getMajorBrandUrl2 below differ only by the trailing digit.
        return "api/user/" + getUserId() + "/v3/queryBrand";
    }
    /**
     * This is a second brand query path beside getMajorBrandUrl, built the same way but ending in
     * "queryBrand2".
     */
    public String getMajorBrandUrl2(){
        return "api/user/" + getUserId() + "/v3/queryBrand2";
    }
    /**
     * 直播预告提醒
     */
    public String getLiveRemindUrl(){
        // Remind and cancel form a pair with no version segment; the get prefix does not choose an
        // HTTP verb, since this class sends nothing.
        return "api/user/" + getUserId() + "/addLiveRoomRemindInfo";
    }
    /**
     * 直播预告取消
     */
    public String getLiveCancelUrl(){
        return "api/user/" + getUserId() + "/cancelLiveRoomRemindInfo";
    }
    /**
     * 直播间列表
     */
    public String getLiveRoomListUrl(){
        // The room list sits under "v3", unlike the other live paths.
        return "api/user/" + getUserId() + "/v3/queryLiveRoomList";
    }
    /**
     * 分类品牌商品列表
     */
    public String getBrandGoodsUrl(){
        // The brand goods list differs from getSearchGoodsByTypeUrl only in the endpoint name.
        return "api/user/" + getUserId() + "/v3/queryGoodsListByBrand";
    }
    /**
     * 商品推广-分享素材
     */
    public String getShareMaterialUrl(){
        // Reading share material and saving it below use different endpoints under "v3".
        return "api/user/" + getUserId() + "/v3/queryGoodsShareDetail";
    }
    /**
     * 商品推广-保存素材
     */
    public String getSaveMaterialUrl(){
        return "api/user/" + getUserId() + "/v3/shareDetailAdd";
    }
    /**
     * 商品banner-限定好货
     */
    public String getGoodsBannerUrl(){
        // The banner paths in this block are independent literals, and none is derived from
        // another.
        return "api/user/" + getUserId() + "/v3/goodsBannerList";
    }
    /**
     * 一级分类商品
     */
    public String getGoodsClassifyUrl(){
        return "api/user/" + getUserId() + "/v3/queryTypeLevelOneGoods";
    }
    /**
     * 场景推荐banner
     */
    public String getSceneRecommendUrl(){
        // This and getSceneRecommendListUrl differ only by the List suffix, both under "plans".
        return "api/user/" + getUserId() + "/plans/queryGoodsPlans";
    }/**
     * 场景推荐列表
     */
    public String getSceneRecommendListUrl(){
        return "api/user/" + getUserId() + "/plans/queryGoodsPlansList";
    }

    /**
     * 商品-限时福利
     */
    public String getGoodsKillUrl() {
        // The limited-time goods path differs from getGoodsKillListUrl by the Details suffix.
        return "api/user/" + getUserId() + "/v3/queryBuyLimitGoods";
    }

    /**
     * 账单中心
     */
    public String getBillDataUrl(){
        // The bill data path is under "v3" and embeds only the user id.
        return "api/user/" + getUserId() + "/v3/queryOrderAndUserInfo";
    }
    /**
     * 商品banner-精选推荐
     */
    public String getQualityRecommendUrl(){
        return "api/user/" + getUserId() + "/v3/queryHomePagePlans";
    }
    /**
     * 商品banner-精选推荐列表
     */
    public String getQualityRecommendListUrl(){
        // This list path sits under "plans", while its banner pair above sits under "v3".
        return "api/user/" + getUserId() + "/plans/queryHomePagePlansList";
    }
    /**
     * 商品banner-学院推荐
     */
    public String getCollegeRecommendUrl(){
        return "api/user/" + getUserId() + "/v3/queryCollegeRecommend";
    }
    /**
     * 账单-合作内容查询
     */
    public String getCooperationDataUrl(){
        // This has no filter values inside the path.
        return "api/user/" + getUserId() + "/v3/queryPartnerCount";
    }

    /**
     * 商品-新闻动态
     */
    public String getNewsDynamicUrl(){
        // The news home sits under "v3", while the news list below sits under "community".
        return "api/user/" + getUserId() + "/v3/queryNewsHome2";
    }
    /**
     * 商品-新闻动态列表
     */
    public String getNewsDynamicListUrl(){
        return "api/user/" + getUserId() + "/community/queryNewsList2";
    }
    /**
     * 课堂详情
     */
    public String getCollegeDetailUrl(){
        // This has no subject id in the path.
        return "api/user/" + getUserId() + "/v3/querySubjectDetailById";
    }

    /**
     * 引导页接口
     */
    public String getActivityShowUrl(){
        // Showing and closing the guide page use separate "v3" endpoints, one word apart.
        return "api/user/" + getUserId() + "/v3/queryShowPosition";
    }

    /**
     * 关闭引导页
     */
    public String getActivityCloseUrl(){
        return "api/user/" + getUserId() + "/v3/closeShowPosition";
    }

    /**
     * 新手礼包
     */
    public String getNewGiftUrl(){
        // This is under "active", like getMajorActivityUrl.
        return "api/user/" + getUserId() + "/active/rookieCoinActive";
    }
    /**
     * 点击课堂接口
     */
    public String getCollegeNumberUrl(){
        // Recording a college click uses this path, while study time uses postCollegeTimeUrl.
        return "api/user/" + getUserId() + "/v3/addSubjectUser";
    }
    /**
     * 延期单
     */
    public String getServiceDelayUrl(){
        // The delay list and the delay reason below both use the "repair" segment instead of "v3".
        return "api/user/" + getUserId() + "/repair/queryDelayRepairOrderInfoList";
    }
    /**
     * 服务体系-延期说明
     */
    public String getDelayReasonUrl(){
        return "api/user/" + getUserId() + "/repair/addDelayReason";
    }

    /**
     * 学院-推荐分类
     */
    public String getCollegeClassifyUrl(){
        // The recommended category and list paths differ only by their last word.
        return "api/user/" + getUserId() + "/v3/querySubjectRecommendType";
    }

    /**
     * 学院-推荐课程列表
     */
    public String getCollegeStudyVideoUrl(){
        return "api/user/" + getUserId() + "/v3/querySubjectRecommendList";
    }

    /**
     * 我的视频
     */
    public String getCollegeMyVideoUrl(){
        return "api/user/" + getUserId() + "/v3/queryUserStudyRecord";
    }

    /**
     * 考试列表
     */
    public String getCollegeExamVideoUrl(){
        // The exam list and getExamTimeUrl's verifyExam path are separate endpoints.
        return "api/user/" + getUserId() + "/v3/queryExamList";
    }

    /**
     * 移除历史记录下的视频
     */
    public String postCollegeDeleteVideoUrl(){
        // Removing a history video uses an update endpoint, not a delete one; the string is all
        // this method defines.
        return "api/user/" + getUserId() + "/v3/updateStudyRecord";
    }

    /**
     * 按类型查询视频
     */
    public String getCollegeArticleVideoUrl(){
        return "api/user/" + getUserId() + "/v3/queryVideoByType";
    }
    /**
     * 订单操作权限查询
     */
    public String getOrderPermissionUrl(){
        // The order permission, location, cancel and return paths all sit under "v3".
        return "api/user/" + getUserId() + "/v3/queryTypePassByOrderId";
    }

    /**
     * 获取用户当前位置接口
     */
    public String getUserLocationUrl(){
        return "api/user/" + getUserId() + "/v3/queryUserPositionByOrderId";
    }

    /**
     * 服务商位置上报接口
     */
    public String postServerLocationUrl(){
        // The trailing digit is part of the endpoint literal.
        return "api/user/" + getUserId() + "/v3/saveOrUpdateServerPosition4";
    }

    /**
     * 服务商取消接口
     */
    public String postCancelOrderUrl(){
        return "api/user/" + getUserId() + "/v3/cancelRepairOrder";
    }

    /**
     * 服务商退回订单到服务组长接口
     */
    public String postReturnOrderUrl(){
        // "2" here sits inside the endpoint name, between "Order" and "TeamLeader".
        return "api/user/" + getUserId() + "/v3/returnOrder2TeamLeader";
    }

    /**
     * 我的资格证
     */
    public String getMyCertificateUrl(){
        return "api/user/" + getUserId() + "/v3/queryUserStudyPassRecord";
    }
    /**
     * 素材点赞
     */
    public String getMaterialLikeUrl(){
        // Liking material uses an update endpoint, and the path carries no material id.
        return "api/user/" + getUserId() + "/v3/updateMaterialCollection";
    }

    /**
     * 视频上传
     */
    public String postUploadFileUrl(){
        // The video and image upload paths have no "v3" segment, unlike the scene and voucher
        // uploads.
        return "api/user/" + getUserId() + "/uploadVideo";
    }
    /**
     * 素材中心发布
     */
    public String postPublishMaterialUrl(){
        return "api/user/" + getUserId() + "/v3/commitMaterial";
    }
    /**
     * 消息数量
     */
    public String getMessageCountUrl(){
        // This and getMessageNumberUrl reach different endpoints, with and without the New suffix.
        return "api/user/" + getUserId() + "/v3/getMessageCount";
    }

    /**
     * 首页分类
     */
    public String getTypeClassifyUrl(){
        return "api/user/" + getUserId() + "/v3/queryTypeMap";
    }

    /**
     * 购物车添加商品
     */
    public String postAddCartGoodsUrl(){
        // The cart paths share the "cart" segment and differ only in their last word.
        return "api/user/" + getUserId() + "/cart/addGoods2Cart";
    }

    /**
     * 购物车删除商品
     */
    public String postDeleteCartGoodsUrl(){
        return "api/user/" + getUserId() + "/cart/deletedCartGoods";
    }

    /**
     * 购物车修改商品
     */
    public String postUpdateCartGoodsUrl(){
        return "api/user/" + getUserId() + "/cart/updateCartGoods";
    }

    /**
     * 购物车查询商品列表
     */
    public String getCartGoodsListUrl(){
        // "ListCartGoods" starts with a capital letter; the literal is kept exactly as written.
        return "api/user/" + getUserId() + "/cart/ListCartGoods";
    }
    /**
     * 购物车查询商品数量
     */
    public String getCartGoodsNumberUrl(){
        return "api/user/" + getUserId() + "/cart/queryCartGoodsCount";
    }
    /**
     * 商城-直接购物
     */
    public String postGoodsOrderUrl(){
        // A direct purchase uses buyGoods, while a cart checkout uses createCartOrder below.
        return "api/user/" + getUserId() + "/cart/buyGoods";
    }
    /**
     * 用户提交购物车订单
     */
    public String postCartGoodsOrderUrl(){
        return "api/user/" + getUserId() + "/cart/createCartOrder";
    }
    /**
     * 服务商上传方案购买保障查询
     */
    public String getQueryServerInfoUrl(){
        return "api/user/" + getUserId() + "/v3/queryServerConfirmDetail";
    }
    /**
     * 订单保险
     */
    public String postOrderInsureUrl(){
        // Order insurance updates the cover through a "v3" endpoint.
        return "api/user/" + getUserId() + "/v3/updateRepairOrderCover";
    }
    /**
     * 图片上传
     */
    public String postUploadImageUrl(){
        return "api/user/" + getUserId() + "/uploadImg";
    }

    /**
     * 服务商确定方案
     */
    public String postUpdateServerInfoUrl(){
        // Reading and saving the server confirmation use query and update paths with the same
        // suffix.
        return "api/user/" + getUserId() + "/v3/updateServerConfirmDetail";
    }

    /**
     * 搜索商品
     */
    public String getSearchGoodsUrl(){
        // This is the same string as getSearch.
        return "api/user/" + getUserId() + "/v3/search";
    }
    /**
     * 搜索课堂
     */
    public String getSearchCollegeUrl(){
        return "api/user/" + getUserId() + "/v3/queryCollegeSearch";
    }

    /**
     * 展示搜索热搜词
     */
    public String getHotSearchUrl(){
        // The hot search words path embeds only the user id.
        return "api/user/" + getUserId() + "/v3/querySearchKeyword";
    }

    /**
     * 购物车批量加入
     */
    public String postBatchAddCartGoodsUrl(){
        // This is the only path here that carries the session token. getToken is read when the
        // method runs and its text follows "?token=", so id 1024 with token abc gives
        // "api/user/1024/cart/addMultiGoods2Cart?token=abc". By Java string concatenation, a null
        // token would become the text null.
        return "api/user/" + getUserId() + "/cart/addMultiGoods2Cart?token="+getToken();
    }

    /**
     * 首页弹窗
     */
    public String getBootDialogUrl(){
        // The boot dialog is fetched from selectActiveBanner under "v3".
        return "api/user/" + getUserId() + "/v3/selectActiveBanner";
    }
    /**
     * 上传维修现场图片
     */
    public String postUploadSceneUrl(){
        // The digits ending the scene and voucher paths belong to their literals.
        return "api/user/" + getUserId() + "/v3/uploadOrderRepairSceneImageNew5";
    }

    /**
     * 上传维修凭证
     */
    public String postUploadReceiptUrl(){
        return "api/user/" + getUserId() + "/v3/uploadUserOrderRepairVoucher6";
    }

    /**
     * 按订单查询联系电话
     */
    public String getContactServiceUrl(){
        // The phone query path carries no order id itself.
        return "api/user/" + getUserId() + "/v3/queryOwnerPhoneByOrderId";
    }

    /**
     * 通过位置查询图片
     */
    public String getQueryImageUrl(){
        return "api/user/" + getUserId() + "/v3/groundByPositionBanner";
    }
    /**
     * 通过位置查询图片和链接集合
     */
    public String getQueryImageListUrl() {
        // The list path and the BlueCat variant below differ only by the ForBlueCat suffix.
        return "api/user/" + getUserId() + "/v3/groundByPositionBannerList";
    }

    /**
     * 通过位置查询图片和链接集合
     */
    public String getQueryImageListForBlueCatUrl() {
        return "api/user/" + getUserId() + "/v3/groundByPositionBannerListForBlueCat";
    }

    /**
     * 商品特卖
     */
    public String getGoodsSaleUrl() {
        return "api/user/" + getUserId() + "/v3/querySpecialGoods";
    }

    /**
     * 限时秒杀明细
     */
    public String getGoodsKillListUrl() {
        // The seckill remind and unremind paths below form a pair with this detail path.
        return "api/user/" + getUserId() + "/v3/queryBuyLimitGoodsDetails";
    }

    /**
     * 限时秒杀提醒
     */
    public String postKillAddRemindUrl() {
        return "api/user/" + getUserId() + "/v3/limitRemind";
    }

    /**
     * 限时秒杀取消提醒
     */
    public String postKillDelRemindUrl() {
        // This differs from postKillAddRemindUrl only by the "Un" in the last segment.
        return "api/user/" + getUserId() + "/v3/limitUnRemind";
    }

    /**
     * 查询服务商状态
     */
    public String getServerStatusUrl() {
        // The server status path has no "v3" segment.
        return "api/user/" + getUserId() + "/queryServerStatus";
    }
    /**
     * 商品活动图片
     */
    public String getGoodsActivityUrl() {
        return "api/user/" + getUserId() + "/v3/queryThreeImage";
    }
    /**
     * 论坛-版块
     */
    public String getForumClassifyUrl() {
        // The forum paths share the "community" segment; only the last segment differs between
        // them.
        return "api/user/" + getUserId() + "/community/queryCommunityList";
    }
    /**
     * 论坛-数据
     */
    public String getForumListUrl() {
        return "api/user/" + getUserId() + "/community/queryCommunityPostList";
    }
    /**
     * 论坛-明细
     */
    public String getForumDetailUrl() {
        return "api/user/" + getUserId() + "/community/queryCommunityPostInfo";
    }
    /**
     * 论坛-评论列表
     */
    public String getForumCommentUrl() {
        return "api/user/" + getUserId() + "/community/queryCommunityContentList";
    }
    /**
     * 论坛-点赞
     */
    public String getForumLikeUrl() {
        // Despite the get prefix and the query wording, this is the forum like action.
        return "api/user/" + getUserId() + "/community/queryCommunityLike";
    }
    /**
     * 论坛-删除
     */
    public String getForumDeleteUrl() {
        // Deleting a post uses deletedCommunityPost, while deleting a reply uses
        // deletedMyselfContent.
        return "api/user/" + getUserId() + "/community/deletedCommunityPost";
    }
    /**
     * 论坛-举报
     */
    public String getForumReportUrl() {
        return "api/user/" + getUserId() + "/community/insertCommunityPostReport";
    }
    /**
     * 论坛-分享
     */
    public String getForumShareUrl() {
        return "api/user/" + getUserId() + "/community/updateCommunityPostShareCount";
    }
    /**
     * 论坛-评论
     */
    public String postCommentPublishUrl() {
        // Posting a comment goes to a "queryAddContent" endpoint, and the name is kept exactly as
        // written.
        return "api/user/" + getUserId() + "/community/queryAddContent";
    }
    /**
     * 论坛-发帖
     */
    public String postForumPublishUrl() {
        return "api/user/" + getUserId() + "/community/queryCommunityAddPost";
    }
    /**
     * 论坛-回复详情
     */
    public String getCommentDetailUrl() {
        return "api/user/" + getUserId() + "/community/queryMainContentInfo";
    }
    /**
     * 论坛-回复列表
     */
    public String getReplyListUrl() {
        // Reply detail and the reply list use queryMainContentInfo and queryMainChildrenList.
        return "api/user/" + getUserId() + "/community/queryMainChildrenList";
    }
    /**
     * 论坛-删除回复
     */
    public String getReplyDeleteUrl() {
        return "api/user/" + getUserId() + "/community/deletedMyselfContent";
    }
    /**
     * 推荐分类
     */
    public String getRecommendClassifyUrl() {
        return "api/user/" + getUserId() + "/v3/queryRecommendType";
    }
    /**
     * 推荐分类列表
     */
    public String getThreeClassifyUrl() {
        // The recommended category list differs from its category path only by the List suffix.
        return "api/user/" + getUserId() + "/v3/queryRecommendTypeList";
    }

    /**
     * 消息统计
     */
    public String getMessageNumberUrl() {
        // This reaches the New count endpoint, separate from getMessageCountUrl.
        return "api/user/" + getUserId() + "/v3/getMessageCountNew";
    }

    /**
     * 消息-系统消息
     */
    public String getMessageSystemUrl() {
        // The system, active and community message lists each have a matching clear path below.
        return "api/user/" + getUserId() + "/v3/listAllSysNotifyMessage";
    }
    /**
     * 消息-活动消息
     */
    public String getMessageActiveUrl() {
        return "api/user/" + getUserId() + "/v3/listAllActiveMessage";
    }
    /**
     * 消息-收到的社区消息
     */
    public String getMessageMutualHearUrl() {
        return "api/user/" + getUserId() + "/v3/getCommunityReceivedMessage";
    }

    /**
     * 消息-发出的社区消息
     */
    public String getMessageMutualSendUrl() {
        return "api/user/" + getUserId() + "/v3/getCommunitySenderMessage";
    }

    /**
     * 消息-获取信息点赞
     */
    public String getMessageMutualLikeUrl() {
        return "api/user/" + getUserId() + "/v3/getCommunityLike";
    }

    /**
     * 消息-清空系统消息
     */
    public String getMessageSystemClearUrl() {
        // The three clear paths mirror the three message groups, one endpoint each.
        return "api/user/" + getUserId() + "/v3/clearSystemNotifyMessage";
    }

    /**
     * 消息-清空活动消息
     */
    public String getMessageActiveClearUrl() {
        return "api/user/" + getUserId() + "/v3/clearActiveMessage";
    }

    /**
     * 消息-清空社区消息
     */
    public String getMessageMutualClearUrl() {
        return "api/user/" + getUserId() + "/v3/clearCommunityMessage";
    }
    /**
     * 提报单-核查
     */
    public String getPictureCheckRepairUrl() {
        // The reported-order check ends in "2", while the accepted-order check below has no digit;
        // both use "repair".
        return "api/user/" +getUserId() + "/repair/queryRepairOrderReUploadPicture2";
    }
    /**
     * 接单-核查
     */
    public String getPictureCheckAcceptUrl() {
        return "api/user/" +getUserId() + "/repair/queryRepairOrderReUploadPicture";
    }
    /**
     * 提交--审核
     */
    public String postCheckUploadUrl() {
        return "api/user/" +getUserId() + "/v3/reUploadUserOrderRepairVoucher";
    }
    /**
     * 投诉-->类型选择
     */
    public String getComplaintTypeUrl() {
        // The complaint type and record paths have no "v3" segment, while adding a complaint does.
        return "api/user/" +getUserId() + "/queryComplaintType";
    }

    /**
     * 投诉-->订单投诉
     */
    public String postComplaintOrderUrl() {
        return "api/user/" +getUserId() + "/v3/addComplaint";
    }

    /**
     * 投诉-->投诉记录
     */
    public String getComplaintRecordUrl() {
        return "api/user/" +getUserId() + "/queryComplaintList";
    }

    /**
     * 预约-->查询未确定预约原因
     */
    public String getAppointReasonUrl() {
        return "api/user/" +getUserId() + "/v3/notSureOrderReason";
    }

    /**
     * 首页-->查询原因列表
     */
    public String getHangupReasonUrl() {
        // The hang-up paths nest an extra "order" segment after "v3".
        return "api/user/" +getUserId() + "/v3/order/queryHangUpReasonList";
    }

    /**
     * 预约-->提交预约备注
     */
    public String postAppointRemindUrl() {
        // The appointment memo path differs from postServerSetTimeUrl's setServerSetTime2 by its
        // Memo ending.
        return "api/user/" +getUserId() + "/v3/setServerSetTimeMemo";
    }

    /**
     * 首页-->挂起
     */
    public String postHangupRemindUrl() {
        return "api/user/" +getUserId() + "/v3/order/addHangUpReason";
    }
    /**
     * 首页-->挂起取消
     */
    public String getHangupCancelUrl() {
        return "api/user/" +getUserId() + "/v3/order/cancelHangUp";
    }
    /**
     * 登陆-->验证码
     */
    public String postCheckCodeUrl() {
        // The login code path still embeds getUserId, holding whatever id TosUserInfo has at that
        // moment.
        return "api/user/" +getUserId() + "/v3/sendMsgSigIn2";
    }

    /**
     * 首页-->订单数量提醒
     */
    public String getOrderRemindUrl() {
        // The order count, warning and hang-up lists share the "v3/order" prefix.
        return "api/user/" +getUserId() + "/v3/order/queryKindOrderNumber";
    }
    /**
     * 首页-->预警订单
     */
    public String getOrderWarningUrl() {
        return "api/user/" +getUserId() + "/v3/order/queryEarlyWarningOrder";
    }

    /**
     * 首页-->挂起订单
     */
    public String getOrderHangupUrl() {
        return "api/user/" +getUserId() + "/v3/order/queryHangUpOrder";
    }

    /**
     * 首页-->提现提示
     */
    public String getWithdrawHintUrl() {
        return "api/user/" +getUserId() + "/v3/checkInfo";
    }

    /**
     * 首页-->查询我的保证金
     */
    public String getDepositMineUrl() {
        // queryMyBond here and myBond in getDepositPriceUrl both lack "v3", yet they are distinct
        // endpoints.
        return "api/user/" +getUserId() + "/queryMyBond";
    }

    /**
     * 首页-->查询保证状态
     */
    public String getDepositStatusUrl() {
        return "api/user/" +getUserId() + "/v3/queryEarnestMoneyInfo";
    }

    /**
     * 首页-->查询保证金额度
     */
    public String getDepositPriceUrl() {
        return "api/user/" +getUserId() + "/myBond";
    }

    /**
     * 首页-->查询充值记录
     */
    public String getDepositRecordUrl() {
        return "api/user/" +getUserId() + "/v3/queryBondInfo";
    }

    /**
     * 首页-->保证金支付宝支付
     */
    public String postDepositPayFromAliUrl() {
        // The three deposit payment paths nest "payment" under "v3" and differ only by channel
        // name.
        return "api/user/" +getUserId() + "/v3/payment/payBondFromAlipay";
    }

    /**
     * 首页-->保证金微信支付
     */
    public String postDepositPayFromWexUrl() {
        return "api/user/" +getUserId() + "/v3/payment/payBondFromWechat";
    }

    /**
     * 首页-->保证金余额支付
     */
    public String postDepositPayFromYueUrl() {
        return "api/user/" +getUserId() + "/v3/payment/payBondFromBalance";
    }
    /**
     * 首页-->保证金提取
     */
    public String postDepositExtractUrl() {
        // The deposit extraction goes to addMarginForBalance under "v3".
        return "api/user/" +getUserId() + "/v3/addMarginForBalance";
    }

    /**
     * 商品详情-常买活动
     */
    public String getGoodsSourceActivityUrl() {
        return "api/user/" +getUserId() + "/v3/queryGoodsImage";
    }

    /**
     * 商品详情-检查领取权限
     */
    public String postCheckFreePermissionUrl() {
        // Checking the free-receive right uses the "cart" segment.
        return "api/user/" +getUserId() + "/cart/checkReceiveAuthority";
    }

    /**
     * 首页-抢单-报价
     */
    public String getOrderQuoteUrl() {
        // The bid submit, record, count and list paths all sit under "v3".
        return "api/user/" +getUserId() + "/v3/addOrderBidding";
    }

    /**
     * 首页-抢单-报价记录
     */
    public String getOrderRecordUrl() {
        return "api/user/" +getUserId() + "/v3/queryOrderBiddingList";
    }

    /**
     * 首页-抢单-查询报价数量
     */
    public String getQuoteNumUrl() {
        return "api/user/" +getUserId() + "/v3/queryBiddingListNum";
    }

    /**
     * 首页-抢单-查询报价列表
     */
    public String getQuoteListUrl() {
        return "api/user/" +getUserId() + "/v3/queryBiddingList";
    }

    /**
     * 获取当前登陆用户身份证信息
     */
    public String getCardInfoUrl() {
        // The ID card path has no version segment.
        return "api/user/" +getUserId() + "/getIDCardInfo";
    }

    /**
     * 首页-提现--》查询银行卡提示信息
     */
    public String getWithdrawRemindUrl() {
        return "api/user/" +getUserId() + "/v3/queryApplyCashTips";
    }

    /**
     * 实景百科--详情--》故障列表
     */
    public String getRepairFaultUrl() {
        return "api/user/" + getUserId() + "/v3/querySceneRealityFaultList";
    }

    /**
     * 维修方法列表
     */
    public String getRepairMeansUrl() {
        // The trailing digit belongs to the repair method literal.
        return "api/user/" + getUserId() + "/v3/queryRealityRepairMethodList2";
    }

    /**
     * 我的-维修教育-->我的资料
     */
    public String postMyInformationUrl() {
        return "api/user/" + getUserId() + "/v3/addServerExtraInfo";
    }

    /**
     * 零件报价
     */
    public String postRepairQuoteUrl() {
        // The spare part quote, brand, fault and reject paths share "v3".
        return "api/user/" + getUserId() + "/v3/insertSparePartOrder";
    }

    /**
     * 零件品牌列表
     */
    public String getRepairBrandUrl() {
        return "api/user/" + getUserId() + "/v3/querySparePartEquipmentBrandList";
    }

    /**
     * 零件故障列表
     */
    public String getRepairSpareUrl() {
        return "api/user/" + getUserId() + "/v3/querySparePartFaultTypeList";
    }

    /**
     * 拒绝零件报价
     */
    public String getRepairRejectUrl() {
        return "api/user/" + getUserId() + "/v3/refusalOfQuotation";
    }

    /**
     * 学院-须知
     */
    public String getCollegeKnowUrl() {
        return "api/user/" + getUserId() + "/v3/querySubjectByNoticeList";
    }

    /**
     * 学院-最火
     */
    public String getCollegeHotsUrl() {
        return "api/user/" + getUserId() + "/v3/queryHotArticleAtStudyCenterList";
    }

    /**
     * 我的-查询银行信息
     */
    public String getBankListUrl() {
        // The bank list, bind, check and cash paths share "v3" and differ only in their last
        // segment.
        return "api/user/" + getUserId() + "/v3/queryTosSysBankList";
    }

    /**
     * 我的-保存银行信息
     */
    public String postBindBankUrl() {
        return "api/user/" + getUserId() + "/v3/saveTosUserBindBank";
    }

    /**
     * 我的-验证银行卡
     */
    public String postBankCodeUrl() {
        return "api/user/" + getUserId() + "/v3/checkBankCard";
    }

    /**
     * 我的-银行卡列表
     */
    public String getBindBankListUrl() {
        return "api/user/" + getUserId() + "/v3/queryTosUserBindBankList";
    }

    /**
     * 我的——提现到银行卡
     */
    public String postCash2BankUrl() {
        return "api/user/" + getUserId() + "/v3/applyCash2BankCard";
    }

    /**
     * 我的——同意订单承接
     */
    public String postAgreeDealUrl() {
        // Agreement, acceptance, process tips and confirmation paths all sit under "v3".
        return "api/user/" + getUserId() + "/v3/agreeProjectOrderAgreement";
    }

    /**
     * 我的——订单验收
     */
    public String getOrderConfirmUrl() {
        return "api/user/" + getUserId() + "/v3/queryCurrentCustomAcceptanceProcessList";
    }

    /**
     * 我的——服务流程关键点
     */
    public String getOrderProcessUrl() {
        return "api/user/" + getUserId() + "/v3/queryRepairProcessTip";
    }

    /**
     * 我的——确认订单验收
     */
    public String postOrderConfirmUrl() {
        return "api/user/" + getUserId() + "/v3/submitRepairConfirmProcess";
    }

    /**
     * 我的——查询是否关注微信公众号
     */
    public String getFollowAccountUrl() {
        // The trailing digit belongs to the subscription check literal.
        return "api/user/" + getUserId() + "/v3/isWechatSubscribe2";
    }

    /**
     * 我的——创建团队
     */
    public String postCreateTeamUrl() {
        // The team create, join, info, list, member, remove and leader paths share "v3".
        return "api/user/" + getUserId() + "/v3/createServerTeam";
    }

    /**
     * 我的——加入团队
     */
    public String postJoinedTeamUrl() {
        return "api/user/" + getUserId() + "/v3/addTosTeamUserApply";
    }

    /**
     * 我的——查询团队信息
     */
    public String getTeamInfoUrl() {
        return "api/user/" + getUserId() + "/v3/queryServerTeamInfo";
    }

    /**
     * 我的——查询团队列表
     */
    public String getTeamListUrl() {
        return "api/user/" + getUserId() + "/v3/queryTeamUserList";
    }

    /**
     * 我的——团队成员信息
     */
    public String getMemberInfoUrl() {
        return "api/user/" + getUserId() + "/v3/queryTeamUserOrderInfo";
    }

    /**
     * 我的——删除成员
     */
    public String postMemberRemoveUrl() {
        return "api/user/" + getUserId() + "/v3/removeTeamUser";
    }

    /**
     * 我的——更换组长列表
     */
    public String getChangeListUrl() {
        return "api/user/" + getUserId() + "/v3/queryTeamUserListByOrderId";
    }

    /**
     * 我的——更换组长
     */
    public String postLeaderChangeUrl() {
        return "api/user/" + getUserId() + "/v3/changeGoodsOrderSellerUser";
    }

    /**
     * 我的——加入审核列表
     */
    public String getCheckListUrl() {
        // The apply list and agree paths nest an extra "apply" segment after "v3".
        return "api/user/" + getUserId() + "/v3/apply/queryTosTeamUserApplyList";
    }

    /**
     * 我的——同意加入团队
     */
    public String postCheckActionUrl() {
        return "api/user/" + getUserId() + "/v3/apply/agreeAddTeam";
    }

    /**
     * 我的——验证考试
     */
    public String getExamTimeUrl() {
        return "api/user/" + getUserId() + "/v3/verifyExam";
    }

    /**
     * 我的——学院推荐品牌
     */
    public String getCollegeBrandUrl() {
        // The college brand and class paths use the "article" segment instead of "v3".
        return "api/user/" + getUserId() + "/article/queryRecommendTosArticleBandList";
    }

    /**
     * 我的——学院分类列表
     */
    public String getCollegeClassListUrl() {
        return "api/user/" + getUserId() + "/article/queryGoodsTypeList";
    }

    /**
     * 我的——学院品牌列表
     */
    public String getCollegeBrandListUrl() {
        return "api/user/" + getUserId() + "/article/queryTosArticleBandList";
    }

    /**
     * 首页-地图导航，查询维修资料完善情况
     */
    public String getMyInformationStatusUrl() {
        return "api/user/" + getUserId() + "/v3/queryServerPerfectInfo";
    }

    /**
     * 提交核销码
     */
    public String postCheckCodeInfoUrl() {
        // The write-off code endpoint ends in a digit kept verbatim.
        return "api/user/" + getUserId() + "/v3/submitWriteOffCode2";
    }

    /**
     * 发送提现验证码
     */
    public String postSendsCashCodeUrl() {
        // Sending and checking the cash code use the same suffix with send and check prefixes.
        return "api/user/" + getUserId() + "/v3/sendApplyCashCode";
    }

    /**
     * 校验提现验证码
     */
    public String postCheckCashCodeUrl() {
        return "api/user/" + getUserId() + "/v3/checkApplyCashCode";
    }

    /**
     * 首页-学院，收录学习时间
     */
    public String postCollegeTimeUrl() {
        return "api/user/" + getUserId() + "/v3/addStudyRecord";
    }

    /**
     * 首页-平台公告
     */
    public String getPlatformNoticeUrl() {
        return "api/user/" + getUserId() + "/v3/queryAppNoticeList";
    }

    /**
     * 首页-平台公告列表
     */
    public String getPlatformNoticeListUrl() {
        // The notice list differs from the home notice path by the All suffix.
        return "api/user/" + getUserId() + "/v3/queryAppNoticeListAll";
    }

    /**
     * 首页-平台公告-订单资讯
     */
    public String getOrderCollegeListUrl() {
        return "api/user/" + getUserId() + "/v3/queryTosArticleListByOrder";
    }

    /**
     * 订单资讯-统计记录
     */
    public String postOrderCollegeRecordUrl() {
        return "api/user/" + getUserId() + "/v3/addTosArticleCensusRecord";
    }

    /**
     * 查询维修大学是否有可学习的内容
     */
    public String getOrderCollegeIsEmptyUrl() {
        return "api/user/" + getUserId() + "/v3/judgeTosArticleListByOrderIsEmpty";
    }

    /**
     * 查询群聊id
     */
    public String getGroupChatIdUrl() {
        // The group chat paths use the "chatGroup" segment.
        return "api/user/" + getUserId() + "/chatGroup/selectGroupId";
    }

    /**
     * 查询群成员列表
     */
    public String getGroupMemberUrl() {
        return "api/user/" + getUserId() + "/chatGroup/queryGroupUserList";
    }

    /**
     * 平台公告-查单
     */
    public String getOrderNoticeUrl() {
        return "api/user/" + getUserId() + "/v3/queryTypeNotice";
    }
    /**
     * 查询指派订单
     */
    public String getOrderGivenUrl() {
        return "api/user/" + getUserId() + "/v3/order/queryGivenOrder";
    }
    /**
     * 发送短信验证码
     */
    public String postSendCodeUrl() {
        // The send, check and register paths have no "v3" segment and embed whatever id
        // TosUserInfo holds when they are called.
        return "api/user/" + getUserId() + "/sendMsg";
    }

    /**
     * 注册-检验验证码是否正确
     */
    public String getCheckCodeUrl() {
        return "api/user/" + getUserId() + "/checkCode";
    }

    /**
     * 注册
     */
    public String postRegisterUrl() {
        return "api/user/" + getUserId() + "/register";
    }

    /**
     * 查询快递公司
     */
    public String getExpressListUrl() {
        // Express companies and the postage check sit under "v3".
        return "api/user/" + getUserId() + "/v3/queryAppExpressList";
    }

    /**
     * 判断运费
     */
    public String getJudgePostageUrl() {
        return "api/user/" + getUserId() + "/v3/selectParameter";
    }

    /**
     * 首页-资讯页面广告分享
     */
    public String getCooperationShareUrl() {
        // This is one of two paths without the user segment. It is a fixed JSON file path, the
        // same for every user and needing no TosUserInfo lookup.
        return "json/share_attract_business.json";
    }

    /**
     * 广告点击量接口
     */
    public String postActionListener(){
        // This is also independent of the user, with no getUserId call, so the event path stays
        // identical across logins.
        return "event/actionListener";
    }

    /**
     * 获得用户id
     */
    public int getUserId(){
        // Every user-scoped path in the class goes through here, so each call reaches
        // TosUserInfo's shared instance, and changing this source retargets all of them at once.
        return TosUserInfo.getInstance().getId();
    }
    /**
     * 得到token
     */
    public String getToken(){
        // This is read fresh on each call; postBatchAddCartGoodsUrl is its only user in this
        // class.
        return TosUserInfo.getInstance().getToken();
    }

    /**
     * 服务商已抢单
     */
    public String getQueryHistoryAcceptRepairOrder(){
        return "api/user/"+getUserId()+"/v3/queryHistoryAcceptRepairOrder";
    }

    /**
     * 查询前三名服务商
     */
    public String getQueryTop3Server(){
        // This is under "repair", unlike the neighbouring dispatch paths under "v3".
        return "api/user/"+getUserId()+"/repair/queryTop3Server";
    }

    /**
     * 查询附近同行
     */
    public String getQueryDistrictRepairOrder(){
        return "api/user/"+getUserId()+"/v3/queryDistrictRepairOrder";
    }

    /**
     * 派单中心-分类-所有二级分类
     */
    public String getQueryTypeLevel2(){
        return "api/user/"+getUserId()+"/v3/queryTypeLevel2";
    }

    /**
     * 查询同行列表-根据类型和区域
     */
    public String getQueryRepairOrderListByDistrictAndType(){
        // The trailing digit ends the district-and-type list literal.
        return "api/user/"+getUserId()+"/repair/queryRepairOrderListByDistrictAndType2";
    }

    /**
     * 派单中心-获得区域范围
     */
    public String getGetDistrict(){
        return "api/user/"+getUserId()+"/v3/getDistrict";
    }

    /**
     * 查询区域内的订单-根据区域编码
     */
    public String getQueryDistrictRepairOrderPageByRegionCode() {
        // The region code and page queries differ by the ByRegionCode2 ending.
        return "api/user/"+getUserId()+"/v3/queryDistrictRepairOrderPageByRegionCode2";
    }
    /**
     * 分页查询区域内的订单
     */
    public String getQueryDistrictRepairOrderPage() {
        return "api/user/"+getUserId()+"/v3/queryDistrictRepairOrderPage";
    }

    /**
     * 查询我的作品订单列表
     */
    public String getMyUploadOrderList(){
        // My upload list has no version segment.
        return "api/user/"+getUserId()+"/myUploadOrderList";
    }

    /**
     * 验证商品是否可售
     */
    public String getCheckGoods(){
        return "api/user/"+getUserId()+"/v3/checkGoods";
    }

    /**
     * 搜索商品
     */
    public String getSearch(){
        // This is identical to getSearchGoodsUrl.
        return "api/user/"+getUserId()+"/v3/search";
    }
    /**
     * 按分类搜索商品
     */
    public String getSearchByTypeId(){
        return "api/user/"+getUserId()+"/v3/searchByTypeId";
    }
    /**
     * 查询商品列表-根据三级分类
     */
    public String getSearchGoodsByTypeUrl(){
        // The type goods and type brand paths carry the New suffix, unlike queryGoodsBrands.
        return "api/user/"+getUserId()+"/v3/queryGoodsListNew";
    }
    /**
     * 查询品牌列表-根据三级分类
     */
    public String getSearchBrandByTypeUrl(){
        return "api/user/"+getUserId()+"/v3/queryGoodsBrandsNew";
    }
    /**
     * 查询品牌列表-根据品牌名称
     */
    public String getSearchBrandByNameUrl(){
        return "api/user/"+getUserId()+"/v3/queryGoodsBrandsOfName";
    }
    /**
     * 查询我的商品收藏数
     */
    public String getQueryGoodsCollectCount(){
        // The shop statistics paths below share "v3" and embed only the user id.
        return "api/user/"+getUserId()+"/v3/queryGoodsCollectCount";
    }
    /**
     * 查询累计收益
     */
    public String getAccumulateProfit(){
        return "api/user/"+getUserId()+"/v3/accumulateProfit";
    }
    /**
     * 查询店铺统计信息
     */
    public String getStatisticsShopInfo(){
        return "api/user/"+getUserId()+"/v3/statisticsShopInfo";
    }
    /**
     * 查询待出售的商品
     */
    public String getSelectUserGoods2(){
        return "api/user/"+getUserId()+"/v3/selectUserGoods2";
    }
    /**
     * 查询已收藏的商品
     */
    public String getSelectMyCollect(){
        return "api/user/"+getUserId()+"/v3/selectMyCollect";
    }
    /**
     * 查询客服电话
     */
    public String getFindCustomService(){
        return "api/user/"+getUserId()+"/v3/findCustomService";
    }
    /**
     * 文章-列表-根据商品类型二级分类
     */
    public String getShopArticleList(){
        // The shop article list sits under "community".
        return "api/user/"+getUserId()+"/community/shopArticleList";
    }
    /**
     * 查询维修单列表--维修中，维修完成
     */
    public String getQueryRepairOrderInfoList(){
        // The repair list, statistics, banner and count paths use "repair", and the list and
        // banner end in "2".
        return "api/user/"+getUserId()+"/repair/queryRepairOrderInfoList2";
    }
    /**
     * 账单明细--汇总数据
     */
    public String getQueryRepairOrderStatisticsInfo(){
        return "api/user/"+getUserId()+"/repair/queryRepairOrderStatisticsInfo";
    }
    /**
     * 推荐分类 -- 列表
     */
    public String getQueryRecommendRepairType(){
        return "api/user/"+getUserId()+"/v3/queryRecommendRepairType";
    }
    /**
     * 维修订单的banner图
     */
    public String getRepairOrderBanner(){
        return "api/user/"+getUserId()+"/repair/repairOrderBanner2";
    }
    /**
     * 查询维修订单的数量
     */
    public String getQueryRepairOrderInfoCount(){
        return "api/user/"+getUserId()+"/repair/queryRepairOrderInfoCount";
    }
    /**
     * 账单明细 -- 收入明细统计
     */
    public String getQueryRepairOrderAmountStatisticsInfo(){
        return "api/user/"+getUserId()+"/repair/queryRepairOrderAmountStatisticsInfo";
    }
    /**
     * 维修中 -- 冻结金额
     */
    public String getQueryRepairingOrderFrozenAmountByUserId(){
        // The frozen amount query sits under "v3" despite its repair theme.
        return "api/user/"+getUserId()+"/v3/queryRepairingOrderFrozenAmountByUserId";
    }

    /**
     * 查询我的可提现金额
     */
    public String getSelectFunds(){
        // This reaches the New funds endpoint under "v3".
        return "api/user/"+getUserId()+"/v3/selectFundsNew";
    }
    /**
     * 查询我已经绑定的银行卡，否则为空
     */
    public String getSelectBank(){
        return "api/user/"+getUserId()+"/v3/selectBank";
    }
    /**
     * 验证用户支付密码
     */
    public String postCheckPassword(){
        // The password check and the cash application share "v3".
        return "api/user/"+getUserId()+"/v3/checkPassword";
    }
    /**
     * 申请提现
     */
    public String postApplyCash(){
        return "api/user/"+getUserId()+"/v3/applyCash";
    }
    /**
     * 用户金币列表
     */
    public String postQueryUserCoinList(){
        // The coin list and the add path below sit under "credit".
        return "api/user/"+getUserId()+"/credit/queryUserCoinListNew";
    }
    /**
     * This adds coins through "credit/addUserCoin", built like the rest from the current user id.
     */
    public String postAddUserCoin(){
        return "api/user/"+getUserId()+"/credit/addUserCoin";
    }

    /**
     * 全部订单
     */
    public String getQueryOrderList(){
        // The order list paths here use "cart", and the BlueCat variant differs only by its
        // suffix.
        return "api/user/"+getUserId()+"/cart/queryOrderList";
    }
    /**
     * 分享订单
     */
    public String getQueryOrderListForBlueCat(){
        return "api/user/"+getUserId()+"/cart/queryOrderListForBlueCat";
    }
    /**
     * 我的分享订单
     */
    public String getQueryShareOrderList(){
        return "api/user/"+getUserId()+"/cart/queryShareOrderList";
    }
    /**
     * 取消订单
     */
    public String postCancelOrder(){
        // Cancel, delete, confirm and detail order paths share "cart".
        return "api/user/"+getUserId()+"/cart/cancelOrder";
    }
    /**
     * 删除订单
     */
    public String postDeletedOrder(){
        return "api/user/"+getUserId()+"/cart/deletedOrder";
    }
    /**
     * 确认收货
     */
    public String postConfirmReceipt(){
        return "api/user/"+getUserId()+"/cart/confirmReceipt";
    }
    /**
     * 查询订单详情
     */
    public String getQueryOrder(){
        return "api/user/"+getUserId()+"/cart/queryOrder";
    }

    /**
     * 查询订单基本信息--合并结果
     */
    public String getSelectGoodsOrderBaseInfo(){
        // The merged base info path sits under "v3", not "cart".
        return "api/user/"+getUserId()+"/v3/selectGoodsOrderBaseInfo";
    }
    /**
     * 查询场景推荐的分类
     */
    public String getQueryPlansTypeInfo(){
        // The plan type, hot and by-type paths share "plans".
        return "api/user/"+getUserId()+"/plans/queryPlansTypeInfo";
    }
    /**
     * 查询首页精选社区
     */
    public String getQueryPlansNewHot(){
        return "api/user/"+getUserId()+"/plans/queryPlansNewHot";
    }
    /**
     * 查询各个分类的列表数据
     */
    public String getQueryPlansByTypeId(){
        return "api/user/"+getUserId()+"/plans/queryPlansByTypeId";
    }
    /**
     * 服务商上门时间--》提交
     */
    public String postServerSetTimeUrl(){
        // The trailing digit is part of the literal.
        return "api/user/"+getUserId()+"/v3/setServerSetTime2";
    }
    /**
     * 查询省，市
     */
    public String getDistrictByNewAddressUrl(){
        // The district lookup and the address check both sit under "v3".
        return "api/user/"+getUserId()+"/v3/getDistrictByNewAddress";
    }
    /**
     * 查询服务商的基本信息，包含是否要做用户补充信息逻辑
     */
    public String getQueryUserNeedSupplement(){
        return "api/user/"+getUserId()+"/v3/queryUserNeedSupplement";
    }
    /**
     * 判断地址是否正确
     */
    public String getJudgeAddressUrl(){
        return "api/user/"+getUserId()+"/v3/addressIsRight";
    }
    /**
     * 服务商补充信息
     */
    public String postSaveUserSupplement(){
        // Saving the supplement pairs with getQueryUserNeedSupplement's query path.
        return "api/user/"+getUserId()+"/v3/saveUserSupplement";
    }
    /**
     * 积分记录列表
     */
    public String getQueryTosIntegralsLogList(){
        // The integrals paths share "v3" and differ only in their last segment.
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsLogList";
    }
    /**
     * 积分信息
     */
    public String getQueryTosIntegralsInfo(){
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsInfo";
    }
    /**
     * 积分商品列表
     */
    public String getQueryTosIntegralsGoodsList(){
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsGoodsList";
    }
    /**
     * 积分配置
     */
    public String getQueryTosIntegralsConfig(){
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsConfig";
    }
    /**
     * 积分商品详情
     */
    public String getQueryTosIntegralsGoodsInfo(){
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsGoodsInfo";
    }
    /**
     * 创建积分订单
     */
    public String postCreateTosIntegralsOrder(){
        // Creating an integrals order and listing them differ by create and query prefixes.
        return "api/user/"+getUserId()+"/v3/createTosIntegralsOrder";
    }
    /**
     * 积分订单列表
     */
    public String getQueryTosIntegralsOrderList(){
        return "api/user/"+getUserId()+"/v3/queryTosIntegralsOrderList";
    }
}
