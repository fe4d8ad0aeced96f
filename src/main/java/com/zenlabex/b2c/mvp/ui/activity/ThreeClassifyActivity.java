/*
 * Shows a two-level category picker: the left list holds the top categories from one GET request,
 * and the right list holds the children of the selected one. The launch intent's classifyType
 * decides what tapping a child does: Navigation.goRepairOrderList for 3, goCollegeClassifyPage for
 * 4, toggling a multi-selection that the title's right text saves for 5, or returning one id and
 * name as the result for 6. The multi-selection lives in the static mClassifyArray, which is
 * seeded from the intent's comma-separated id and name lists and turned back into such lists on
 * save. initView must precede initData, which needs mTitleLayout, and initData must precede
 * initListener, which needs the adapters.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ThreeClassifyOneAdapter;
import com.zenlabex.b2c.adapter.ThreeClassifyTwoAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ThreeClassifyBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description  : 分类页面
 */
public class ThreeClassifyActivity extends BaseActivity {

    RecyclerView rv_one;
    RecyclerView rv_two;

    private Context mContext;
    private CommonTitleLayout mTitleLayout;
    private List<ThreeClassifyBean> mOneList, mTwoList;
    private ThreeClassifyOneAdapter mOneAdapter;
    private ThreeClassifyTwoAdapter mTwoAdapter;
    /**
     * mCategory is the category sent with the request, derived from classifyType in initData;
     * mClassifyId picks which top category starts selected, with 0 meaning the first.
     */
    private int mCategory, mClassifyId;
    /**
     * Static, so it holds the type of the most recently created instance, and the click handler
     * reads it from there.
     */
    public static int mClassifyType;
    public String mClassifyIdList, mClassifyNameList;  //分类id和分类名数组，多个由","分隔

