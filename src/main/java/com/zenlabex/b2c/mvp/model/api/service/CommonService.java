/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method maps to one request whose
 * method, path and parameters come from its annotations, and returns an RxJava Observable that
 * runs the request when subscribed. Nearly all calls put the user id into an api/user/{userId}/
 * path and return a BaseJson wrapper around a typed payload. Form posts carry a map built by the
 * caller, while GET calls pass a map or single values as query parameters. Several endpoints are
 * declared more than once with different payload types.
 */
package com.zenlabex.b2c.mvp.model.api.service;

import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.ContactVo;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.model.entity.home.HomeCity;
import com.zenlabex.b2c.mvp.model.entity.home.UpdateVersion;
import com.zenlabex.b2c.mvp.model.entity.issue.SelectCategory;
import com.zenlabex.b2c.mvp.model.entity.message.MessageInfo;
import com.zenlabex.b2c.mvp.model.entity.message.MessageReadState;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceItem;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceSetting;
import com.zenlabex.b2c.mvp.model.entity.mine.RegisterInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFunds;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFundsBank;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;
import com.zenlabex.b2c.mvp.model.entity.order.LogisticsCompany;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * ================================================
 * API 接口列表
 * <p>
 * <p>
 * ================================================
 */
public interface CommonService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop the base
     * URL's path, while the relative api/user paths below are appended to that path. For a base
     * path /a/, this request goes to /users but login goes to /a/api/user/7/login.
     */
    @GET("/users")
    @Headers(HEADER_API_VERSION)
    Observable<List<TosUser>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);


    @FormUrlEncoded
    @POST("api/user/{userId}/login")
    Observable<BaseJson<TosUser>> login(@Path("userId") String userId, @FieldMap Map<String, Object> params);

    /**
     * userId is a String here but an int in most other methods. Both turn into the same path text
     * for the same numeric id, but a null String userId makes Retrofit throw, because path values
     * must not be null.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/register")
    Observable<BaseJson<TosUser>> register(@Path("userId") String userId, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/{userId}/resetPwd")
    Observable<BaseJson<Integer>> resetPwd(@Path("userId") String userId, @FieldMap Map<String, Object> params);

    /**
     * This is a POST with no form or body parameter, so Retrofit sends an empty body and the token
     * travels in the query string. The raw BaseJson return gives the converter no payload type.
     */
    @POST("api/user/{userId}/logout")
    Observable<BaseJson> logout(@Path("userId") int userId, @Query("token") String token);

    @POST("api/user/{userId}/sendMsg")
    Observable<BaseJson> getSmsCode(@Path("userId") String userId, @Query("mphone") String mphone, @Query("token") String token, @Query("type") int type);

    /**
     * Unlike the api/user calls, this one starts at the host root. Its response is parsed straight
     * into RegisterInfo with no BaseJson wrapper.
     */
    @POST("/app/register")
    Observable<RegisterInfo> getReisterInfo(@Query("mphone") String phone, @Query("password") String password);

    /**
     * As a GET, it sends phone, code and token in the query string. Retrofit url-encodes each
     * value and leaves out any parameter whose value is null.
     */
    @GET("api/user/{userId}/checkCode")
    Observable<BaseJson> checkCode(@Path("userId") String userId, @Query("mphone") String phone, @Query("code") String code, @Query("token") String token);

    @GET("api/user/{userId}/v3/selectUserGoods2")
    Observable<BaseJson<List<TosGoods>>> selectUserGoods(@Path("userId") int userId, @QueryMap Map<String, Object> map);

    /**
     * Calls that take only userId and token send the token as a single query parameter. A null
     * token is left out rather than sent as an empty value, so the server receives no token at
     * all.
     */
    @GET("api/user/{userId}/v3/listGoodsTypeDefaultPreference")
    Observable<BaseJson<List<PreferenceItem>>> getPreferenceList(@Path("userId") int userId, @Query("token") String token);

    @GET("api/user/{userId}/v3/getGoodsTypePreferenceByUserId")
    Observable<BaseJson<List<PreferenceSetting>>> getSelected(@Path("userId") int userId, @Query("token") String token);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/settingPreference")
    Observable<BaseJson<Integer>> setPreference(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/selectBuyGoods")
    Observable<BaseJson<TosGoods>> getOrderInfo(@Path("userId") int userId, @QueryMap Map<String, Object> map);

    /**
     * 地址列表
     *
     * @param userId
     * @param pageIndex
     * @param token
     * @return
     */
    @GET("api/user/{userId}/v3/addresses")
    Observable<BaseJson<List<TosUserAddress>>> getAddressList(@Path("userId") int userId, @Query("pageIndex") int pageIndex, @Query("token") String token);

    @POST("api/user/{userId}/v3/editAddress")
    @FormUrlEncoded
    Observable<BaseJson<Integer>> addOrUpdateAddress(@Path("userId") int userId, @FieldMap Map<String, Object> map);

    @POST("api/user/{userId}/v3/delAddress")
    @FormUrlEncoded
    Observable<BaseJson<Integer>> deleteAddress(@Path("userId") int userId, @FieldMap Map<String, Object> map);

    @POST("api/user/{userId}/v3/defaultAddress")
    @FormUrlEncoded
    Observable<BaseJson<Integer>> setDefaultAddress(@Path("userId") int userId, @FieldMap Map<String, Object> map);

    // 查询所有快递
    @GET("api/user/{userId}/v3/selectExpress")
    Observable<BaseJson<List<LogisticsCompany>>> getExpressList(@Path("userId") int userId, @Query("token") String token);

    /**
     * 首页轮播图下的商品列表
     *
     * @param userId
     * @return
     */
    @GET("api/user/{userId}/v3/homePage4")
    Observable<BaseJson<List<TosGoods>>> getHomeItems(@Path("userId") int userId, @Query("token") String token, @Query("pageIndex") int pageIndex, @Query("currentCity") String currentCity);


    /**
     * getWxPayParams, getPayParams and getBalancePay all post to the same payOrder endpoint. Only
     * the declared payload type differs (WxPayParams, String, Integer), so the caller must pick
     * the method whose type matches what the server returns for the params it sends, or parsing
     * the payload may fail.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/payment/payOrder")
    Observable<BaseJson<WxPayParams>> getWxPayParams(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/payment/payOrder")
    Observable<BaseJson<String>> getPayParams(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/payment/payOrder")
    Observable<BaseJson<Integer>> getBalancePay(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @Multipart
    @POST("api/user/{userId}/uploadImgs")
    Observable<BaseJson<String>> upload(@Path("userId") int userId, @Part List<MultipartBody.Part> file, @Query("token") String token);

    /**
     * This shares the name upload with the list version, and Java picks between them by argument
     * type. This one posts a single part to uploadImg instead of uploadImgs.
     */
    @Multipart
    @POST("api/user/{userId}/uploadImg")
    Observable<BaseJson<String>> upload(@Path("userId") int userId, @Part MultipartBody.Part file, @Query("token") String token);

    @Multipart
    @POST("api/user/{userId}/v3/updateUserAvator")
    Observable<BaseJson<String>> updateUserAvator(@Path("userId") int userId, @Part MultipartBody.Part file, @Query("token") String token);

    @GET("api/user/{userId}/v3/deleteContactByPhone")
    Observable<BaseJson<String>> deleteContactByPhone(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * 更新用户消息
     *
     * @param userId
     * @param maps
     * @return
     */
    @GET("api/user/{userId}/v3/setMaintenanceMessage")
    Observable<BaseJson<String>> setMaintenanceMessage(@Path("userId") int userId, @QueryMap Map<String, Object> maps);

    /**
     * 查询用户维修或者二手消息
     *
     * @param userId
     * @param param
     * @return
     */
    @GET("api/user/{userId}/v3/getMessageReadStatus")
    Observable<BaseJson<MessageReadState>> getMsgState(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/setGoodsMessage")
    Observable<BaseJson<String>> setMsgGoodsState(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/selectGoodsOrderBaseInfo")
    Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/insertContactByUserId")
    Observable<BaseJson<Integer>> updateContactList(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/insertMaintenanceOrder")
    Observable<BaseJson> issueRepairOrder(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/uploadUserOrderRepairVoucher")
    Observable<BaseJson<Integer>> uploadOrderRepairVoucherImage(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/cancelOrder")
    Observable<BaseJson<Integer>> cancelOrder(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @GET("api/user/{userId}/cart/queryOrder")
    Observable<BaseJson<TosGoodsOrder>> getQueryOrderInfo(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/goodsOrder2")
    Observable<BaseJson<List<TosGoodsOrder>>> getOrderList(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/goodsOrderMessage2")
    Observable<BaseJson<List<MessageInfo>>> getGoodsMessage(@Path("userId") String userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/goodsTypes")
    Observable<BaseJson<List<SelectCategory>>> goodsType(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * Shares the goodsOrder2 path with getOrderList, but reads the list as MessageInfo items
     * instead of TosGoodsOrder and takes userId as a String.
     */
    @GET("api/user/{userId}/v3/goodsOrder2")
    Observable<BaseJson<List<MessageInfo>>> getRepairMessage(@Path("userId") String userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/listAllSysMessage")
    Observable<BaseJson<List<MessageInfo>>> getSysMessage(@Path("userId") String userId, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/createOrder")
    Observable<BaseJson<Integer>> confirmOrder(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/deleteOrder")
    Observable<BaseJson<Integer>> deleteOrder(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/addServerInfo3")
    Observable<BaseJson<Integer>> updateServerInfo(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * @param userId
     * @param param
     * @return
     */
    @GET("api/user/{userId}/v3/search")
    Observable<BaseJson<List<TosGoods>>> search(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userID}/v3/publishGoods")
    Observable<BaseJson> issueAboutGoodsOrder(@Path("userID") int userId, @FieldMap Map<String, Object> param);

    /**
     * Both userInfo overloads request the same URL. This one builds the query from otherUserId and
     * token, the other takes any query map, and Java chooses between them by argument types.
     */
    @GET("api/user/{userId}/userInfo")
    Observable<BaseJson<TosUser>> userInfo(@Path("userId") int userId, @Query("otherUserId") int otherUserId, @Query("token") String token);

    @GET("api/user/{userId}/userInfo")
    Observable<BaseJson<TosUser>> userInfo(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * 商品收藏／取消
     *
     * @param userId
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/collection")
    Observable<BaseJson<Integer>> goodsCollection(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * @param userId
     * @param token
     * @param pageIndex
     * @return
     */
    @GET("api/user/{userId}/v3/goodsCollectList")
    Observable<BaseJson<List<TosGoodsCollect>>> getCollectList(@Path("userId") int userId, @Query("token") String token, @Query("pageIndex") int pageIndex);

    /**
     * @param userId
     * @param token
     * @return
     */
    @GET("api/user/{userId}/v3/homePageActivity")
    Observable<BaseJson<TosGoods>> getSecondKill(@Path("userId") int userId, @Query("token") String token);

    /**
     * @param userId
     * @param page
     * @param token
     * @param goodsType
     * @return
     */
    @GET("api/user/{userId}/v3/myGoods")
    Observable<BaseJson<List<TosGoods>>> getIssueGoods(@Path("userId") String userId, @Query("pageIndex") int page, @Query("token") String token, @Query("goodsType") int goodsType);

    /**
     * 上下架
     *
     * @param userId
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/editSale")
    Observable<BaseJson> issueGoodsPutAway(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * 添加评论
     *
     * @param userId
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/addComments")
    Observable<BaseJson<Integer>> addComments(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * Sends exactly the same request as addComments, with the same form-map rules and Integer
     * payload.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/addComments")
    Observable<BaseJson<Integer>> goodsComments(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * @param userId
     * @param param
     * @return
     */
    @GET("api/user/{userId}/v3/selectGoodsById")
    Observable<BaseJson<TosGoods>> goodsDetail(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * getActiveBanner returns one HomeBanner object from its own endpoint, while getBanners below
     * reads an array of them from banners2.
     */
    @GET("api/user/{userId}/v3/selectActiveBanner")
    Observable<BaseJson<HomeBanner>> getActiveBanner(@Path("userId") int userId, @Query("token") String token);

    @GET("api/user/{userId}/v3/banners2")
    Observable<BaseJson<List<HomeBanner>>> getBanners(@Path("userId") int userId, @Query("token") String token);

    @GET("api/user/{userId}/v3/homeDistricts")
    Observable<BaseJson<List<HomeCity>>> getCityList(@Path("userId") int userId, @Query("token") String token);

    /**
     * 删除商品
     *
     * @param userId
     * @param token
     * @param goodsId
     * @return
     */
    @POST("api/user/{userId}/v3/deleteGoods")
    Observable<BaseJson> deleteIssueGoods(@Path("userId") int userId, @Query("token") String token, @Query("goodsId") int goodsId);

    /**
     * 修改密码
     *
     * @param userId
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/modifyUserPassword")
    Observable<BaseJson<Integer>> modifyUserPassword(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/checkPassword")
    Observable<BaseJson<Integer>> checkPwd(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/modifyUserPhone")
    Observable<BaseJson<Integer>> modifyUserPhone(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/updateUserColumn")
    Observable<BaseJson<Integer>> updateUserColumn(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/updateUserRegion")
    Observable<BaseJson<Integer>> updateUserRegion(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * 获取联系人列表
     */
    @GET("api/user/{userId}/v3/listAllContactByUserId")
    Observable<BaseJson<List<ContactVo>>> getConstanList(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * 获取一条联系人
     */
    @GET("api/user/{userId}/v3/addressDetail")
    Observable<BaseJson<TosUserAddress>> getAddressDetail(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * Uses the same updateContactByPhone GET as the next method. Only the payload type differs
     * (String here, Integer there), so callers must use the one that matches the data the server
     * sends back.
     */
    @GET("api/user/{userId}/v3/updateContactByPhone")
    Observable<BaseJson<String>> updateConstanIndex(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/updateContactByPhone")
    Observable<BaseJson<Integer>> updateContactByPhone(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * 取消订单
     */
    @GET("api/user/{userId}/v3/cancelOrderByService")
    Observable<BaseJson<Integer>> cancelRepairOrder(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/selectDefaultAddress")
    Observable<BaseJson<TosUserAddress>> getDefaultAddress(@Path("userId") int userId, @Query("token") String token);

    @GET("api/user/{userId}/v3/selectBank")
    Observable<BaseJson<TosFundsBank>> getZFBInfo(@Path("userId") int userId, @Query("token") String token);

    /**
     * The raw BaseJson return gives the converter no payload type, so callers of withDraw can only
     * read the wrapper itself, not a typed data value.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/applyCash")
    Observable<BaseJson> withDraw(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/selectFunds")
    Observable<BaseJson<List<TosFunds>>> getBalanceDetail(@Path("userId") int userId, @Query("token") String token, @Query("pageIndex") int pageIndex);

    /**
     * feedback and feedbackDetail take userId as a String, while getFeedbackList takes an int. The
     * path text is the same for the same numeric id, but a null String makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/feedback")
    Observable<BaseJson<Integer>> feedback(@Path("userId") String userId, @FieldMap Map<String, Object> param);

    /**
     * Declared as GET, so every entry of param goes url-encoded into the query string instead of a
     * form body, and a null value in the map throws.
     */
    @GET("api/user/{userId}/v3/updateOrderStatusByOrderId3")
    Observable<BaseJson<Integer>> changeOrderStatus(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/sendGoods")
    Observable<BaseJson<Integer>> sendGoods(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/updateOrderPriceByOrderId")
    Observable<BaseJson<Integer>> modifyOrderPrice(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    @GET("api/user/{userId}/updateClientVersion")
    Observable<BaseJson<UpdateVersion>> checkVersionUpdate(@Path("userId") int userId, @QueryMap Map<String, Object> param);

    /**
     * goodsId is sent as decimal text in the query. A null token is omitted, which leaves goodsId
     * as the only query parameter.
     */
    @GET("api/user/{userId}/v3/checkGoods")
    Observable<BaseJson<Integer>> checkGoods(@Path("userId") int userId, @Query("token") String token, @Query("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("api/user/{userId}/v3/updateOrderRepair")
    Observable<BaseJson<Integer>> updateOrderRepair(@Path("userId") int userId, @FieldMap Map<String, Object> param);

    /**
     * This is a form-encoded POST that returns one TosUserFeedback. The list in getFeedbackList is
     * fetched by GET with a query map.
     */
    @FormUrlEncoded
    @POST("api/user/{userId}/v3/feedbackDetail")
    Observable<BaseJson<TosUserFeedback>> feedbackDetail(@Path("userId") String userId, @FieldMap Map<String, Object> param);

    @GET("api/user/{userId}/v3/selectFeedbacks")
    Observable<BaseJson<List<TosUserFeedback>>> getFeedbackList(@Path("userId") int userId, @QueryMap Map<String, Object> param);
}
