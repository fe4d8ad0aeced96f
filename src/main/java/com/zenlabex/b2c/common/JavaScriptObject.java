/*
 * Serves as the bridge a WebView page calls into. The page passes a JSON string to callAndroidApp.
 * An optional listener may inspect the payload and stop it. toPage then matches the action field
 * against the JSAction strings and, depending on the action, opens a screen, copies text, starts
 * downloads, opens the dialer or closes activities, sometimes logging a click event. Several
 * actions cast the stored Context to Activity, so those actions need an Activity context. Any
 * parse or lookup failure is caught and printed, and the page gets no result back.
 */
package com.zenlabex.b2c.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.app.utils.DownloadAsyncTask;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MyAssetsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述：h5页面交互
 */

public class JavaScriptObject {
    /**
     * Consulted before the built-in dispatch. It can be passed to the constructor or set later
     * with setJavaScriptCallAndroidListener.
     */
    private JavaScriptCallAndroidListener mJavaScriptCallAndroidListener;
    private Context mContext;
    /**
     * Only the goods_detail branch reads this, to pick its click event. The first two constructors
     * leave it null, which selects the default event.
     */
    private String mActivityName;

    /**
     * These strings are compared with the action field of the incoming JSON. The match is exact
     * and case-sensitive, and the values mix snake_case and camelCase (copyStr, imageList,
     * playVideo), so the page must send the literal string.
     */
    public static class JSAction{
        public static final String CLOSE_PAGE = "close_page";
        public static final String SHARE_MATERIAL = "share_material";
        public static String comment_reply = "comment_reply";//评论
        public static String goods_detail = "goods_detail";//商品详情
        public static String to_share = "to_share";//分享页面
        public static String contact_316 = "contact_316";//联系316
        public static String copy_str = "copyStr";//复制字符串
        public static String user_home = "user_home";//个人主页
        public static String image_list = "imageList";//图片集合预览
        public static final String close_current_page = "close_current_page";//关闭当前页面

        public static final String ASSETS_CLOSE = "assets_close";

        public static final String ARTICLE_DETAIL = "article_detail";

        public static final String EXAM_TO_STUDY = "exam_to_study";

        public static final String EXAM_TO_ORDER = "exam_to_order";

        public static final String EXAM_TO_CERTIFICATE = "check_certificate";

        public static final String DETAIL_TO_STUDY = "detail_to_study";

        public static final String SERVICE_RECEIPT_IMAGE = "serviceReceiptImage";

        public static final String SERVICE_RECEIPT_IMAGE_LIST = "serviceReceiptImageList";


        public static final String BUY_ALL_GOODS = "buy_all_goods";
        public static final String TO_LOGIN = "to_login";
        public static final String PAY_DEPOSIT = "pay_deposit";
        public static final String GOODS_FOR_FREE = "goods_for_free";
        public static final String GOODS_FOR_NEW = "goods_for_new";

        public static final String AUTH_FOR_LOGIN = "auth_for_login";
        public static final String AUTH_FOR_SERVICE = "auth_for_service";

        public static final String PLAY_VIDEO = "playVideo";
        public static final String TO_LOCATION = "to_location";

        public static final String to_scene_detail = "to_scene_detail";
        public static final String GET_COIN = "get_coin";

        public static final String server_set_time = "server_set_time";

        public static final String to_server_identification_page = "to_server_identification_page";

        public static final String to_college_video_page = "to_college_video_page";

        public static final String to_dialing = "to_dialing";



    }

    /**
     * @描述：H5调用安卓返回的监听
     */

    public interface JavaScriptCallAndroidListener {
       /**
        * Returning true lets toPage run afterwards. Returning false consumes the call, and toPage
        * is skipped.
        */
       boolean callAndroid(String data);
    }

    public JavaScriptObject(Context context) {
        mContext = context;
    }

    public JavaScriptObject(Context context, JavaScriptCallAndroidListener callAndroidListener) {
        mContext = context;
        mJavaScriptCallAndroidListener = callAndroidListener;
    }

    public JavaScriptObject(Context context, String activityName) {
        mContext = context;
        mActivityName = activityName;
    }

    /**
     * Replaces any listener given to the constructor. Passing null restores plain toPage dispatch.
     */
    public void setJavaScriptCallAndroidListener (JavaScriptCallAndroidListener l){
        this.mJavaScriptCallAndroidListener = l;
    }

