/*
 * Runs a keyword search over three kinds of result: papers, videos and classes. Each kind is shown
 * in its own RecyclerView page of a ViewPager, all under one SmartRefreshLayout. The shared field
 * mSearchType (0, 1 or 2) picks which kind a pull-to-refresh or load-more fetches, and each kind
 * keeps its own page index. Tab clicks, page swipes, the keyboard search action and popup tag
 * clicks all end in autoRefresh, which resets that kind's index to 1 and sends a GET with type,
 * keyword and pageIndex. Replies come back through onSucceed or onFailed, which use request code
 * 1, 2 or 3 to pick the parser that fills the matching list and adapter.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeVideoAdapter;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.adapter.SearchCollegePagerAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SearchCollegePopup;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchCollegeActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_paper)
    TextView tv_paper;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.sr_search)
    SmartRefreshLayout sr_search;
    @BindView(R.id.vp_search)
    ViewPager vp_search;
    /**
     * mSearchString holds the current keyword. It follows every edit in the box untrimmed, and is
     * replaced by the trimmed text on the search action or by a tapped tag.
     */
    private Context mContext;
    private SearchCollegePopup mSearchPopup;
    private String mSearchString;

    private List<RecyclerView> mViewList;
    private SearchCollegePagerAdapter mViewAdapter;

    private RecyclerView rv_paper, rv_video, rv_class;
    private CommunityClassifyAdapter mPaperAdapter, mVideoAdapter;
    private View mPaperFootView, mVideoFootView, mClassFootView;
    private View mPaperEmptyView, mVideoEmptyView, mClassEmptyView;
    /**
     * mSearchType is 0 for papers, 1 for videos and 2 for classes, and matches both the ViewPager
     * position and the type sent to the server. The three indexes are one-based page numbers, kept
     * apart so each tab pages on its own.
     */
    private int mSearchType, mPaperIndex, mVideoIndex, mClassIndex;
    private List<TosArticle> mPaperList, mVideoList;
    /**
     * Class results use their own entity and adapter, while paper and video results share
     * TosArticle and CommunityClassifyAdapter.
     */
    private List<CollegeRecommendBean> mClassList;
    private CollegeVideoAdapter mClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_college);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        et_search.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_paper.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_class.setOnClickListener(this);

        sr_search.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts the current kind at page 1. The parser then sees index
                // 1 and clears the old list before adding the new page.
                switch (mSearchType) {
                    case 0:
                        mPaperIndex = 1;
                        getSearchPaperRequest(mSearchString, mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex = 1;
                        getSearchVideoRequest(mSearchString, mVideoIndex);
                        break;
                    case 2:
                        mClassIndex = 1;
                        getSearchClassRequest(mSearchString, mClassIndex);
                        break;
                    default:
                        break;
                }
            }
        });
        sr_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (mSearchType) {
                    case 0:
                        // The index is raised before the request is sent. If it fails, the index
                        // is stepped back when the response arrives.
                        mPaperIndex = mPaperIndex + 1;
                        getSearchPaperRequest(mSearchString, mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex = mVideoIndex + 1;
                        getSearchVideoRequest(mSearchString, mVideoIndex);
                        break;
                    case 2:
                        mClassIndex = mClassIndex + 1;
                        getSearchClassRequest(mSearchString, mClassIndex);
                        break;
                    default:
                        break;
                }
            }
        });
        vp_search.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page does the same work as tapping its tab, so the tab highlight,
                // the search type and the results stay in step.
                Log.i("Logger", "onPageSelected: " + position);
                switch (position) {
                    case 0:
                        resetTextView(tv_paper);
                        mSearchType = 0;
                        sr_search.autoRefresh();
                        break;
                    case 1:
                        resetTextView(tv_video);
                        mSearchType = 1;
                        sr_search.autoRefresh();
                        break;
                    case 2:
                        resetTextView(tv_class);
                        mSearchType = 2;
                        sr_search.autoRefresh();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is mirrored into mSearchString on every change, so a refresh started by
                // a swipe or a tab tap uses whatever is typed, even before the search key is
                // pressed.
                mSearchString = s.toString();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search. Returning true marks every editor
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchString = v.getText().toString().trim();
                    sr_search.autoRefresh();
                    mSearchPopup.dismiss();
                    KeyboardUtils.hideSoftInput(SearchCollegeActivity.this);
                    // Only a non-empty keyword is added to the stored history, but an empty one
                    // still triggers the refresh above.
                    if (mSearchString != null && mSearchString.length() > 0) {
                        setSearchCollege();
                    }
                }
                return true;
            }
        });
        mSearchPopup.setOnTagClickListener(new SearchCollegePopup.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String keyWord) {
                // The keyword goes into mSearchString before the refresh. setText then fires
                // afterTextChanged, which writes the same value again, and the cursor is placed at
                // the end of the text.
                mSearchString = keyWord;
                sr_search.autoRefresh();
                mSearchPopup.dismiss();
                KeyboardUtils.hideSoftInput(SearchCollegeActivity.this);
                if (mSearchString != null && mSearchString.length() > 0) {
                    et_search.setText(mSearchString);
                    et_search.setSelection(mSearchString.length());
                }
            }
        });
        mPaperAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the list the adapter was built on, so mPaperList
                // must hold exactly the items the adapter shows.
                Navigation.goArticleDetail(mContext, mPaperList.get(position).getId());
            }
        });
        mVideoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goArticleVideoDetail(mContext, mVideoList.get(position).getId());
            }
        });
        mClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Class details need a logged-in user, and without one the login page opens
                // instead.
                if(TosUserInfo.getInstance().isLogin()){
                    Navigation.goCollegeDetailPage(mContext, mClassList.get(position).getId());
                }else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
    }

    private void initData() {
        initPagerAdapter();
        initPaperData();
        initVideoData();
        initClassData();

    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_search));

        // Each adapter gets its own footer and empty view, because one View can have only one
        // parent. Inflating against ll_root with false gives them layout parameters without
        // attaching them.
        mPaperFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mVideoFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mClassFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mPaperEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_forum, ll_root, false);
        mVideoEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_forum, ll_root, false);
        mClassEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_forum, ll_root, false);
        ((TextView) mPaperEmptyView.findViewById(R.id.tv_content)).setText("未能找到相关内容");
        ((TextView) mVideoEmptyView.findViewById(R.id.tv_content)).setText("未能找到相关内容");
        ((TextView) mClassEmptyView.findViewById(R.id.tv_content)).setText("未能找到相关内容");

        // The popup must exist before initListener registers its tag listener and before onClick
        // shows it.
        mSearchPopup = new SearchCollegePopup(mContext, R.layout.popup_search_college);
    }

    private void initClassData() {
        mClassList = new ArrayList<CollegeRecommendBean>();
        // The adapter is built around the same list object that the parser later clears and fills,
        // so updates reach the adapter without swapping the list.
        mClassAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mClassList, 0);
        mClassAdapter.setEmptyView(false, false, mClassEmptyView);
        rv_class.setAdapter(mClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initVideoData() {
        mVideoList = new ArrayList<TosArticle>();
        mVideoAdapter = new CommunityClassifyAdapter(mVideoList);
        mVideoAdapter.setEmptyView(false, false, mVideoEmptyView);
        rv_video.setAdapter(mVideoAdapter);
        rv_video.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initPaperData() {
        mPaperList = new ArrayList<TosArticle>();
        mPaperAdapter = new CommunityClassifyAdapter(mPaperList);
        mPaperAdapter.setEmptyView(false, false, mPaperEmptyView);
        rv_paper.setAdapter(mPaperAdapter);
        rv_paper.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initPagerAdapter() {
        // The pages are plain RecyclerViews created in code. Their order in mViewList fixes
        // ViewPager position 0 as papers, 1 as videos and 2 as classes, the same values used for
        // mSearchType.
        rv_paper = new RecyclerView(mContext);
        rv_video = new RecyclerView(mContext);
        rv_class = new RecyclerView(mContext);
        mViewList = new ArrayList<>();
        mViewList.add(rv_paper);
        mViewList.add(rv_video);
        mViewList.add(rv_class);
        mViewAdapter = new SearchCollegePagerAdapter(mViewList);
        vp_search.setAdapter(mViewAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                // Tapping the box shows the keyword popup under the search bar, unless the popup
                // is already open.
                if (!mSearchPopup.isShowing()) {
                    mSearchPopup.showAsDropDown(findViewById(R.id.ll_search));
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            // tv_right closes the popup and the keyboard without searching.
            case R.id.tv_right:
                mSearchPopup.dismiss();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_paper:
                resetTextView(tv_paper);
                // Each tab moves the pager, sets the search type and refreshes, so the chosen list
                // reloads from page 1 every time its tab is tapped.
                vp_search.setCurrentItem(0);
                mSearchType = 0;
                sr_search.autoRefresh();
                break;
            case R.id.tv_video:
                resetTextView(tv_video);
                vp_search.setCurrentItem(1);
                mSearchType = 1;
                sr_search.autoRefresh();
                break;
            case R.id.tv_class:
                resetTextView(tv_class);
                vp_search.setCurrentItem(2);
                mSearchType = 2;
                sr_search.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Search history is one comma-joined string stored in the SearchCollege preferences file under
     * the key SearchCollege. The first keyword is stored alone, and later ones are appended after
     * a comma, so searching "a" then "b" stores "a,b". A repeated keyword is appended again.
     */
    private void setSearchCollege() {
        StringBuilder sb = new StringBuilder();
        if (new SPUtils("SearchCollege").getString("SearchCollege") == null) {
            sb.append(mSearchString);
        } else {
            sb.append(new SPUtils("SearchCollege").getString("SearchCollege"));
            sb.append(",");
            sb.append(mSearchString);
        }
        new SPUtils("SearchCollege").putString("SearchCollege", sb.toString());
    }

    private void resetTextView(TextView textView) {
        // All three tabs are first reset to the plain color with no underline. Only the chosen tab
        // then gets the highlight color and the underline image.
        TosUtils.setTextColor(mContext, tv_paper, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_video, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_class, R.color.color_333333);
        TosUtils.setCompoundDrawableBottom(mContext, tv_paper, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_video, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_class, 0);
        TosUtils.setTextColor(mContext, textView, R.color.color_5EC683);
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.college_classify_line);
    }

    private void getSearchPaperRequest(String keyword, int pageIndex) {
        // Each kind sends the same GET to the search URL and differs only in two values. One is
        // type (0 papers, 1 videos, 2 classes). The other is the request code passed to
        // doHttpRequest (1, 2, 3), which onSucceed and onFailed use to route the reply.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 0);
        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    private void parseSearchPaperResult(BaseEntity entity) {
        // entity.data is turned back into JSON text and parsed as an array of TosArticle, which
        // turns the loosely typed payload into typed items.
        String jsonList = JSON.toJSONString(entity.data);
        List<TosArticle> tmpList = JSON.parseArray(jsonList, TosArticle.class);
        // Page 1 replaces the list, and later pages append to it.
        if (mPaperIndex == 1) {
            mPaperList.clear();
        }
        mPaperList.addAll(tmpList);
        // Ten items count as a full page. A page with fewer, say 7, means there are no more
        // results, so load-more is turned off and the footer is added. A page of 10 or more keeps
        // load-more on and passes null instead of the footer view.
        if (tmpList.size() < 10) {
            sr_search.setEnableLoadMore(false);
            mPaperAdapter.addFooterView(mPaperFootView);
            mPaperAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            sr_search.setEnableLoadMore(true);
            mPaperAdapter.addFooterView(null);
            mPaperAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d("Logger", "parseSearchPaperResult.mPaperList: " + mPaperList.size());
    }

    private void getSearchVideoRequest(String keyword, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 1);
        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        doHttpRequest(2, request, false, false);
    }

    private void parseSearchVideoResult(BaseEntity entity) {
        String jsonList = JSON.toJSONString(entity.data);
        // Video results use the same article entity and paging rule as papers, with their own
        // list, index and footer.
        List<TosArticle> tmpList = JSON.parseArray(jsonList, TosArticle.class);
        if (mVideoIndex == 1) {
            mVideoList.clear();
        }
        mVideoList.addAll(tmpList);
        if (tmpList.size() < 10) {
            sr_search.setEnableLoadMore(false);
            mVideoAdapter.addFooterView(mVideoFootView);
            mVideoAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            sr_search.setEnableLoadMore(true);
            mVideoAdapter.addFooterView(null);
            mVideoAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d("Logger", "parseSearchVideoResult.mVideoList: " + mVideoList.size());

    }

    private void getSearchClassRequest(String keyword, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 2);
        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        doHttpRequest(3, request, false, false);
    }

    private void parseSearchClassResult(BaseEntity entity) {
        String jsonList = JSON.toJSONString(entity.data);
        // Class results are parsed as CollegeRecommendBean but follow the same rules. Page 1
        // replaces the list, later pages append, and fewer than 10 items ends paging.
        List<CollegeRecommendBean> tmpList = JSON.parseArray(jsonList, CollegeRecommendBean.class);
        if (mClassIndex == 1) {
            mClassList.clear();
        }
        mClassList.addAll(tmpList);
        if (tmpList.size() < 10) {
            sr_search.setEnableLoadMore(false);
            mClassAdapter.addFooterView(mClassFootView);
            mClassAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            sr_search.setEnableLoadMore(true);
            mClassAdapter.addFooterView(null);
            mClassAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d("Logger", "parseSearchClassResult.mClassList: " + mClassList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        // Both spinners are stopped on every reply, because the reply does not record whether a
        // refresh or a load-more sent it. finishLoadMore is given a delay value of 550.
        sr_search.finishRefresh();
        sr_search.finishLoadMore(550);
        if (what == 1) {
            // A reply counts as a success only when status is the string "200". Any other status
            // shows the server message and steps a load-more index back, so the same page is
            // requested again next time. No index is stepped below 1.
            if ("200".equals(entity.status)) {
                parseSearchPaperResult(entity);
            } else {
                if (mPaperIndex > 1) mPaperIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {
            if ("200".equals(entity.status)) {
                parseSearchVideoResult(entity);
            } else {
                if (mVideoIndex > 1) mVideoIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) {
            if ("200".equals(entity.status)) {
                parseSearchClassResult(entity);
            } else {
                if (mClassIndex > 1) mClassIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // On failure, the spinners are stopped and the error is logged. The list keeps its
        // current values and a load-more page index is stepped back.
        sr_search.finishRefresh();
        sr_search.finishLoadMore(550);
        if (what == 1) {
            if (mPaperIndex > 1) mPaperIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            if (mVideoIndex > 1) mVideoIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            if (mClassIndex > 1) mClassIndex--;
            Logger.e(response.getException(), "onFailed");
        }
    }

}
