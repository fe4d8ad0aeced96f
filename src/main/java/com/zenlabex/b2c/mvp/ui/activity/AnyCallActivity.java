/*
 * Hosts a four-page calling screen (phone, contacts, recent calls and balance) in a ViewPager that
 * changes page only through the four tab TextViews, with the title following the selected page. On
 * creation it also starts a location request and a chain of account requests. The request chain
 * fetches a token (0x1), checks the user (0x2), registers with a random password when the check
 * returns 1000 (0x3), then loads user info (0x4) and keeps its Money value. The token, balance and
 * first location fix are stored in public static fields, so they outlive this activity and are
 * visible to other classes.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallBookFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCallFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCashFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallLogsFragment;
import com.zenlabex.b2c.mvp.ui.widget.NoScrollViewPager;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnyCallActivity extends BaseActivity {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private CommonTitleLayout mTitleLayout;
    private BDLocationUtils mLocationUtils;

    // 百度定位
    public static String mLatitude = "";
    /**
     * Both coordinates are empty until the first fix. Because they are static, a later launch
     * starts with the previous screen's coordinates until a new fix arrives.
     */
    public static String mLongitude = "";

    // any-call
    public static String mAnyToken = ""; // token
    /**
     * Set from the Money field of the user-info reply. It stays as it was if that reply never
     * succeeds.
     */
    public static String mAnyMoney = ""; // 余额
    public static String mAnyId = "";
    public final static String mParentId = "YOUR_ANYCALL_PARENT_ID"; // 安呼Id

    @BindView(R.id.vp_call)
    NoScrollViewPager vp_call;

    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.tv_book)
    TextView tv_book;

    @BindView(R.id.tv_logs)
    TextView tv_logs;

    @BindView(R.id.tv_cash)
    TextView tv_cash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call);
        initView();
        // initData must come before initListener. It creates mLocationUtils, which initListener
        // attaches a listener to, so the reverse order would throw a NullPointerException.
        initData();
        initListener();
        // Starts the token, check, register and info chain. Each later step is sent from onSucceed
        // only after the previous one succeeds.
        postAnyCallTokenRequest(TosUserInfo.getInstance().getMphone(), mParentId);
    }

    private void initListener() {
        tv_call.setOnClickListener(this);
        tv_book.setOnClickListener(this);
        tv_logs.setOnClickListener(this);
        tv_cash.setOnClickListener(this);

        vp_call.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs change the page with setCurrentItem, and this keeps the title in step.
                // Positions match the order of mFragmentList.
                switch (position) {
                    case 0:
                        mTitleLayout.setTitleText("电话");
                        break;
                    case 1:
                        mTitleLayout.setTitleText("通讯录");
                        break;
                    case 2:
                        mTitleLayout.setTitleText("最近通话");
                        break;
                    case 3:
                        mTitleLayout.setTitleText("账户余额");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        mLocationUtils.setBDLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.d("Logger", "onReceiveLocation.latitude: " + bdLocation.getLatitude());
                Log.d("Logger", "onReceiveLocation.longitude: " + bdLocation.getLongitude());
                mLatitude = String.valueOf(bdLocation.getLatitude());
                mLongitude = String.valueOf(bdLocation.getLongitude());
                // Stopping after the first callback means only one fix is stored per launch.
                mLocationUtils.stopBDLocation();
            }
        });

    }

    private void initData() {
        AnyCallCallFragment callFragment = new AnyCallCallFragment();
        AnyCallBookFragment bookFragment = new AnyCallBookFragment();
        AnyCallLogsFragment logsFragment = new AnyCallLogsFragment();
        AnyCallCashFragment cashFragment = new AnyCallCashFragment();
        // The order here fixes the page indices: 0 call, 1 book, 2 logs, 3 cash. onClick and
        // onPageSelected rely on these indices.
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(callFragment);
        mFragmentList.add(bookFragment);
        mFragmentList.add(logsFragment);
        mFragmentList.add(cashFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                // Returns the same instances each time, so each page keeps one fragment object for
                // the life of the screen.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        vp_call.setAdapter(adapter);

        // 开启定位
        mLocationUtils = new BDLocationUtils(mContext);
        mLocationUtils.initBDLocation("bd09ll", 0);
        mLocationUtils.startBDLocation();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The title starts as the phone page's title to match page 0, which is selected below.
        mTitleLayout = new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("电话");

        vp_call.setCurrentItem(0, true);
        resetTextView(tv_call, R.mipmap.any_call_call_yes);
        // With four pages, a limit of 3 keeps every page alive. From page 0, pages 1 to 3 are all
        // within three steps.
        vp_call.setOffscreenPageLimit(3); // 缓存所有的Fragment
        vp_call.setNoScroll(true); // 如果为true则禁用滑动
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_call:
                vp_call.setCurrentItem(0, true);
                resetTextView(tv_call, R.mipmap.any_call_call_yes);
                break;
            case R.id.tv_book:
                vp_call.setCurrentItem(1, true);
                resetTextView(tv_book, R.mipmap.any_call_book_yes);
                break;
            case R.id.tv_logs:
                vp_call.setCurrentItem(2, true);
                resetTextView(tv_logs, R.mipmap.any_call_logs_yes);
                break;
            case R.id.tv_cash:
                vp_call.setCurrentItem(3, true);
                resetTextView(tv_cash, R.mipmap.any_call_cash_yes);
                break;
        }
    }

    private void resetTextView(TextView textView, Integer icon) {
        // Resets all four tabs to the grey color and their "not" icons, then restyles only the
        // chosen tab with the darker color and the given icon. This way exactly one tab looks
        // selected.
        TosUtils.setTextColor(mContext, tv_call, R.color.color_666666);
        TosUtils.setTextColor(mContext, tv_book, R.color.color_666666);
        TosUtils.setTextColor(mContext, tv_logs, R.color.color_666666);
        TosUtils.setTextColor(mContext, tv_cash, R.color.color_666666);
        TosUtils.setCompoundDrawableTop(mContext, tv_call, R.mipmap.any_call_call_not);
        TosUtils.setCompoundDrawableTop(mContext, tv_book, R.mipmap.any_call_book_not);
        TosUtils.setCompoundDrawableTop(mContext, tv_logs, R.mipmap.any_call_logs_not);
        TosUtils.setCompoundDrawableTop(mContext, tv_cash, R.mipmap.any_call_cash_not);
        TosUtils.setTextColor(mContext, textView, R.color.color_333333);
        TosUtils.setCompoundDrawableTop(mContext, textView, icon);
    }

    // any-call-token-请求
    private void postAnyCallTokenRequest(String mobile, String parentId) {
        // Passes the current static mAnyToken, which is empty on the first launch and holds the
        // previous token after that. The mobile number comes from TosUserInfo.
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallTokenUrl(), RequestMethod.POST, BaseEntity.class, mAnyToken);
        baseRequest.add("Mobile", mobile);
        baseRequest.add("ParentId", parentId);
        doHttpRequest(0x1, baseRequest, false, false);
    }

    // any-call-token-解析结果
    private void parseAnyCallTokenResult(BaseEntity baseEntity) {
        // A null or empty data value stops the chain here with no message.
        if (baseEntity != null && baseEntity.data != null && baseEntity.data.toString().length() > 0) {
            // The token is kept in a static field and passed to each later request.
            mAnyToken = baseEntity.data.toString();
            postAnyCallCheckUserRequest();
        }
    }

    // any-call-校验用户-请求
    private void postAnyCallCheckUserRequest() {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallCheckUserUrl(), RequestMethod.POST, BaseEntity.class, mAnyToken);
        // Sends no body fields, so the token passed to the request is all it carries.
        doHttpRequest(0x2, baseRequest, false, false);
    }

    // any-call-用户注册-请求
    private void postAnyCallRegisterRequest(String mobile, String parentId, String password) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallRegisterUrl(), RequestMethod.POST, BaseEntity.class, mAnyToken);
        baseRequest.add("Mobile", mobile);
        baseRequest.add("ParentId", parentId);
        // The password is a fresh random UUID string that this class does not store.
        baseRequest.add("Password", password);
        doHttpRequest(0x3, baseRequest, false, false);
    }

    // any-call-用户信息-请求
    private void postAnyCallUserInfoRequest() {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallUserInfoUrl(), RequestMethod.POST, BaseEntity.class, mAnyToken);
        doHttpRequest(0x4, baseRequest,false,false);
    }

    // any-call-用户信息(余额)-解析结果
    private void parseAnyCallUserInfoResult(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.json != null && baseEntity.json.toString().length() > 0) {
            // The balance is read from the json field, not from data, and parsed as a JSON object.
            // fastjson's getString gives null when Money is absent.
            JSONObject jsonObject = JSON.parseObject(baseEntity.json.toString());
            mAnyMoney = jsonObject.getString("Money");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 0x1) {
            // For these calls, success is errorCode 2000.
            if (2000 == baseEntity.errorCode) {
                parseAnyCallTokenResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        } else if (what == 0x2) {
            if (2000 == baseEntity.errorCode) {
                // A known user goes straight to user info. A code of 1000 means the user must be
                // registered first, and any other code ends the chain with no message.
                postAnyCallUserInfoRequest();
            } else if (1000 == baseEntity.errorCode) {
                postAnyCallRegisterRequest(TosUserInfo.getInstance().getMphone(), mParentId, UUID.randomUUID().toString());
            }
        } else if (what == 0x3) {
            if (2000 == baseEntity.errorCode) {
                // After registering, the same info request loads the balance.
                postAnyCallUserInfoRequest();
            } else {
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        } else if (what == 0x4) {
            if (2000 == baseEntity.errorCode) {
                parseAnyCallUserInfoResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Every failure is only logged, which ends the chain at that step without telling the
        // user.
        if (what == 0x1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 0x2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 0x3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 0x4) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client here too, in case no fix arrived to stop it earlier.
        mLocationUtils.stopBDLocation();
        super.onDestroy();
    }

}