    /**
     * 定义JS需要调用的方法
     * 被JS调用的方法必须加入@JavascriptInterface注解
     * data的格式： {"action": "copyStr", "content" : "xxxxxxx"}
     */
    @JavascriptInterface
    public void callAndroidApp(String data) {
        // Null, empty or whitespace-only payloads are dropped before the listener ever sees them.
        if (data == null || data.trim().length() == 0) {
            return;
        }
        if (mJavaScriptCallAndroidListener != null){
            if (!mJavaScriptCallAndroidListener.callAndroid(data)){
                return;
            }
        }
        toPage(data);
    }

    /**
     * Each branch reads the action with get("action"), so a payload without that key throws
     * JSONException into the catch. An action that matches no constant falls through every branch
     * and does nothing.
     */
    private void toPage(String data) {
        try {
            Log.i("Logger", "toPage.data: " + data);
            JSONObject jsonObject = new JSONObject(data);
            if (JSAction.user_home.equals(jsonObject.get("action"))) {
                // IDs are read with get().toString(), so both JSON numbers and numeric strings
                // work before Integer.valueOf parses them. For userId "15" and userType "1", this
                // opens the common home page with 15 and 1. A userType of "2" opens the server
                // home page instead.
                String userId = jsonObject.get("userId").toString();
                String userType = jsonObject.get("userType").toString(); //1-普通用户；2-服务者
                if ("2".equals(userType)){
                    Navigation.goServerHomePage(mContext, Integer.valueOf(userId));
                }else{
                    Navigation.goCommonHomePage((Activity) mContext, Integer.valueOf(userId), Integer.valueOf(userType));
                }
                // The click event is recorded after navigation, whichever home page was opened.
                TosEvent.setTosEventClick("event_click_80");
            } else if (JSAction.goods_detail.equals(jsonObject.get("action"))) {
                String goodsId = jsonObject.get("goodsId").toString();
                int productId = Integer.valueOf(goodsId);
                Navigation.goGoodsDetailPage(mContext, productId);
                // The same action logs a different event when the bridge was created with the name
                // OrderDetailActivity.
                if ("OrderDetailActivity".equals(mActivityName)){
                    TosEvent.setTosEventClick("event_click_83");
                }else{
                    TosEvent.setTosEventClick("event_click_73");
                }

            } else if (JSAction.copy_str.equals(jsonObject.get("action"))) {
                String content = jsonObject.get("content").toString();
                StringUtil.copy2Clipboard(mContext, content);
            } else if (JSAction.contact_316.equals(jsonObject.get("action"))) {
                Navigation.goServiceChatPage2(mContext);
                TosEvent.setTosEventClick("event_click_100");
            } else if (JSAction.image_list.equals(jsonObject.get("action"))) {
                // The index must be a plain JSON integer: get returns a boxed Integer, which this
                // cast unboxes. A string or decimal index makes the cast throw, and the catch
                // drops the action.
                int index = (int) jsonObject.get("index");
                JSONArray imageArray = jsonObject.getJSONArray("images");
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    String image = imageArray.getString(i);
                    // Each URL is trimmed so stray whitespace from the page does not reach the
                    // image viewer.
                    imageList.add(image.trim());
                }
                Navigation.goShowBigImage(mContext, index, imageList);
            } else if (JSAction.ASSETS_CLOSE.equals(jsonObject.get("action"))) {
                // MyAssetsActivity is closed by class through the shared AppManager, not through
                // mContext, so the current Activity is left open.
                WEApplication.getInstance().getAppComponent().appManager().killActivity(MyAssetsActivity.class);

            } else if (JSAction.close_current_page.equals(jsonObject.get("action"))) {
                // This is the only branch that checks the type before casting. With a non-Activity
                // context it simply does nothing, whereas the other casting branches throw into
                // the catch.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else if (JSAction.ARTICLE_DETAIL.equals(jsonObject.get("action"))) {
                // getInt also accepts numeric strings, such as "1" becoming 1. A logged-in user
                // goes to article (0), video (1) or community play (2). Any other category does
                // nothing, and a logged-out user always gets the login page.
                int articleId = jsonObject.getInt("articleId");
                int category = jsonObject.getInt("category");
                if (TosUserInfo.getInstance().isLogin()) {
                    if (category == 0) {
                        Navigation.goArticleDetail(mContext, articleId);
                    } else if (category == 1) {
                        Navigation.goArticleVideoDetail(mContext, articleId);
                    } else if (category == 2) {
                        Navigation.goCommunityPlayPage(mContext, articleId);
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
            } else if (JSAction.SHARE_MATERIAL.equals(jsonObject.get("action"))) {
                int goodsId = jsonObject.getInt("goodsId");
                Navigation.goShareMaterialPage(mContext, goodsId);
            } else if (JSAction.EXAM_TO_STUDY.equals(jsonObject.get("action"))) {
                // The target page opens first and then the current Activity finishes, so pressing
                // back does not return to this page.
                int subjectId = jsonObject.getInt("subjectId");
                Navigation.goCollegeDetailPage(mContext, subjectId);
                ((Activity) mContext).finish();
            } else if (JSAction.EXAM_TO_ORDER.equals(jsonObject.get("action"))) {
                String typeName = jsonObject.getString("typeName");
                int typeId = jsonObject.getInt("typeId");
                Navigation.goRepairOrderList(mContext, typeName, typeId);
                ((Activity) mContext).finish();
            } else if (JSAction.EXAM_TO_CERTIFICATE.equals(jsonObject.get("action"))) {
                Navigation.goMyCertificatePage(mContext);

            } else if (JSAction.DETAIL_TO_STUDY.equals(jsonObject.get("action"))) {
                int subjectId = jsonObject.getInt("subjectId");
                Navigation.goCollegeDetailPage(mContext, subjectId);

            } else if (JSAction.SERVICE_RECEIPT_IMAGE.equals(jsonObject.get("action"))) {

                // A single image URL is saved through DownloadAsyncTask. The list variant below
                // passes every array element as a string.
                String image = jsonObject.getString("image");

                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(mContext);
                downloadAsyncTask.setUrl(image).execute();
            } else if (JSAction.SERVICE_RECEIPT_IMAGE_LIST.equals(jsonObject.get("action"))) {

                JSONArray jsonArry = jsonObject.getJSONArray("imageList");

                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArry.length(); i++) {
                    list.add(jsonArry.getString(i));
                }
                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(mContext);
                downloadAsyncTask.setUrlList(list).execute();
            } else if (JSAction.BUY_ALL_GOODS.equals(jsonObject.get("action"))) {
                // The cart opens only for a logged-in user; anyone else is sent to login.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goShoppingCartPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }

            } else if (JSAction.TO_LOGIN.equals(jsonObject.get("action"))) {
                Navigation.goLoginPage(mContext);
            } else if (JSAction.PAY_DEPOSIT.equals(jsonObject.get("action"))) {
                    // Opens the deposit page with a fixed argument of 0; the payload supplies no
                    // other fields.
                    Navigation.goDepositActionPage(mContext, 0);
            } else if (JSAction.GOODS_FOR_FREE.equals(jsonObject.get("action"))) {
                // GOODS_FOR_FREE and GOODS_FOR_NEW both open the ordinary goods page. Unlike
                // goods_detail, they record no click event.
                int goodsId = jsonObject.getInt("goodsId");
                Navigation.goGoodsDetailPage(mContext, goodsId);
            } else if (JSAction.GOODS_FOR_NEW.equals(jsonObject.get("action"))) {
                int goodsId = jsonObject.getInt("goodsId");
                Navigation.goGoodsDetailPage(mContext, goodsId);

            } else if (JSAction.AUTH_FOR_LOGIN.equals(jsonObject.get("action"))) {
                Navigation.goLoginPage(mContext);
                ((Activity) mContext).finish();

            } else if (JSAction.AUTH_FOR_SERVICE.equals(jsonObject.get("action"))) {
                // A user of type 2 with server status 1 only sees a toast, and the page stays
                // open. Anyone else is sent to the introduction page, and the current Activity
                // finishes.
                if(TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1 ){
                    ToastUtils.showShortToast("您已是认证合作商");
                }else{
                    Navigation.goAuthenticationIntroduce(mContext);
                    ((Activity) mContext).finish();
                }
            } else if (JSAction.PLAY_VIDEO.equals(jsonObject.get("action"))) {
                // The URL is read from the key video_src, which is written with an underscore even
                // though the action name is camelCase.
                String videoSrc = jsonObject.getString("video_src");
                Navigation.goVideoPlayerPage(mContext, videoSrc);
            } else if (JSAction.TO_LOCATION.equals(jsonObject.get("action"))) {
                int id = jsonObject.getInt("id");
                Navigation.goMapPage(mContext, id);

            } else if (JSAction.to_scene_detail.equals(jsonObject.get("action"))) {
                int planId = jsonObject.getInt("planId");
                Navigation.goSceneRecommendDetail(mContext, planId);

            } else if (JSAction.to_server_identification_page.equals(jsonObject.get("action"))) {
                   Navigation.goServerIdentification(mContext);

            } else if (JSAction.to_college_video_page.equals(jsonObject.get("action"))) {
                Navigation.goCollegeVideoPage(mContext);
            } else if (JSAction.to_dialing.equals(jsonObject.get("action"))) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. A phone value of "12345" becomes tel:12345.
                Intent intent = new Intent();
                String phone = jsonObject.getString("phone");
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                mContext.startActivity(intent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
