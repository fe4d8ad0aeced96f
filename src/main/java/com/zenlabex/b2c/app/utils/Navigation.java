/*
 * Static helpers that mostly build an explicit Intent for one app screen, put the caller's
 * arguments into it as string-keyed extras, and start it from the given Context, Activity or
 * Fragment. The keys are plain string literals repeated at each call site, so a screen finds a
 * value only under the exact key and extra type written here: "ORDER_ID", "orderId" and "order_id"
 * are three different keys. Some helpers pass an object through WEApplication.putObject instead of
 * an extra, and the screen must read it from there. A few check a login state first and open the
 * login screen instead. The ForResult variants deliver the screen's answer to the caller's
 * onActivityResult under the given request code.
 */
package com.zenlabex.b2c.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.utils.PhoneUtils;
import com.hyphenate.chat.EMClient;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCardBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.mvp.model.entity.DepositStatusBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailPriceBean;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.model.entity.ShareMaterialBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.mine.TosUserSupplementModel;
import com.zenlabex.b2c.mvp.ui.activity.AddRemindActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallCardDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallCashActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallFuelActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallFuelDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallPaysActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallRechargeActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallSaleActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallSaleDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ApplyServiceActivity;
import com.zenlabex.b2c.mvp.ui.activity.ArticleDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ArticleVideoDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AuthenticationIntroduceActivity;
import com.zenlabex.b2c.mvp.ui.activity.BindBankActivity;
import com.zenlabex.b2c.mvp.ui.activity.BrandGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.CheckCodeActivity;
import com.zenlabex.b2c.mvp.ui.activity.ChoiceAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeBrandActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeVideoActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityLiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityLiveRoomActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityPlayActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositActionActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositExtractActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositPaymentActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositStatusActivity;
import com.zenlabex.b2c.mvp.ui.activity.DistrictRepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.FollowAccountActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumPublishActivity;
import com.zenlabex.b2c.mvp.ui.activity.ForumReplyActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsBrandListActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsKillActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsListByTypeActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupChatActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupMemberActivity;
import com.zenlabex.b2c.mvp.ui.activity.IntegralsGoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.InvitingCooperationActivity;
import com.zenlabex.b2c.mvp.ui.activity.LeaderChangeActivity;
import com.zenlabex.b2c.mvp.ui.activity.LiveRoomListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapLocationActivity;
import com.zenlabex.b2c.mvp.ui.activity.MaterialVideoActivity;
import com.zenlabex.b2c.mvp.ui.activity.MemberInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.MemberListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageActiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageMutualActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageSystemActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyAssetsActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCertificateActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyDistributionOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyGoodsListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyInformationActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyOpinionBackActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyRepairOrderListByStatusActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyStoreActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyStoreCollegeListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyTeamActivity;
import com.zenlabex.b2c.mvp.ui.activity.NewTreasureActivity;
import com.zenlabex.b2c.mvp.ui.activity.NewsDynamicActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderCancelActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderCollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderConfirmActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderGivenActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderHangupActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderUploadActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderWarningActivity;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.PictureCheckActivity;
import com.zenlabex.b2c.mvp.ui.activity.PlatformNoticeActivity;
import com.zenlabex.b2c.mvp.ui.activity.PublishMaterialActivity;
import com.zenlabex.b2c.mvp.ui.activity.RegisterAccountActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderMainPageActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairTypeSettingDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneRecommendActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneRecommendDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneSignActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchBrandActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchCollegeActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectBankActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectCoinActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServerRankingListActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServiceActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServiceDelayActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShareMaterialActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShowBigImageActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.mvp.ui.activity.SupplementServerInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.TeamCheckActivity;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.TreasureActivity;
import com.zenlabex.b2c.mvp.ui.activity.TreasureDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.TreasureListByTypeActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadReceiptActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadRepairOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity;
import com.zenlabex.b2c.mvp.ui.activity.VideoPlayerActivity;
import com.zenlabex.b2c.mvp.ui.activity.VideoRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.ViewExamplesActivity;
import com.zenlabex.b2c.mvp.ui.activity.WalletActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.WithdrawCashActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.message.MyNewMessageActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCollectActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueNewGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueSecondHandActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserHomeActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditGenderActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditUserNameActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.ImageShowActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDeliverGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluatePayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluateReceiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;

import java.util.ArrayList;

public class Navigation {

    /**
     * The only helper here that adds FLAG_ACTIVITY_NEW_TASK. Android requires that flag when the
     * Context is not an Activity, such as the application context, so this one can start a page
     * from any Context. The other Context-taking helpers start without it and need an
     * Activity-backed Context. The login redirects below all go through this method.
     */
    public static <T> void goPage(Context context, Class<T> pageClass) {
        Intent intent = new Intent(context, pageClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Sends id under "otherUserId", the same key the user home page helpers use for the user whose
     * page is shown.
     */
    public static <T> void goServiceActivity(Context context, int id) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("otherUserId", id);
        context.startActivity(intent);
    }

    /**
     * The order is not put in the Intent. It goes to WEApplication.putObject under
     * "tosGoodsOrder", and indentType goes under "type". goUploadReceiptPage, goCheckCodePage,
     * goSceneSignPage and goSiteWorkPage write the same "tosGoodsOrder" key, so their screens all
     * read the order under that one key.
     */
    public static void goUploadScene(Context context, int indentType, TosGoodsOrder order) {
        // This runs before startActivity, so the object is stored before the new screen is created
        // and reads it.
        WEApplication.getInstance().putObject("tosGoodsOrder", order);
        Intent intent = new Intent(context, UploadSceneActivity.class);
        intent.putExtra("type", indentType);
        context.startActivity(intent);
    }

    /**
     * Same screen and "type" key as goUploadScene, but nothing is put under "tosGoodsOrder" here.
     * The result goes to the fragment's own onActivityResult, not its host activity's. The
     * fragment must be attached, because getContext() supplies the Intent's Context.
     */
    public static void goUploadSceneForResult(Fragment fragment, int type, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UploadSceneActivity.class);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * A fixed form of goCommonHomePage: "userType" is always 2, and otherUserId goes under
     * "otherUserId".
     */
    public static void goServerHomePage(Context context, int otherUserId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("userType", 2);
        context.startActivity(intent);
    }


    /**
     * Single-image viewer. The url goes under the all-lowercase key "imageurl". goShowBigImage
     * opens a different screen that takes a list of paths and a start index.
     */
    public static void goBigImage(Context context, String url) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("imageurl", url);
        context.startActivity(intent);
    }

