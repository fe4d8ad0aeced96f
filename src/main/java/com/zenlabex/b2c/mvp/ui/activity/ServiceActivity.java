/*
 * Shows a service provider's profile page: name, registration date, address, an optional phone
 * line, a store QR code, trading statistics and three grade badges. onCreate inflates the layout
 * and binds the views, then initViews sends three separate requests for the same user id, each
 * tagged with a request code (1 credit grades, 2 profile, 3 click count). Replies come back
 * through onSucceed, which dispatches on that code, and each branch updates only its own views.
 * When the shown id is the signed-in user's own, the fetched profile is also copied into the
 * shared TosUserInfo singleton and synced.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.ZXingUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.UserCreditBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;

public class ServiceActivity extends BaseActivity {
    private TextView tv_server_name; // 服务商名字
    private TextView tv_server_create_time;// 注册日期

    private ImageView btnBack;

    private TosUserInfo mUserInfoBean;
    private UserCreditBean mUserCreditBean;

    /**
     * These six fields are package-private and are not looked up in findViews;
     * ServiceActivity_ViewBinding assigns them when ButterKnife.bind runs.
     */
    TextView tv_view_number; //点击量
    TextView tv_order_number; //交易单量
    TextView tv_money_number; //交易金额
    TextView tv_store_grade; //店铺等级
    TextView tv_repair_grade; //维修等级
    TextView tv_seller_grade; //售货等级
    private TextView tv_user_phone; //电 话
    private TextView tv_company_address; // 公司地址
    private ImageView iv_qr;
    private int otherUserId;

    // 用户阶梯 的资源id
    int userGrade[] = new int[]{R.mipmap.grade_00, R.mipmap.grade_01, R.mipmap.grade_02, R.mipmap.grade_03, R.mipmap.grade_04, R.mipmap.grade_05, R.mipmap.grade_06, R.mipmap.grade_07, R.mipmap.grade_08, R.mipmap.grade_09, R.mipmap.grade_10, R.mipmap.grade_11, R.mipmap.grade_12, R.mipmap.grade_13, R.mipmap.grade_14, R.mipmap.grade_15};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service);
        setStatusBarImmerse(R.id.top_title_bar);// 沉浸式
        // Must follow setContentView, because the binding searches the inflated window views for
        // the statistics and grade TextViews.
        ButterKnife.bind(this);

        initViews();
    }

    private void findViews() {
        btnBack = (ImageView) getViewById(R.id.btn_back);
        tv_server_name = (TextView) getViewById(R.id.tv_server_name);
        tv_server_create_time = (TextView) getViewById(R.id.tv_server_create_time);
        tv_user_phone = (TextView) getViewById(R.id.tv_user_phone);
        tv_company_address = (TextView) getViewById(R.id.tv_company_address);
        iv_qr = (ImageView) getViewById(R.id.iv_qr);
    }

    private void initViews() {
        findViews();

        // 点击返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without an "otherUserId" extra, the page shows the signed-in user's own profile.
        otherUserId = getIntent().getIntExtra("otherUserId", TosUserInfo.getInstance().getId());

        // The request codes passed to doHttpRequest (2, 1, 3) are the values onSucceed switches
        // on, so a new request needs its own unused code and a matching branch there.
        getUserInfoRequest(otherUserId);//获取服务商信息
        postUserCreditRequest(otherUserId); //获取 用户等级信息
        postViewNumberRequest(otherUserId); //服务商点击量

    }

    //-------------------网络请求-----------------

    private void postUserCreditRequest(int otherUserId) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postUserCreditUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("otherUserId", otherUserId);
        doHttpRequest(1, request, false, false);
    }

    //获取服务商信息
    private void getUserInfoRequest(int otherUserId) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("otherUserId", otherUserId);
        doHttpRequest(2, request, false, false);
    }

    //服务商点击量
    private void postViewNumberRequest(int otherUserId) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postViewNumberUrl(), RequestMethod.POST, BaseEntity.class);
        // This endpoint takes the id under "serverId", not "otherUserId" like the other two
        // requests.
        request.add("serverId", otherUserId);
        doHttpRequest(3, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // A status other than the string "200" shows the server message as a toast instead of
        // touching the views.
        if (what == 1) {// 用户等级信息
            if ("200".equals(baseEntity.status)) {
                // data is serialized back to JSON and parsed again, turning whatever generic
                // object the entity holds into a typed bean.
                mUserCreditBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), UserCreditBean.class);
                if (mUserCreditBean != null) {
                    // userGrade has 16 icons, indexed 0 to 15, so each rank is range-checked
                    // before indexing. For example, dealerRank 3 puts grade_03 above
                    // tv_store_grade, while -1 or 16 leaves that badge unchanged.
                    if (mUserCreditBean.getDealerRank() >= 0 && mUserCreditBean.getDealerRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(this, tv_store_grade, userGrade[mUserCreditBean.getDealerRank()]);
                    }
                    if (mUserCreditBean.getRepairRank() >= 0 && mUserCreditBean.getRepairRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(this, tv_repair_grade, userGrade[mUserCreditBean.getRepairRank()]);
                    }
                    if (mUserCreditBean.getSaleRank() >= 0 && mUserCreditBean.getSaleRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(this, tv_seller_grade, userGrade[mUserCreditBean.getSaleRank()]);
                    }
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) { //获取服务商信息
            if ("200".equals(baseEntity.status)) {
                parseUserInfoResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3 && !"200".equals(baseEntity.status)) { // 服务商点击量
            ToastUtils.showShortToast(baseEntity.message);
        }
    }

    private void parseUserInfoResult(BaseEntity baseEntity) {
        mUserInfoBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), TosUserInfo.class);
        if (mUserInfoBean != null) {
            // Falls back to the nickname when the company name is null or empty.
            if (mUserInfoBean.getCompayName() == null || mUserInfoBean.getCompayName().length() == 0) {
                tv_server_name.setText(mUserInfoBean.getNickname());
            } else {
                tv_server_name.setText(mUserInfoBean.getCompayName());
            }
            // Keeps only the first ten characters of the creation time string.
            tv_server_create_time.setText("注册时间：" + mUserInfoBean.getCreateTime().substring(0, 10));
            tv_company_address.setText(mUserInfoBean.getAddressDetail());
            boolean showPhone = mUserInfoBean.getShowPhone();
            if (showPhone) {
                // Prefixes the contact name and a space only when a name is set; the click handler
                // below still dials the bare number.
                if (mUserInfoBean.getName() != null && mUserInfoBean.getName().length() > 0) {
                    tv_user_phone.setText(mUserInfoBean.getName() + " " + mUserInfoBean.getMphone());
                } else {
                    tv_user_phone.setText(mUserInfoBean.getMphone());
                }
                tv_user_phone.setVisibility(View.VISIBLE);
                tv_user_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goSystemPhonePage(ServiceActivity.this, mUserInfoBean.getMphone());
                    }
                });
            } else {
                tv_user_phone.setVisibility(View.GONE);
            }
            //生成二维码
            try {
                // Any exception while building the QR code is printed and swallowed, so the
                // singleton update and statistics below still run.
                String userStoreUrl = mUserInfoBean.getUserStoreUrl();
                // INVISIBLE hides the image but keeps its space in the layout.
                if (userStoreUrl == null) {
                    iv_qr.setVisibility(View.INVISIBLE);
                } else {
                    iv_qr.setVisibility(View.VISIBLE);
                    // The store path is appended to a fixed address, and the code is drawn at 250
                    // dp converted to pixels.
                    Bitmap qrCodeBitmap = ZXingUtils.createQRCode("https://interface.service.example/tos-server/" + userStoreUrl, UiUtils.dip2px(250f));
                    iv_qr.setImageBitmap(qrCodeBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only when viewing one's own profile is the shared user object refreshed and
            // persisted, so other users' data never overwrites it.
            if (TosUserInfo.getInstance().getId() == otherUserId) {
                TosUserInfo.getInstance().update(mUserInfoBean);
                TosUserInfo.getInstance().sync();
            }
            tv_view_number.setText(mUserInfoBean.getTosServerStatisticsVo().getClickCount()+"");
            tv_order_number.setText(mUserInfoBean.getTosServerStatisticsVo().getOrderCount()+"");
            // Rounds the amount to two decimals half-up, so 12.345 shows as "12.35" and 7 shows as
            // "7.00".
            tv_money_number.setText(mUserInfoBean.getTosServerStatisticsVo().getMoney().setScale(2 , BigDecimal.ROUND_HALF_UP) + "");
        }
    }

    private void updateView(TosUser bean) {

    }

    @Override
    public void onClick(View v) {

    }


}