    /**
     * 缓存已选分类
     * key--id，value--name
     */
    public static SparseArray<String> mClassifyArray;
    /**
     * The array this instance assigned to mClassifyArray.
     */
    private SparseArray<String> mOwnClassifyArray;
    /**
     * Builders for the saved id and name strings; each entry is appended with a trailing comma
     * that onClick removes.
     */
    private StringBuilder mIdBuilder;
    private StringBuilder mNameBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_classify);
        initView();
        initData();
        initListener();
        getThreeClassifyRequest(mCategory);
    }

    private void initListener() {
        mOneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mOneAdapter.onItemClick: " + position);
                // Single selection: every flag is cleared before the tapped row is marked. The
                // right list is refilled in place because mTwoAdapter holds mTwoList itself.
                for (int i = 0; i < mOneList.size(); i++) {
                    mOneList.get(i).setSelect(false);
                }
                mOneList.get(position).setSelect(true);
                mOneAdapter.notifyDataSetChanged();
                mTwoList.clear();
                mTwoList.addAll(mOneList.get(position).getChildrenList());
                mTwoAdapter.notifyDataSetChanged();
            }
        });
        mTwoAdapter.setOnItemClickListener(new ThreeClassifyTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ThreeClassifyBean bean) {
                Log.i("Logger", "mTwoAdapter.onItemClick: " + position);
                if (mClassifyType == 3) {   //跳转报修单列表页面
                    Navigation.goRepairOrderList(mContext, bean.getName(), bean.getId());

                } else if (mClassifyType == 4) { //跳转商学院文章列表页面
                    Navigation.goCollegeClassifyPage(mContext, bean.getId(), bean.getName());

                } else if (mClassifyType == 5) {  //多选分类
                    // Toggles both the row flag and the map entry. The map is keyed by id, so
                    // tapping the same child twice removes it and an id never appears twice.
                    if (bean.isChoose()) {
                        bean.setChoose(false);
                        mClassifyArray.remove(bean.getId());
                    } else {
                        bean.setChoose(true);
                        mClassifyArray.put(bean.getId(), bean.getName());
                    }
                    mTwoAdapter.notifyDataSetChanged();

                } else if (mClassifyType == 6) {  //单选分类
                    // Returns the tapped child's id and name to the caller and closes; nothing is
                    // added to mClassifyArray.
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give type 0 and id 0. Type 0, or any value outside 3 to 6, leaves
            // mCategory at 0, which is still sent with the request.
            mClassifyId = getIntent().getIntExtra("classifyId", 0);
            mClassifyType = getIntent().getIntExtra("classifyType", 0);
            mClassifyIdList = getIntent().getStringExtra("mClassifyIdList");
            mClassifyNameList = getIntent().getStringExtra("mClassifyNameList");
        }
        if (mClassifyType == 3) {   //跳转报修单列表页面
            mCategory = 3;

        } else if (mClassifyType == 4) { //跳转商学院文章列表页面
            mCategory = 4;

        } else if (mClassifyType == 5) { //多选分类
            // Multi-select uses category 3 like type 3, and single-select uses category 4 like
            // type 4. Only multi-select shows the save text, whose clicks reach onClick.
            mCategory = 3;
            mTitleLayout.setRightText("保存")
                    .setRightTextListener(this);

        } else if (mClassifyType == 6) {    //单选分类
            mCategory = 4;
        }
        mOneList = new ArrayList<>();
        mOneAdapter = new ThreeClassifyOneAdapter(R.layout.item_three_classify_one, mOneList);
        mTwoList = new ArrayList<>();
        mTwoAdapter = new ThreeClassifyTwoAdapter(R.layout.item_three_classify_two, mTwoList);
        rv_one.setAdapter(mOneAdapter);
        rv_one.setLayoutManager(new LinearLayoutManager(mContext));
        rv_two.setAdapter(mTwoAdapter);
        rv_two.setLayoutManager(new LinearLayoutManager(mContext));

        mIdBuilder = new StringBuilder();
        mNameBuilder = new StringBuilder();

        //已选中的分类，用于多选分类的保存
        mOwnClassifyArray = new SparseArray<>();
        // Each instance installs a fresh array in the static field and keeps its own reference, so
        // onDestroy clears only the array it created, even if a later instance has since replaced
        // the static one.
        mClassifyArray = mOwnClassifyArray;

        //绑定多选的旧数据
        if (null != mClassifyIdList && mClassifyIdList.length() > 0
                && null != mClassifyNameList && mClassifyNameList.length() > 0) {
            // split drops trailing empty strings and empty ids are skipped, so ids "5,,9" with
            // names "A,,C" yield 5→A and 9→C. Every non-empty id must parse as an int, and
            // nameList must have an entry at each such position.
            List<String> idList = Arrays.asList(mClassifyIdList.split(","));
            List<String> nameList = Arrays.asList(mClassifyNameList.split(","));

            for (int i = 0; i < idList.size(); i++) {
                if (!"".equals(idList.get(i))) {
                    mClassifyArray.put(Integer.parseInt(idList.get(i)), nameList.get(i));
                }
            }
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this);
        mTitleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("分类");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_right: //保存
                // If nothing is selected, a prompt is shown and the page stays open.
                if (mClassifyArray.size() == 0) {
                    ToastUtils.showShortToast("请选择分类");
                } else {
                    // SparseArray iterates keys in ascending order, so ids are saved sorted
                    // whatever the tap order: picking 9 and then 5 gives ids "5,9" with the
                    // matching names.
                    for (int i = 0; i < mClassifyArray.size(); i++) {
                        mIdBuilder.append(mClassifyArray.keyAt(i)).append(",");
                        mNameBuilder.append(mClassifyArray.valueAt(i)).append(",");
                    }
                    Intent intent = new Intent();
                    // The size check above guarantees at least one entry, so there is always a
                    // trailing comma to delete.
                    intent.putExtra("ids",//去掉列表末尾的逗号
                            mIdBuilder.deleteCharAt(mIdBuilder.length() - 1).toString());
                    intent.putExtra("names",//去掉列表末尾的逗号
                            mNameBuilder.deleteCharAt(mNameBuilder.length() - 1).toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                Log.i("Logger", "onClick.mClassifyArray: " + mClassifyArray.toString());
                break;
        }
    }

    /**
     * 三级分类数据
     */
    private void getThreeClassifyRequest(int category) {
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().getThreeClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("category", category);

        doHttpRequest(1, request, false, false);
    }

    private void parseThreeClassifyResult(BaseEntity result) {
        List<ThreeClassifyBean> parseList = JSON.parseArray(JSON.toJSONString(result.data),
                ThreeClassifyBean.class);
        List<ThreeClassifyBean> childrenList = new ArrayList<>();
        if (null != parseList && parseList.size() > 0) {
            // With no requested id the first top category is selected. Otherwise every entry whose
            // id matches is selected, and the last match supplies the children. If none matches,
            // nothing is selected and the right list stays empty.
            if (mClassifyId == 0) {
                parseList.get(0).setSelect(true);
                childrenList = parseList.get(0).getChildrenList();
            } else {
                for (int i = 0; i < parseList.size(); i++) {
                    if (parseList.get(i).getId() == mClassifyId) {
                        parseList.get(i).setSelect(true);
                        childrenList = parseList.get(i).getChildrenList();
                    }
                }
            }
            // Appends rather than replaces; the only request is the one sent from onCreate.
            mOneList.addAll(parseList);
            mOneAdapter.notifyDataSetChanged();

            mTwoList.addAll(childrenList);
            mTwoAdapter.notifyDataSetChanged();
        }
        Log.d("Logger", "parseThreeClassifyResult.mOneList: " + mOneList.size());
        Log.d("Logger", "parseThreeClassifyResult.mTwoList: " + mTwoList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity commonResponse) {
        if (what == 1) {
            if ("200".equals(commonResponse.status)) {
                parseThreeClassifyResult(commonResponse);
            } else {
                ToastUtils.showShortToast(commonResponse.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only this instance's array; the static field is not reset here.
        mOwnClassifyArray.clear();
    }
}