    /**
     * "need_back" is always true here, and the current code goes under "sexCode". Whatever the
     * editor returns arrives in activity.onActivityResult under requestCode.
     */
    public static void goEditGender(Activity activity, int requestCode, int uerSexCode) {
        Intent intent = new Intent(activity, EditGenderActivity.class);
        intent.putExtra("need_back", true);
        intent.putExtra("sexCode", uerSexCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike goPage, this adds no FLAG_ACTIVITY_NEW_TASK. With that flag, startActivityForResult
     * can report a cancelled result at once instead of waiting for the page to finish.
     */
    public static <T> void goPageForResult(Activity activity, Class<T> pageClass, int requestCode) {
        Intent intent = new Intent(activity, pageClass);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts any caller-chosen page with one int under "ISSUE_TYPE". The key is the same whatever
     * pageClass is, so each target page must read that exact key.
     */
    public static <T> void goIssuePage(Context context, Class<T> pageClass, int type) {
        Intent intent = new Intent(context, pageClass);
        intent.putExtra("ISSUE_TYPE", type);
        context.startActivity(intent);
    }


    /**
     * The phone number and the SMS code travel as String extras under the keys held in
     * Constants.PHONE_NUMBER and Constants.SMS_CODE. The receiving screen has to use the same
     * constants to read them.
     */
    public static void goCompleteDataPage(Context context, String phoneNumber, String code) {
        Intent intent = new Intent(context, CompleteDataActivity.class);
        intent.putExtra(Constants.PHONE_NUMBER, phoneNumber);
        intent.putExtra(Constants.SMS_CODE, code);
        context.startActivity(intent);
    }


    /**
     * Goes through goPage, so it carries FLAG_ACTIVITY_NEW_TASK and works even from a non-Activity
     * Context.
     */
    public static void goLoginPage(Context context) {
        goPage(context, LoginActivity.class);
    }

    /**
     * Returns true when TosUserInfo reports a logged-in user. Otherwise it opens the login page as
     * a side effect and returns false, so a caller that gets false should stop what it was doing.
     * Nothing here waits for the login to finish or resumes the original action afterward.
     */
    public static boolean checkLogin(Context context) {
        if (TosUserInfo.getInstance().isLogin()) {
            return true;
        } else {
            goLoginPage(context);
            return false;
        }
    }

    /**
     * Same check as checkLogin, but on success it opens pageClass itself through goPage, with
     * FLAG_ACTIVITY_NEW_TASK. It returns nothing, so the caller cannot tell which branch ran.
     */
    public static void isLoginAndGoPage(Context context, Class pageClass) {
        if (TosUserInfo.getInstance().isLogin()) {
            goPage(context, pageClass);
        } else {
            goLoginPage(context);
        }
    }


    /**
     * The shortest web view form sends only "url" and "needShare". "TYPE", "title", "contents",
     * "shareUrl" and "img" are absent, so the screen's reads of them return whatever default it
     * asks for.
     */
    public static void goWebViewPage(Context context, String url, boolean needShare) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("needShare", needShare);
        context.startActivity(intent);
    }


    /**
     * Sends the same "url" and "needShare" as the three-argument form, plus "title" and "TYPE". It
     * sends none of the share extras "contents", "shareUrl" or "img".
     */
    public static void goWebViewPageWithID(Context context, String url, boolean needShare, int type, String title) {
        // type goes under "TYPE", as in the eight-argument overload, so WebViewActivity sees one
        // int there whichever overload was used.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("needShare", needShare);
        intent.putExtra("title", title);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * The fullest web view form. The page address comes in as goodsDeitel and is stored under
     * "url", the same key the shorter forms use. shareURL goes under "shareUrl", with a lower-case
     * rl. For example, goWebViewPage(ctx, 3, true, u, t, c, s, i) fills all seven keys, while the
     * three-argument form fills two.
     */
    public static void goWebViewPage(Context context, int TYPE, boolean needShare, String goodsDeitel, String title, String contents, String shareURL, String img) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TYPE", TYPE);
        intent.putExtra("needShare", needShare);
        intent.putExtra("url", goodsDeitel);
        intent.putExtra("title", title);
        intent.putExtra("contents", contents);
        intent.putExtra("shareUrl", shareURL);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    /**
     * Only the id travels, as an int under "GOODS_ID".
     */
    public static void goGoodsDetailPage(Context context, int goodId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("GOODS_ID", goodId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole TosGoods through WEApplication.putObject under "afferentGoods", then calls
     * the id form, so the screen gets both the object and "GOODS_ID". A null tosGoods throws
     * NullPointerException at getId(), after putObject has already been called with null.
     */
    public static void goGoodsDetailPage(Context context, TosGoods tosGoods) {
        WEApplication.getInstance().putObject("afferentGoods", tosGoods);
        goGoodsDetailPage(context, tosGoods.getId());
    }

    /**
     * goodsId goes under the camel-case key "goodsId", not the "GOODS_ID" the goods detail page
     * reads.
     */
    public static void goShareMaterialPage(Context context, int goodsId) {
        Intent intent = new Intent(context, ShareMaterialActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }


    /**
     * The complaint is identified by a url string under "url", not by a numeric id.
     */
    public static void goComplaintDetailPage(Context context, String url) {
        Intent intent = new Intent(context, ComplaintDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Any result the address list sets returns to activity.onActivityResult under requestCode.
     */
    public static void goAddressSelectPage(Activity activity, int requestCode, boolean needBack, boolean isServer) {
        Intent intent = new Intent(activity, SelectAddressListActivity.class);
        intent.putExtra("RequestCode", requestCode);
        intent.putExtra("NEED_BACK", needBack);
        intent.putExtra("isShow", isServer);
        // requestCode also goes under the "RequestCode" extra, so the screen can see
        // which code it was opened with. needBack goes under "NEED_BACK" and isServer under
        // "isShow".
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Browse-only form. It uses plain startActivity, so nothing returns to the caller, and it
     * sends none of "RequestCode", "NEED_BACK" or "isShow".
     */
    public static void goAddressSelectPage(Activity activity) {
        Intent intent = new Intent(activity, SelectAddressListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * orderId goes under the upper-case key "ORDER_ID", the same key the pay-success, evaluate,
     * deliver and order-detail helpers use.
     */
    public static void goPayPage(Activity activity, int orderId) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivity(intent);
    }


    /**
     * The request code is fixed at 1011 instead of being passed in, so the calling activity's
     * onActivityResult must check for 1011 to see the answer. The id goes under camel-case
     * "orderId", unlike goPayPage's "ORDER_ID".
     */
    public static void goSelectCoinPage(Activity activity, int orderId_int) {
        Intent intent = new Intent(activity, SelectCoinActivity.class);
        intent.putExtra("orderId", orderId_int);
        activity.startActivityForResult(intent, 1011);
    }

    public static void goTreasurePage(Context context) {
        Intent intent = new Intent(context, TreasureActivity.class);
        context.startActivity(intent);
    }

    /**
     * NewTreasureActivity is a different class from the one goTreasurePage opens. Neither is sent
     * any extras.
     */
    public static void goNewTreasurePage(Context context) {
        Intent intent = new Intent(context, NewTreasureActivity.class);
        context.startActivity(intent);
    }

    public static void goTreasureDetailPage(Context context, int treasureId) {
        Intent intent = new Intent(context, TreasureDetailActivity.class);
        intent.putExtra("treasureId", treasureId);
        context.startActivity(intent);
    }

    /**
     * goodsPriceBean goes under "GoodsDetailPriceBean". putExtra accepts it only because the bean
     * type is Serializable or Parcelable. The id goes under "goodsId".
     */
    public static void goConfirmOrderPage(Activity activity, int id, GoodsDetailPriceBean goodsPriceBean) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("goodsId", id);
        intent.putExtra("GoodsDetailPriceBean", goodsPriceBean);
        activity.startActivity(intent);
    }

    /**
     * Uses the same "ORDER_ID" key as goPayPage, so one order id serves both the pay screen and
     * the success screen.
     */
    public static void goPaySuccessPage(Activity activity, int orderIdInt) {
        Intent intent = new Intent(activity, PaySucceedActivity.class);
        intent.putExtra("ORDER_ID", orderIdInt);
        activity.startActivity(intent);
    }

    /**
     * General form of goServerHomePage: here the caller chooses the "userType" value instead of
     * the fixed 2.
     */
    public static void goCommonHomePage(Activity activity, int otherUserId, int userType) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("userType", userType);
        activity.startActivity(intent);
    }

    /**
     * Builds the same Intent as goEditNikcNamePage, with the name under "NICKNAME". It starts
     * without a request code, so no result returns to the caller.
     */
    public static void goEditName(Activity activity, String nikeName) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("NICKNAME", nikeName);
        activity.startActivity(intent);
    }

    public static void goSystemPhonePage(Context context, String detailStr) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed. A null detailStr becomes the text "tel:null" by string
        // concatenation. On a device with no dialer the tap is ignored.
        Uri data = Uri.parse("tel:" + detailStr);
        intent.setData(data);
        // The catch handles only a missing dialer. Any other exception from startActivity still
        // propagates.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Short form. Only "RequestCode" is sent, so "regionClass", "provinceCode", "cityCode",
     * "multiselect" and "codes" are all absent for the receiving screen. The result returns under
     * requestCode.
     */
    public static void goChoiceAddressPage4Result(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChoiceAddressActivity.class);
        intent.putExtra("RequestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Full form of the region chooser. The result returns to activity.onActivityResult under
     * requestCode, and the same code is also sent under "RequestCode". regionClass, provinceCode
     * and cityCode go under keys of the same names, and the boolean goes under "multiselect".
     */
    public static void goChoiceAddressPage4Result(Activity activity, int requestCode, int regionClass, String provinceCode, String cityCode, boolean multiselect, String codes) {
        Intent intent = new Intent(activity, ChoiceAddressActivity.class);
        intent.putExtra("regionClass", regionClass);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("multiselect", multiselect);
        // A null codes is sent as an empty string, so the screen always finds a String under
        // "codes". For example, codes = null gives "codes" -> "". provinceCode and cityCode are
        // not checked and are sent as given, null included.
        intent.putExtra("codes", codes == null ? "" : codes);
        intent.putExtra("RequestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends three ints under "GOODS_ID", "ORDER_TYPE" and "ORDER_ID". goEvaluateReceivePage sends
     * the same three keys to OrderEvaluateReceiveActivity, so the two helpers differ only in the
     * target screen.
     */
    public static void goEvaluatePayPage(Activity activity, int goodsId, int orderType, int orderId) {
        Intent intent = new Intent(activity, OrderEvaluatePayActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("ORDER_TYPE", orderType);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivity(intent);
    }

    public static void goEvaluateReceivePage(Activity activity, int goodsId, int orderType, int orderId) {
        Intent intent = new Intent(activity, OrderEvaluateReceiveActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("ORDER_TYPE", orderType);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivity(intent);
    }

    /**
     * The numeric id goes under "ORDER_ID" and the order code string goes under "ORDER_NUMBER".
     * They are separate values and the screen gets both.
     */
    public static void goDeliverGoodsPage(Activity activity, int orderId, String orderCode) {
        Intent intent = new Intent(activity, OrderDeliverGoodsActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_NUMBER", orderCode);
        activity.startActivity(intent);
    }

    /**
     * Fullest order-detail form. Besides "ORDER_ID", it sends the detail url under
     * "ORDER_DETAIL_URL", BUYER_ORDER_DETAIL under "ORDER_TYPE", the order number under "ORDER_SN"
     * and flagBeforeGroup under "ENTRANCE". The shorter overloads send none of these four keys.
     */
    public static void goOrderDetailPage(Activity activity, int orderId, String buyerOrderDetail, int BUYER_ORDER_DETAIL, String orderNumberDEtail, int flagBeforeGroup) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ORDER_DETAIL_URL", buyerOrderDetail);
        intent.putExtra("ORDER_TYPE", BUYER_ORDER_DETAIL);
        intent.putExtra("ORDER_SN", orderNumberDEtail);
        intent.putExtra("ENTRANCE", flagBeforeGroup);
        activity.startActivity(intent);
    }

    /**
     * The minimal form sends only "ORDER_ID". Every other order-detail key is absent.
     */
    public static void goOrderDetailPage(Activity activity, int orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivity(intent);
    }


    /**
     * Adds the boolean "SHOW_SHARE_BUTTON" to the id-only form. The url, type, number and entrance
     * keys are still not sent.
     */
    public static void goOrderDetailPage(Activity activity, int orderId, boolean show) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("SHOW_SHARE_BUTTON", show);
        activity.startActivity(intent);
    }

    /**
     * Opens the new-goods issue list for a result from a fragment. "ENTRANCE" is always 1 here.
     * The request code is used twice: once under "RequestCode" and once as the
     * startActivityForResult code, whose answer reaches the fragment's onActivityResult. The
     * fragment must be attached, because getActivity() supplies the Context.
     */
    public static void goIssueNewGoodsListPage(Fragment fragment, String userName, String iconHead, int requestCodeItemIssue) {
        Intent intent = new Intent(fragment.getActivity(), MyIssueNewGoodsActivity.class);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("HEAD_IMG", iconHead);
        intent.putExtra("ENTRANCE", 1);
        intent.putExtra("RequestCode", requestCodeItemIssue);
        fragment.startActivityForResult(intent, requestCodeItemIssue);
    }


    /**
     * Overloaded by parameter type. A Fragment argument lands here and opens
     * MyIssueNewGoodsActivity with only "goodsType". A Context argument reaches
     * goMyGoodsListPage(Context, int), which opens MyGoodsListActivity with "userId". An Activity
     * argument is a Context, not a Fragment, so it picks the other overload.
     */
    public static void goMyGoodsListPage(Fragment context, int goodsType) {
        // The fragment must be attached, because getActivity() supplies the Intent's Context. The
        // start itself goes through the fragment.
        Intent intent = new Intent(context.getActivity(), MyIssueNewGoodsActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    /**
     * Context version of the Fragment goMyGoodsListPage: same screen and the same single
     * "goodsType" key.
     */
    public static void goGoodsListPage(Context context, int goodsType) {
        Intent intent = new Intent(context, MyIssueNewGoodsActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    /**
     * Second-hand counterpart of goIssueNewGoodsListPage. It sends the same four extras,
     * "ENTRANCE" is again fixed at 1, and it uses the same result path through the fragment.
     */
    public static void goIssueOldGoodsListPage(Fragment fragment, String userName, String iconHead, int requestCodeItemIssue) {
        Intent intent = new Intent(fragment.getActivity(), MyIssueSecondHandActivity.class);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("HEAD_IMG", iconHead);
        intent.putExtra("ENTRANCE", 1);
        intent.putExtra("RequestCode", requestCodeItemIssue);
        fragment.startActivityForResult(intent, requestCodeItemIssue);
    }

    /**
     * Collection counterpart of goIssueNewGoodsListPage, with the same four extras and the same
     * fixed "ENTRANCE" of 1.
     */
    public static void goCollectGoodsListPage(Fragment fragment, String userName, String iconHead, int requestCodeItemIssue) {
        Intent intent = new Intent(fragment.getActivity(), MyCollectActivity.class);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("HEAD_IMG", iconHead);
        intent.putExtra("ENTRANCE", 1);
        intent.putExtra("RequestCode", requestCodeItemIssue);
        fragment.startActivityForResult(intent, requestCodeItemIssue);
    }

    /**
     * orderCode is an int and goes under "RELATE_ID", with type under "TYPE".
     */
    public static void goOpinionBackPage(Activity activity, int type, int orderCode) {
        Intent intent = new Intent(activity, MyOpinionBackActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("RELATE_ID", orderCode);
        activity.startActivity(intent);
    }


    public static void goAddOrUpdateAddressPage(Activity activity, int addressId) {
        Intent intent = new Intent(activity, AddOrUpdateAddressActivity.class);
        intent.putExtra("ADDRESS_ID", addressId);
        activity.startActivity(intent);
    }

    public static void goEditNikcNamePage(Activity activity, String nickName) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("NICKNAME", nickName);
        activity.startActivity(intent);
    }

    /**
     * MESSAGE_TYPE goes under "TYPE". The web view and opinion helpers use the same key name for
     * their own type values, for their own screens.
     */
    public static void goNewMessageList(Activity activity, int MESSAGE_TYPE) {
        Intent intent = new Intent(activity, MyNewMessageActivity.class);
        intent.putExtra("TYPE", MESSAGE_TYPE);
        activity.startActivity(intent);
    }

    /**
     * Id-only form. "useNewUrl" is not sent, so the article screen sees that flag only when the
     * three-argument overload is used.
     */
    public static void goArticleDetail(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    public static void goArticleDetail(Context context, int articleId, boolean useNewUrl) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("useNewUrl", useNewUrl);
        context.startActivity(intent);
    }

    /**
     * Video counterpart of goArticleDetail: the same "articleId" key but a different screen. This
     * form omits "useNewUrl".
     */
    public static void goArticleVideoDetail(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleVideoDetailActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    public static void goArticleVideoDetail(Context context, int articleId, boolean useNewUrl) {
        Intent intent = new Intent(context, ArticleVideoDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("useNewUrl", useNewUrl);
        context.startActivity(intent);
    }

    /**
     * articleId and screenType both go in as ints under keys of the same names.
     */
    public static void goCommunityLivePage(Context context, int articleId, int screenType) {
        Intent intent = new Intent(context, CommunityLiveActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("screenType", screenType);
        context.startActivity(intent);
    }

    public static void goCommunityPlayPage(Context context, int articleId) {
        Intent intent = new Intent(context, CommunityPlayActivity.class);
        // "articleId" is the same key goCommunityLivePage uses.
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    /**
     * userId here is an int. The group chat and group-member helpers put a String under the same
     * "userId" key for their own screens, so each screen must read it with the matching type.
     */
    public static void goCommunityLiveRoomPage(Context context, int userId) {
        Intent intent = new Intent(context, CommunityLiveRoomActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void goLiveRoomListPage(Context context) {
        Intent intent = new Intent(context, LiveRoomListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "MajorBrandBean". putExtra accepts it only because MajorBrandBean is
     * Serializable or Parcelable.
     */
    public static void goBrandGoodsPage(Context context, MajorBrandBean majorBrandBean) {
        Intent intent = new Intent(context, BrandGoodsActivity.class);
        intent.putExtra("MajorBrandBean", majorBrandBean);
        context.startActivity(intent);
    }

    public static void goSceneRecommendPage(Context context, int type) {
        Intent intent = new Intent(context, SceneRecommendActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void goCollegeDetailPage(Context context, int subjectId) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    public static void goNewsDynamicPage(Context context) {
        Intent intent = new Intent(context, NewsDynamicActivity.class);
        context.startActivity(intent);
    }

    public static void goInvitingCooperationPage(Context context) {
        Intent intent = new Intent(context, InvitingCooperationActivity.class);
        context.startActivity(intent);
    }

    public static void goServiceDelayPage(Context context) {
        Intent intent = new Intent(context, ServiceDelayActivity.class);
        context.startActivity(intent);
    }

    public static void goCollegePage(Context context) {
        Intent intent = new Intent(context, CollegeActivity.class);
        context.startActivity(intent);
    }

    public static void goCollegeVideoPage(Context context) {
        Intent intent = new Intent(context, CollegeVideoActivity.class);
        context.startActivity(intent);
    }

    public static void goCollegeClassifyPage(Context context, int typeId, String typeName) {
        Intent intent = new Intent(context, CollegeClassifyActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    public static void goMyAssetsPage(Context context, int type) {
        Intent intent = new Intent(context, MyAssetsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The id goes under "orderId", whatever the caller calls it.
     */
    public static void goMapPage(Context context, int id) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    public static void goMyCertificatePage(Context context) {
        Intent intent = new Intent(context, MyCertificateActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "shareMaterialBean". putExtra accepts it only because ShareMaterialBean
     * is Serializable or Parcelable.
     */
    public static void goMaterialVideoPage(Context context, ShareMaterialBean shareMaterialBean) {
        Intent intent = new Intent(context, MaterialVideoActivity.class);
        intent.putExtra("shareMaterialBean", shareMaterialBean);
        context.startActivity(intent);
    }

    public static void goPublishMaterialPage(Context context, int type) {
        Intent intent = new Intent(context, PublishMaterialActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void goShoppingCartPage(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    public static void goUploadCardPage(Context context) {
        Intent intent = new Intent(context, UploadCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order goes through WEApplication.putObject under "tosGoodsOrder". The two flags go in as
     * ints under "toOrderDetailPage" and "isPerfectInformation", so the screen has to read them
     * with getIntExtra; a boolean read would find no boolean there.
     */
    public static void goUploadReceiptPage(Context context, TosGoodsOrder tosGoodsOrder, int isOrderDetailPage, int isPerfectInformation) {
        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
        Intent intent = new Intent(context, UploadReceiptActivity.class);
        intent.putExtra("toOrderDetailPage", isOrderDetailPage);
        intent.putExtra("isPerfectInformation", isPerfectInformation);
        context.startActivity(intent);
    }

    /**
     * Only the order is handed over, through putObject under "tosGoodsOrder". The Intent itself
     * carries no extras.
     */
    public static void goCheckCodePage(Context context, TosGoodsOrder tosGoodsOrder) {
        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
        Intent intent = new Intent(context, CheckCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like goUploadReceiptPage plus one more flag: isUploadCard goes under "toUploadReceipt". All
     * three flags are ints, and the order goes through putObject under "tosGoodsOrder".
     */
    public static void goSceneSignPage(Context context, TosGoodsOrder tosGoodsOrder, int isOrderDetailPage, int isUploadCard, int isPerfectInformation) {
        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
        Intent intent = new Intent(context, SceneSignActivity.class);
        intent.putExtra("toOrderDetailPage", isOrderDetailPage);
        intent.putExtra("toUploadReceipt", isUploadCard);
        intent.putExtra("isPerfectInformation", isPerfectInformation);
        context.startActivity(intent);
    }

    public static void goServiceChatPage(Context context) {
    }

    /**
     * Dials a fixed number through the utilcode PhoneUtils helper. An ActivityNotFoundException
     * from that call is printed and swallowed, so the tap just does nothing.
     */
    public static void goServiceChatPage2(Context context) {
        try {
            PhoneUtils.dial("4000000000");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The login check uses the Hyphenate chat client instead of TosUserInfo. If EMClient's
     * isLoggedInBefore() is false, the login screen opens and no chat screen starts. chatId is a
     * String under "userId", show goes under "isShow", and chatType is an int under "chatType".
     */
    public static void goGroupChatPage(Context context, int chatType, String chatId, boolean show) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            Intent intent = new Intent(context, GroupChatActivity.class);
            intent.putExtra("chatType", chatType);
            intent.putExtra("userId", chatId);
            intent.putExtra("isShow", show);
            context.startActivity(intent);
        } else {
            goLoginPage(context);
        }
    }

    /**
     * Sends the String chat id under "userId". The result form below adds "isForResult".
     */
    public static void goGroupMemberPage(Context context, String toChatUsername) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("userId", toChatUsername);
        context.startActivity(intent);
    }

    /**
     * userMember goes under "isForResult". The result returns to activity.onActivityResult under
     * requestGroupMember.
     */
    public static void goGroupMemberPageForResult(Activity activity, String messageUserId, boolean userMember, int requestGroupMember) {
        Intent intent = new Intent(activity, GroupMemberActivity.class);
        intent.putExtra("userId", messageUserId);
        intent.putExtra("isForResult", userMember);
        activity.startActivityForResult(intent, requestGroupMember);
    }

    /**
     * isSee goes under the generic key "type".
     */
    public static void goGoodsKillPage(Context context, int isSee) {
        Intent intent = new Intent(context, GoodsKillActivity.class);
        intent.putExtra("type", isSee);
        context.startActivity(intent);
    }

    /**
     * Uses the same "classifyId" key as the three-classify helpers, but for a different screen.
     */
    public static void goForumClassifyPage(Context context, int forumClassifyId) {
        Intent intent = new Intent(context, ForumClassifyActivity.class);
        intent.putExtra("classifyId", forumClassifyId);
        context.startActivity(intent);
    }

    public static void goForumDetailPage(Context context, int forumId, boolean delete) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("delete", delete);
        context.startActivity(intent);
    }


    public static void goForumPublishPage(Context context) {
        Intent intent = new Intent(context, ForumPublishActivity.class);
        context.startActivity(intent);
    }

    public static void goForumReplyPage(Context context, int commentId) {
        Intent intent = new Intent(context, ForumReplyActivity.class);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    /**
     * ENTRANCE goes under "classifyType", not under "ENTRANCE". The order-detail and issue-list
     * helpers use the key "ENTRANCE" for other values.
     */
    public static void goThreeClassifyPage(Context context, int id, int ENTRANCE) {
        Intent intent = new Intent(context, ThreeClassifyActivity.class);
        intent.putExtra("classifyId", id);
        intent.putExtra("classifyType", ENTRANCE);
        context.startActivity(intent);
    }

    /**
     * Result form that also passes the earlier selection as two Strings, under "mClassifyNameList"
     * and "mClassifyIdList". ISSUE_SELECT goes under "classifyType". The result returns under
     * requestCodeThreeClass.
     */
    public static void goThreeClassifyPageForResult(Activity activity, int classifyId, int ISSUE_SELECT, String mClassifyNameList, String mClassifyIdList, int requestCodeThreeClass) {
        Intent intent = new Intent(activity, ThreeClassifyActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyType", ISSUE_SELECT);
        intent.putExtra("mClassifyNameList", mClassifyNameList);
        intent.putExtra("mClassifyIdList", mClassifyIdList);
        activity.startActivityForResult(intent, requestCodeThreeClass);
    }

    /**
     * Like the six-argument form, but it sends neither selection list, so both list keys are
     * absent for the screen.
     */
    public static void goThreeClassifyPageForResult(Activity activity, int classifyId, int ISSUE_SELECT, int requestCodeThreeClass) {
        Intent intent = new Intent(activity, ThreeClassifyActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyType", ISSUE_SELECT);
        activity.startActivityForResult(intent, requestCodeThreeClass);
    }

    public static void goMessageSystemPage(Context context) {
        Intent intent = new Intent(context, MessageSystemActivity.class);
        context.startActivity(intent);
    }

    public static void goMessageActivePage(Context context) {
        Intent intent = new Intent(context, MessageActiveActivity.class);
        context.startActivity(intent);
    }

    public static void goMessageMutualPage(Context context) {
        Intent intent = new Intent(context, MessageMutualActivity.class);
        context.startActivity(intent);
    }

    /**
     * cancelReason goes under the generic key "content".
     */
    public static void goOrderCancelPage(Context context, String cancelReason) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("content", cancelReason);
        context.startActivity(intent);
    }

    /**
     * isCheck is an int under "checkStatus". The id goes under "orderId".
     */
    public static void goPictureCheckPage(Context context, int id, int isCheck) {
        Intent intent = new Intent(context, PictureCheckActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("checkStatus", isCheck);
        context.startActivity(intent);
    }

    public static void goComplaintOrderPage(Context context, int id) {
        Intent intent = new Intent(context, ComplaintOrderActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    public static void goComplaintRecordPage(Context context) {
        Intent intent = new Intent(context, ComplaintRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends three ints under "type", "orderId" and "reasonId". All three are always written, so a
     * caller with no reason still has to pass some int.
     */
    public static void goAddRemindPage(Context context, int type, int orderId, int reasonId) {
        Intent intent = new Intent(context, AddRemindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("reasonId", reasonId);
        context.startActivity(intent);
    }

    public static void goOrderWarningPage(Context context) {
        Intent intent = new Intent(context, OrderWarningActivity.class);
        context.startActivity(intent);
    }

    public static void goOrderHangupPage(Context context) {
        Intent intent = new Intent(context, OrderHangupActivity.class);
        context.startActivity(intent);
    }

    /**
     * depositType is an int under "depositType". The deposit record, payment and extract screens
     * take no type.
     */
    public static void goDepositActionPage(Context context, int depositType) {
        Intent intent = new Intent(context, DepositActionActivity.class);
        intent.putExtra("depositType", depositType);
        context.startActivity(intent);
    }

    public static void goDepositRecordPage(Context context) {
        Intent intent = new Intent(context, DepositRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * depositPrice is a float, so the screen must read it with getFloatExtra. A read as int or
     * double finds no value of that type and returns the default. goDepositExtractPage sends the
     * same key with the same float type.
     */
    public static void goDepositPaymentPage(Context context, float depositPrice) {
        Intent intent = new Intent(context, DepositPaymentActivity.class);
        intent.putExtra("depositPrice", depositPrice);
        context.startActivity(intent);
    }

    public static void goDepositExtractPage(Context context, float depositPrice) {
        Intent intent = new Intent(context, DepositExtractActivity.class);
        intent.putExtra("depositPrice", depositPrice);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "depositStatusBean". putExtra accepts it only because DepositStatusBean
     * is Serializable or Parcelable.
     */
    public static void goDepositStatusPage(Context context, DepositStatusBean depositStatusBean) {
        Intent intent = new Intent(context, DepositStatusActivity.class);
        intent.putExtra("depositStatusBean", depositStatusBean);
        context.startActivity(intent);
    }

    /**
     * The id goes under "orderId". goOrderRecordPage and goRepairQuotePage use the same key for
     * their own screens.
     */
    public static void goOrderQuotePage(Context context, int id) {
        Intent intent = new Intent(context, OrderQuoteActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    public static void goOrderRecordPage(Context context, int id) {
        Intent intent = new Intent(context, OrderRecordActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    public static void goMyQuotePage(Context context) {
        Intent intent = new Intent(context, MyQuoteActivity.class);
        context.startActivity(intent);
    }

    /**
     * The chosen location returns to activity.onActivityResult under requestCode. Only cityName
     * travels to the map screen.
     */
    public static void goMapLocationPageForResult(Activity activity, int requestCode, String cityName) {
        Intent intent = new Intent(activity, MapLocationActivity.class);
        intent.putExtra("cityName", cityName);
        // requestCode is not sent as an extra.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goMyInformationPage(Context context) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        context.startActivity(intent);
    }

    public static void goRepairQuotePage(Context context, int id) {
        Intent intent = new Intent(context, RepairQuoteActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    public static void goBindBankPage(Context context) {
        Intent intent = new Intent(context, BindBankActivity.class);
        context.startActivity(intent);
    }

    public static void goSelectBankPageForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectBankActivity.class);
        // The screen gets no extras.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * goSiteWorkPage also writes "confirmType", but to SpotWorkActivity.
     */
    public static void goOrderConfirmPage(Context context, int orderId, int isConfirm) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // isConfirm goes under "confirmType".
        intent.putExtra("orderId", orderId);
        intent.putExtra("confirmType", isConfirm);
        context.startActivity(intent);
    }

    /**
     * orderId goes in as an extra, and the whole order goes through putObject under
     * "tosGoodsOrder", so the screen gets both. isWorkCompleted goes under "confirmType", as in
     * goOrderConfirmPage.
     */
    public static void goSiteWorkPage(Context context, int orderId, int isWorkCompleted, TosGoodsOrder tosGoodsOrder) {
        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
        Intent intent = new Intent(context, SpotWorkActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("confirmType", isWorkCompleted);
        context.startActivity(intent);
    }

    /**
     * orderConfirmBean goes under the key of the same name. putExtra accepts it only because
     * OrderConfirmBean is Serializable or Parcelable.
     */
    public static void goOrderUploadPage(Context context, int orderId, OrderConfirmBean orderConfirmBean) {
        Intent intent = new Intent(context, OrderUploadActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderConfirmBean", orderConfirmBean);
        context.startActivity(intent);
    }

    public static void goVideoPlayerPage(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    public static void goVideoRecordPageForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        // The screen gets no extras.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goWithdrawCashPage(Context context) {
        Intent intent = new Intent(context, WithdrawCashActivity.class);
        context.startActivity(intent);
    }

    public static void goFollowAccountPage(Context context) {
        Intent intent = new Intent(context, FollowAccountActivity.class);
        context.startActivity(intent);
    }

    public static void goMyTeamPage(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    public static void goMemberInfoPage(Context context, int memberId) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    /**
     * The int array goes under "orderState", to be read back with getIntArrayExtra. title goes
     * under "orderTitle" and teamingId under "teamUserId". No null check is made, so a null array
     * is sent as null rather than as an empty array.
     */
    public static void goMemberListPage(Context context, int[] teamingZdxzCode, String title, int teamingId) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("orderState", teamingZdxzCode);
        intent.putExtra("orderTitle", title);
        intent.putExtra("teamUserId", teamingId);
        context.startActivity(intent);
    }

    public static void goLeaderChangePage(Context context, int orderId) {
        Intent intent = new Intent(context, LeaderChangeActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void goTeamCheckPage(Context context) {
        Intent intent = new Intent(context, TeamCheckActivity.class);
        context.startActivity(intent);
    }

    public static void goCollegeBrandPage(Context context) {
        Intent intent = new Intent(context, CollegeBrandActivity.class);
        context.startActivity(intent);
    }

    public static void goPlatformNoticePage(Context context) {
        Intent intent = new Intent(context, PlatformNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * All four values are ints. orderId and typeId go under keys of the same names.
     */
    public static void goOrderCollegePage(Context context, int orderId, int typeId, int serviceType, int NoticeType) {
        Intent intent = new Intent(context, OrderCollegeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("typeId", typeId);
        // NoticeType goes under "noticeType".
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("noticeType", NoticeType);
        context.startActivity(intent);
    }

    public static void goApplyServicePage(Context context) {
        Intent intent = new Intent(context, ApplyServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * indentType goes under "type", as in goUploadScene, but for OrderGivenActivity.
     */
    public static void goOrderGivenPage(Context context, int indentType) {
        Intent intent = new Intent(context, OrderGivenActivity.class);
        intent.putExtra("type", indentType);
        context.startActivity(intent);
    }

    public static void goRegisterAccountPage(Context context) {
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        context.startActivity(intent);
    }

    public static void goAnyCallPage(Context context) {
        Intent intent = new Intent(context, AnyCallActivity.class);
        context.startActivity(intent);
    }

    public static void goAnyCallRechargePage(Context context) {
        Intent intent = new Intent(context, AnyCallRechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both name and phone are Strings under "name" and "phone". No number formatting or checking
     * happens here.
     */
    public static void goAnyCallDetailPage(Context context, String name, String phone) {
        Intent intent = new Intent(context, AnyCallDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    public static void goAnyCallFuelPage(Context context) {
        Intent intent = new Intent(context, AnyCallFuelActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "anyCallFuelBean". putExtra accepts it only because AnyCallFuelBean is
     * Serializable or Parcelable.
     */
    public static void goAnyCallFuelDetailPage(Context context, AnyCallFuelBean fuelBean) {
        Intent intent = new Intent(context, AnyCallFuelDetailActivity.class);
        intent.putExtra("anyCallFuelBean", fuelBean);
        context.startActivity(intent);
    }

    public static void goAnyCallCashPage(Context context) {
        Intent intent = new Intent(context, AnyCallCashActivity.class);
        context.startActivity(intent);
    }

    /**
     * The pay screen gets a url string under "url", the same key name the web view and complaint
     * helpers use.
     */
    public static void goAnyCallPaysPage(Context context, String url) {
        Intent intent = new Intent(context, AnyCallPaysActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void goAnyCallSalePage(Context context) {
        Intent intent = new Intent(context, AnyCallSaleActivity.class);
        context.startActivity(intent);
    }

    /**
     * brandId is a String here, not an int, and goes under "brandId" with brandName next to it.
     */
    public static void goAnyCallSaleDetailPage(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, AnyCallSaleDetailActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        context.startActivity(intent);
    }

    public static void goAnyCallCardPage(Context context) {
        Intent intent = new Intent(context, AnyCallCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "anyCallCardBean". putExtra accepts it only because AnyCallCardBean is
     * Serializable or Parcelable.
     */
    public static void goAnyCallCardDetailPage(Context context, AnyCallCardBean anyCallCardBean) {
        Intent intent = new Intent(context, AnyCallCardDetailActivity.class);
        intent.putExtra("anyCallCardBean", anyCallCardBean);
        context.startActivity(intent);
    }

    /**
     * zdxzCode goes under "goodsStatus".
     */
    public static void goGoodsOrderPage(Context context, int zdxzCode) {
        Intent intent = new Intent(context, GoodsOrderActivity.class);
        intent.putExtra("goodsStatus", zdxzCode);
        context.startActivity(intent);
    }

    public static void goMyStorePage(Context context) {
        Intent intent = new Intent(context, MyStoreActivity.class);
        context.startActivity(intent);
    }

    public static void goCommunity(Activity activity) {
        Intent intent = new Intent(activity, CommunityActivity.class);
        activity.startActivity(intent);
    }

    public static void goShowBigImage(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        // position is an index into images. Keeping it between 0 and
        // images.size() - 1 is up to the caller.
        intent.putExtra("position", position);
        // The list is read back with getStringArrayListExtra under "paths". The index sent under
        // "position" refers to this list.
        intent.putStringArrayListExtra("paths", images);
        context.startActivity(intent);
    }

    public static void goRepairOrder(Context context) {
        Intent intent = new Intent(context, RepairOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * serviceType goes under the generic key "type".
     */
    public static void goServerRankingList(Context context, int serviceType) {
        Intent intent = new Intent(context, ServerRankingListActivity.class);
        intent.putExtra("type", serviceType);
        context.startActivity(intent);
    }

    /**
     * id goes under the generic key "type", not under an id key.
     */
    public static void goViewExamplesPage(Context context, int id) {
        Intent intent = new Intent(context, ViewExamplesActivity.class);
        intent.putExtra("type", id);
        context.startActivity(intent);
    }

    public static void goUploadRepairOrder(Context context) {
        Intent intent = new Intent(context, UploadRepairOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * typeName and typeId go under keys of the same names.
     */
    public static void goRepairOrderList(Context context, String typeName, int typeId) {
        Intent intent = new Intent(context, RepairOrderListActivity.class);
        intent.putExtra("typeName", typeName);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    /**
     * title and pageType go under keys of the same names.
     */
    public static void goDistrictRepairOrderList(Context context, String title, int pageType) {
        Intent intent = new Intent(context, DistrictRepairOrderListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * valueStr is sent as the "title", and id goes under "repairSettingId".
     */
    public static void goRepairTypeSettingDetail(Context context, String valueStr, int id) {
        Intent intent = new Intent(context, RepairTypeSettingDetailActivity.class);
        intent.putExtra("title", valueStr);
        intent.putExtra("repairSettingId", id);
        context.startActivity(intent);
    }

    public static void goGoodsListByTypeActivity(Context context, int typeId) {
        Intent intent = new Intent(context, GoodsListByTypeActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    /**
     * id goes under "planId".
     */
    public static void goSceneRecommendDetail(Context context, int id) {
        Intent intent = new Intent(context, SceneRecommendDetailActivity.class);
        intent.putExtra("planId", id);
        context.startActivity(intent);
    }

    public static void goServerIdentification(Context context) {
        Intent intent = new Intent(context, ServerIdentificationActivity.class);
        context.startActivity(intent);
    }

    public static void goAuthenticationIntroduce(Context context) {
        Intent intent = new Intent(context, AuthenticationIntroduceActivity.class);
        context.startActivity(intent);
    }

    public static void goWalletPage(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * type goes under the generic key "type".
     */
    public static void goMyDistributionOrderList(Context context, int type) {
        Intent intent = new Intent(context, MyDistributionOrderListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * articleType goes under the plural key "articleTypes".
     */
    public static void goMyStoreCollegeList(Context context, int articleType) {
        Intent intent = new Intent(context, MyStoreCollegeListActivity.class);
        intent.putExtra("articleTypes", articleType);
        context.startActivity(intent);
    }

    /**
     * type goes under "type". The no-argument overload below always sends 0.
     */
    public static void goRepairOrderMainPage(Context context, int type) {
        Intent intent = new Intent(context, RepairOrderMainPageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Calls the two-argument form with type 0, so it builds the same Intent as
     * goRepairOrderMainPage(context, 0).
     */
    public static void goRepairOrderMainPage(Context context) {
        goRepairOrderMainPage(context, 0);
    }

    /**
     * position goes under "pagePosition".
     */
    public static void goMyRepairOrderListByStatus(Context context, int position) {
        Intent intent = new Intent(context, MyRepairOrderListByStatusActivity.class);
        intent.putExtra("pagePosition", position);
        context.startActivity(intent);
    }

    /**
     * The order id goes under the snake-case key "order_id". That key is different from "ORDER_ID"
     * and "orderId" used elsewhere, and the three are not interchangeable.
     */
    public static void goGoodsOrderDetail(Context context, int id) {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("order_id", id);
        context.startActivity(intent);
    }

    public static void goSearchGoodsPage(Context context) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        context.startActivity(intent);
    }

    public static void goSearchCollegePage(Context context) {
        Intent intent = new Intent(context, SearchCollegeActivity.class);
        context.startActivity(intent);
    }

    public static void goSearchOrderPage(Context context) {
        Intent intent = new Intent(context, SearchOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes under "collegeBrandBean". putExtra accepts it only because CollegeBrandBean is
     * Serializable or Parcelable.
     */
    public static void goSearchBrandPage(Context context, CollegeBrandBean collegeBrandBean) {
        Intent intent = new Intent(context, SearchBrandActivity.class);
        intent.putExtra("collegeBrandBean", collegeBrandBean);
        context.startActivity(intent);
    }

    /**
     * typeId goes under "typeId", the same key the goods-by-type and college-classify helpers use
     * for their own screens.
     */
    public static void goTreasureListByTypePage(Context context, int typeId) {
        Intent intent = new Intent(context, TreasureListByTypeActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    /**
     * Context overload of goMyGoodsListPage. It opens MyGoodsListActivity with "userId", unlike
     * the Fragment overload, which opens MyIssueNewGoodsActivity with "goodsType".
     */
    public static void goMyGoodsListPage(Context context, int userId) {
        Intent intent = new Intent(context, MyGoodsListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void goGoodsBrandList(Context context) {
        Intent intent = new Intent(context, GoodsBrandListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The model goes under "mTosUserSupplementModel". putExtra accepts it only because
     * TosUserSupplementModel is Serializable or Parcelable.
     */
    public static void goSupplementServerInfo(Context context, TosUserSupplementModel model) {
        Intent intent = new Intent(context, SupplementServerInfoActivity.class);
        intent.putExtra("mTosUserSupplementModel", model);
        context.startActivity(intent);
    }

    /**
     * id goes under "integralsGoodsId", not the "GOODS_ID" that the regular goods detail page
     * reads.
     */
    public static void goIntegralsGoodsDetail(Context context, int id) {
        Intent intent = new Intent(context, IntegralsGoodsDetailActivity.class);
        intent.putExtra("integralsGoodsId", id);
        context.startActivity(intent);
    }

    public static void goGoodsSourcePage(Context context) {

    }
}
