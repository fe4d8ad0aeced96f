/*
 * Shows one paged list of store articles, where the int extra "articleTypes" picks the title text,
 * the row layout and the request filter. onCreate sets up the title, the refresh layout and the
 * adapter before the first loadData, because the network callbacks touch both the adapter and the
 * refresh widget. Pull-to-refresh resets pageIndex to 1 and load-more increments it; both paths go
 * through loadData, whose request id (1 for the first page, 2 for later pages) comes back in
 * onSucceed or onFailed. Parsed pages go to updateView, which edits the shared mlist in place, may
 * append a footer row and tells the adapter whether more pages exist.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.DownloadAsyncTask;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.ui.popwindow.OpenWeChatPopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyStoreCollegeListActivity extends BaseActivity {

    private Context mContext;
    /**
     * Backing list handed to mAdapter; updateView clears or extends this same instance, so the
     * adapter sees changes without being given a new list.
     */
    private List<TosArticle> mlist;
    /**
     * One-based page number sent with each request; refresh sets it to 1, load-more increments it,
     * and a failed later page steps it back by one.
     */
    private int pageIndex = 1;
    private TosMultiItemQuickAdapter mAdapter;
    /**
     * Default row layout; initAdapter replaces it for types 0 and 4, and convert compares against
     * it to choose which binder fills a row.
     */
    int itemLayout = R.layout.item_my_store_college_beginners_list;
    /**
     * Read once in onCreate with a default of 0; a value outside 0 to 4 leaves the title text
     * unset but still loads with the default row layout.
     */
    private int articleTypes;
    /**
     * Created on the first finished image download and reused for later ones.
     */
    private OpenWeChatPopWindow mOpenWeChatPopWindow;
    private View mEmptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Sentinel row with item type -1, which the adapter maps to the footer layout; it carries no
     * article data.
     */
    private TosArticle mFooterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_college_list);
        setStatusBarImmerse(R.id.ll_title);
        mContext = this;
        // Must be read before initTitleBar and initAdapter, since both branch on it.
        articleTypes = getIntent().getIntExtra("articleTypes", 0);
        initTitleBar();
        initViews();
        initAdapter();
        loadData();
    }

    private void initTitleBar() {
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);
        if (articleTypes == 0) {//0 每日安语
            commonTitleLayout.setTitleText("每日早晚安语");
        } else if (articleTypes == 1) { //1 新手课堂
            commonTitleLayout.setTitleText("新手课堂");
        } else if (articleTypes == 2) { //2 店主进阶
            commonTitleLayout.setTitleText("店主进阶");
        } else if (articleTypes == 3) { //3 种草技能
            commonTitleLayout.setTitleText("种草技能");
        } else if (articleTypes == 4) { //4 店主故事
            commonTitleLayout.setTitleText("店主故事");
        }
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
    }

    private void initAdapter() {
        mlist = new ArrayList<>();
        // Anonymous subclass overrides the item type to -1, which marks this object as the footer
        // row.
        mFooterBean = new TosArticleMultiItemEntity() {
            @Override
            public int getItemType() {
                return -1;
            }

        };
        if (articleTypes == 0) {//0 每日安语
            itemLayout = R.layout.item_my_store_college_greeting;
        } else if (articleTypes == 4) { //4 店主故事
            itemLayout = R.layout.item_my_store_story;
        }
        (mAdapter = new TosMultiItemQuickAdapter<TosArticle>(itemLayout, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, final TosArticle item) {
                // The footer sentinel has nothing to bind, so it is left as inflated.
                if (item.getItemType() == -1) {
                    return;
                }
                if (itemLayout == R.layout.item_my_store_college_greeting) {//0 每日安语
                    updateZWAYItemView(helper, item);
                } else if (itemLayout == R.layout.item_my_store_story) { //4 店主故事
                    updateStoryItemView(helper, item);
                } else {
                    updateItemView(helper, item);
                }
            }

        }).setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onSucceed and onFailed undo this if the
                // page does not arrive.
                pageIndex++;
                loadData();
            }
        });
        // The refresh layout is passed only for layout parameters; false keeps the view unattached
        // so the adapter can place it.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty_layout, swipeRefreshLayout, false);
        mAdapter.setEmptyView(mEmptyView);
        // The page size of 10 here matches the pageIndex * 10 check in updateView.
        mAdapter.openLoadMore(10, true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void updateZWAYItemView(BaseViewHolder helper, final TosArticle item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        Glide.with(this).load(item.getImage()).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_descriptions, item.getDescriptions());
        // Month from Calendar is zero-based, hence the +1 below; a createTime in March gives MONTH
        // 2, shown as 3 followed by the month character.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getCreateTime());
        helper.setText(R.id.tv_hour, TimeUtil.getStringDate(calendar.getTime(), TimeUtil.format.time_HH_mm));
        helper.setText(R.id.tv_month, (1 + calendar.get(Calendar.MONTH)) + "月");
        helper.setText(R.id.tv_day, "" + calendar.get(Calendar.DATE));


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(item.getImage());
                Navigation.goShowBigImage(getActivity(), 0, imgs);
            }
        });
        // The description is copied to the clipboard first; the image download starts only when
        // there is an image, and the popup appears only after the download finishes.
        helper.setOnClickListener(R.id.ll_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.makeText("保存图文");
                StringUtil.copy2Clipboard2(getActivity(), item.getDescriptions());
                if (item.getImage() == null) return;
                new DownloadAsyncTask(getActivity()) {
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // The download can finish after the activity starts closing, so the popup
                        // is skipped then instead of being shown on a window that is going away.
                        if (MyStoreCollegeListActivity.this.isFinishing()) return;
                        if (mOpenWeChatPopWindow == null) {
                            mOpenWeChatPopWindow = OpenWeChatPopWindow.newInstance(getActivity());
                        }

                        mOpenWeChatPopWindow.showAtBottom(getActivity().getWindow().getDecorView());
                    }
                }.setUrl(item.getImage())
                        .execute();

            }
        });
    }

    private void updateItemView(BaseViewHolder helper, final TosArticle item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        Glide.with(this).load(item.getImage()).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_descriptions, item.getDescriptions());
        helper.setText(R.id.tv_viewer_num, item.getViewerNum() + "人已学习");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Categories 0, 4 and 5 open the article detail and 1 opens the video detail; a
                // tap on any other category does nothing.
                if (item.getCategory() == 0 || item.getCategory() == 4 || item.getCategory() == 5) {
                    Navigation.goArticleDetail(mContext, item.getId(), true);
                } else if (item.getCategory() == 1) {
                    Navigation.goArticleVideoDetail(mContext, item.getId(), true);
                }
            }
        });
    }

    /**
     * 店主故事
     */
    private void updateStoryItemView(BaseViewHolder helper, final TosArticle item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        Glide.with(this).load(item.getImage()).into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_descriptions, item.getDescriptions());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getCategory() == 0 || item.getCategory() == 4 || item.getCategory() == 5) {
                    Navigation.goArticleDetail(mContext, item.getId(), true);
                } else if (item.getCategory() == 1) {
                    Navigation.goArticleVideoDetail(mContext, item.getId(), true);
                }
            }
        });
    }

    /**
     * Because mlist accumulates all pages, a size below pageIndex * 10 means the last page came
     * back short. Example: on page 2 with 10 + 6 rows, 16 < 20, so load-more is closed and the
     * footer is added because 16 > 2; with two or fewer rows no footer is added.
     */
    private void updateView(List<TosArticleMultiItemEntity> data) {
        if (pageIndex == 1)
            mlist.clear();
        mlist.addAll(data);
        if (mlist.size() < pageIndex * 10) {
            //数据不足一页时加一个footer
            if (mlist.size() > 2) {
                mlist.add(mFooterBean);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Ends the spinner when this page came from a pull-to-refresh.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadData() {
        // A GET filtered by articleTypes and pageIndex; id 1 marks a first page and id 2 a later
        // one, which lets onSucceed drop a later page that arrives after a refresh.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getShopArticleList(), RequestMethod.GET, BaseEntity.class);
        request.add("articleTypes", articleTypes);
        request.add("pageIndex", pageIndex);
        doHttpRequest(pageIndex == 1 ? 1 : 2, request, false, false);
    }


    /**
     * Parsed row type; item type 0 is mapped by the adapter to the chosen row layout.
     */
    public static class TosArticleMultiItemEntity extends TosArticle {

        @Override
        public int getItemType() {
            return 0;
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity responseBean) {
        super.onSucceed(what, response, responseBean);
        switch (what) {
            case 1:
            case 2:
                // A later page is dropped once a refresh has reset the list to page 1.
                if (what == 2 && pageIndex == 1) return;
                // Needs status exactly the string "200" and non-null data; data is turned back
                // into a JSON string and parsed as an array of rows.
                if ("200".equals(responseBean.status) && responseBean.data != null) {
                    List<TosArticleMultiItemEntity> data = JSON.parseArray(responseBean.data.toString(), TosArticleMultiItemEntity.class);
                    updateView(data);
                } else {
                    // A failed later page steps pageIndex back so the next load-more asks for the
                    // same page, and load-more is closed here; onFailed instead passes true and
                    // leaves it open.
                    if (pageIndex > 1) {
                        pageIndex--;
                        mAdapter.notifyDataChangedAfterLoadMore(false);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        super.onFailed(what, response);
        if (what == 1 || what == 2) {
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }
    }

    /**
     * Registers type -1 to the footer layout and type 0 to the row layout given by the caller,
     * matching the two item types this activity produces.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {

        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            super(data);
            addItemType(-1, R.layout.item_layout_footer);
            addItemType(0, layoutResId);
        }
    }
}
