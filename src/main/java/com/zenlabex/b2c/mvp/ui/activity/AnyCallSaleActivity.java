/*
 * Shows entries parsed from a "brands" array as a horizontal category strip above a vertical list
 * of the same entries. On start it chains POST requests, each sent from the previous one's success
 * in onSucceed: token, user check, registration when needed, user info, then the sale list. The
 * token, balance and user id are kept in static fields of AnyCallActivity for later requests. Both
 * lists are filled from one parsed list, so position i means the same entry in each, which the
 * click and scroll syncing rely on.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallSaleBrandAdapter;
import com.zenlabex.b2c.adapter.AnyCallSaleClassAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleBrandBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleClassBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 任意卖
 */
public class AnyCallSaleActivity extends BaseActivity {

    private Context mContext;

    ImageView iv_close;
    ImageView iv_money;
    ImageView iv_order;
    RecyclerView rv_class;
    RecyclerView rv_brand;

    /**
     * Both lists receive the same parsed objects in parseAnyCallSaleResult, so a check flag set
     * through mClassList is also seen on the brand entries.
     */
    private List<AnyCallSaleClassBean> mClassList;
    private List<AnyCallSaleClassBean> mBrandList;

    private AnyCallSaleClassAdapter mClassAdapter;
    private AnyCallSaleBrandAdapter mBrandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_sale);

        // initView binds the buttons and RecyclerViews before initData and initListener touch
        // them, which is why it runs first.
        initView();
        initData();
        initListener();

        // Starts the request chain; everything else on the screen loads from its success.
        postAnyCallTokenRequest(TosUserInfo.getInstance().getMphone(), "YOUR_ANY_CALL_PARENT_ID");
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        iv_money.setOnClickListener(this);
        iv_order.setOnClickListener(this);

        mClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mClassAdapter.onItemClick: " + mClassList.get(position).getCategoryName());

                // Tapping category 3 scrolls the brand list to position 3 and leaves only entry 3
                // checked, which relies on both lists having the same order and length.
                rv_brand.smoothScrollToPosition(position);

                for (int i = 0; i < mClassList.size(); i++) {
                    mClassList.get(i).setCheck(false);
                }
                mClassList.get(position).setCheck(true);
                mClassAdapter.notifyDataSetChanged();
            }
        });

        mBrandAdapter.setOnItemClickListener(new AnyCallSaleBrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AnyCallSaleBrandBean item) {
                Log.i("Logger", "mBrandAdapter.onItemClick: " + item.getBrandName());

                Navigation.goAnyCallSaleDetailPage(mContext, item.getId(), item.getBrandName());
            }
        });

        // Reverse sync: when the brand list stops scrolling, the category at the last visible
        // brand position becomes the only checked one.
        rv_brand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取最后一个可见view的位置
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                    rv_class.smoothScrollToPosition(lastItemPosition);

                    for (int i = 0; i < mClassList.size(); i++) {
                        mClassList.get(i).setCheck(false);
                    }
                    // lastItemPosition indexes mClassList directly, which works because the brand
                    // list holds the same number of entries.
                    mClassList.get(lastItemPosition).setCheck(true);
                    mClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The lists start empty and the adapters keep these same list objects, so a later clear and
     * addAll followed by notifyDataSetChanged updates the screen without new adapters.
     */
    private void initData() {
        mClassList = new ArrayList<AnyCallSaleClassBean>();
        mClassAdapter = new AnyCallSaleClassAdapter(R.layout.item_any_call_sale_class, mClassList);
        rv_class.setAdapter(mClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mBrandList = new ArrayList<AnyCallSaleClassBean>();
        mBrandAdapter = new AnyCallSaleBrandAdapter(R.layout.item_any_call_sale_brand, mBrandList);
        rv_brand.setAdapter(mBrandAdapter);
        rv_brand.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
    }

    /**
     * Close finishes the screen; the other two buttons open further screens through Navigation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.iv_money:
                Navigation.goAnyCallCashPage(mContext);
                break;

            case R.id.iv_order:
                Navigation.goAnyCallCardPage(mContext);
                break;

            default:
                break;
        }
    }

    /**
     * 任意云Token
     */
    private void postAnyCallTokenRequest(String mobile, String parentId) {
        // Id 1; its success is handled by parseAnyCallTokenResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallTokenUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("Mobile", mobile);
        request.add("ParentId", parentId);
        doHttpRequest(1, request, false, false);
    }

    private void parseAnyCallTokenResult(BaseEntity t) {
        // A missing or empty token ends the chain here with no message.
        if (t != null && t.data != null && t.data.toString().length() > 0) {
            AnyCallActivity.mAnyToken = t.data.toString();

            // The next request is sent only after mAnyToken is updated, so it carries the new
            // token.
            postAnyCallCheckUserRequest();
        }
    }

    /**
     * 任意云体验用户检测接口
     */
    private void postAnyCallCheckUserRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallCheckUserUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        // Id 2; the reply code decides between fetching user info and registering.
        doHttpRequest(2, request, false, false);
    }

    /**
     * 任意云注册
     */
    private void postAnyCallRegisterRequest(String mobile, String parentId, String password) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallRegisterUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("Mobile", mobile);
        request.add("ParentId", parentId);
        // The password is a random UUID string, sent on registration.
        request.add("Password", password);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 任意云用户信息
     */
    private void postAnyCallUserInfoRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallUserInfoUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        doHttpRequest(4, request, false, false);
    }

    /**
     * Reads Money and Info.id from the raw json, stores them on AnyCallActivity, then requests the
     * sale list for that user id.
     */
    private void parseAnyCallUserInfoResult(BaseEntity t) {
        if (t != null && t.json != null && t.json.toString().length() > 0) {
            JSONObject jsonObject = JSON.parseObject(t.json.toString());
            AnyCallActivity.mAnyMoney = jsonObject.getString("Money");
            // Info must be present as an object for the id lookup; both values are read as
            // strings.
            JSONObject Info = jsonObject.getJSONObject("Info");
            AnyCallActivity.mAnyId = Info.getString("id");

            postAnyCallSaleRequest(AnyCallActivity.mAnyId, "YOUR_ANY_CALL_PARENT_ID");
        }
    }

    /**
     * 任意卖
     */
    private void postAnyCallSaleRequest(String userId, String parentId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallSaleUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("userId", userId);
        request.add("parentId", parentId);
        // Id 5; its reply fills both lists.
        doHttpRequest(5, request, false, false);
    }

    /**
     * Parses the brands array once into AnyCallSaleClassBean objects and puts that same list into
     * both adapters' data; the first category starts checked, and an empty array leaves both lists
     * empty with nothing checked.
     */
    private void parseAnyCallSaleResult(BaseEntity t) {
        if (t != null && t.json != null && t.json.toString().length() > 0) {
            JSONObject jsonObject = JSON.parseObject(t.json.toString());
            JSONArray brands = jsonObject.getJSONArray("brands");

            List<AnyCallSaleClassBean> response = JSON.parseArray(brands.toString(), AnyCallSaleClassBean.class);

            mClassList.clear();
            mClassList.addAll(response);
            if (!mClassList.isEmpty()) {
                mClassList.get(0).setCheck(true);
            }
            mClassAdapter.notifyDataSetChanged();

            mBrandList.clear();
            mBrandList.addAll(response);
            mBrandAdapter.notifyDataSetChanged();

            Log.d("Logger", "parseAnyCallSaleResult.mClassList: " + mClassList.size());
            Log.d("Logger", "parseAnyCallSaleResult.mBrandList: " + mBrandList.size());
        }
    }

    /**
     * Routes replies by request id (1 token, 2 user check, 3 registration, 4 user info, 5 sale
     * list); 2000 counts as success, and otherwise the data field is toasted.
     */
    @Override
    public void onSucceed(int i, Response<BaseEntity> response, BaseEntity t) {
        if (i == 1) {
            if (2000 == t.errorCode) {

                parseAnyCallTokenResult(t);

            } else {
                ToastUtils.showShortToast(t.data.toString());
            }
        } else if (i == 2) {
            // Code 2000 goes straight to user info and 1000 registers first; any other code stops
            // the chain without a message.
            if (2000 == t.errorCode) {

                postAnyCallUserInfoRequest();

            } else if (1000 == t.errorCode) {

                // The phone comes from TosUserInfo and the parent id is the same one sent with the
                // token request.
                postAnyCallRegisterRequest(TosUserInfo.getInstance().getMphone(), "YOUR_ANY_CALL_PARENT_ID", UUID.randomUUID().toString());
            }
        } else if (i == 3) {
            if (2000 == t.errorCode) {

                // After registration the chain rejoins at the user info step.
                postAnyCallUserInfoRequest();

            } else {
                ToastUtils.showShortToast(t.data.toString());
            }

        } else if (i == 4) {
            if (2000 == t.errorCode) {

                parseAnyCallUserInfoResult(t);

            } else {
                ToastUtils.showShortToast(t.data.toString());
            }
        } else if (i == 5) {
            if (2000 == t.errorCode) {

                parseAnyCallSaleResult(t);

            } else {
                ToastUtils.showShortToast(t.data.toString());
            }
        }
    }

    /**
     * Transport failures at every step are only logged, so the chain stops there and the user sees
     * no message.
     */
    @Override
    public void onFailed(int i, Response<BaseEntity> response) {
        if (i == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (i == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (i == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (i == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (i == 5) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
