/*
 * Shows the posts of one forum category as a paged list that can be sorted by hot or new,
 * refreshed by swiping and extended by loading more, with like, share and delete actions on each
 * post. Every network call goes through doHttpRequest with a code (1 list, 2 like, 3 delete, 4
 * share), and onSucceed and onFailed dispatch on that code to the matching parse step. Paging
 * state lives in mIndex and mSort, while mListGeneration stamps list requests so that replies from
 * before the latest refresh are dropped. The first load starts in lazyLoading, which reads the
 * category from the arguments and calls onRefresh; swipes, tab clicks and a completed delete also
 * reload from page one.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumListAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.ForumListBean;
import com.zenlabex.b2c.mvp.ui.activity.ForumClassifyActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.ShareSecondPopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class ForumListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    ImageView iv_picture;
    TextView tv_hot;
    TextView tv_new;
    SwipeRefreshLayout srl_forum;
    RecyclerView rv_forum;
    private List<ForumListBean> mList;
    private ForumListAdapter mAdapter;
    private View mFooterView;
    private View mEmptyView;
    private EasyPopup mDeletePopup;
    private ForumClassifyBean mClassifyBean;
    /**
     * Post that the latest like, share or delete tap refers to; the delete confirmation and the
     * share reply read it later.
     */
    private ForumListBean mListBean;
    /**
     * 0 for hot and 1 for new, as set by the tabs; sent as the sort parameter of every list
     * request.
     */
    private int mSort;
    /**
     * Next page to request: set to 1 by onRefresh and advanced by one after each page is parsed.
     */
    private int mIndex;
    /**
     * Counts refreshes; list requests carry it as their tag, and replies whose tag differs are
     * ignored.
     */
    private int mListGeneration;
    private Context mContext;
    private ShareSecondPopWindow mSharePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_list, container, false);
        // initView must come first, because initData needs the bound views, mContext and the
        // footer and empty views it inflates, and initListener needs the adapter that initData
        // creates.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        tv_hot.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        srl_forum.setOnRefreshListener(this);
        mAdapter.setOnLikeClickListener(new ForumListAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                Log.i("Logger", "mAdapter.onLikeClick: " + position);
                // The share and delete responses act on mListBean, so it is set before the request
                // goes out; the like request carries its post as its tag.
                mListBean = mList.get(position);
                // Passes type 0 and the post's current like state as status; the state is flipped
                // locally only after the server answers 200.
                getForumLikeRequest(mListBean.getId(), 0, mListBean.getLikeType());
            }
        });
        mAdapter.setOnShareClickListener(new ForumListAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                Log.i("Logger", "mAdapter.onShareClick: " + position);
                mListBean = mList.get(position);
                // The share-count request goes out on the tap, alongside opening the popup, and
                // its reply increments the count on whichever post mListBean holds at that time.
                getForumShareRequest(mListBean.getId());
                showSharePopup(mListBean);
            }
        });
        mAdapter.setOnDeleteClickListener(new ForumListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mAdapter.onDeleteClick: " + position);
                mListBean = mList.get(position);
                // Nothing is deleted here; the popup's confirm button reaches onClick, which sends
                // the delete for mListBean.
                showDeletePopup();
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                Navigation.goForumDetailPage(mContext, mList.get(position).getId(), false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches page mIndex with the current sort; once a page has been parsed mIndex is
                // above 1, so the reply is appended rather than replacing the list.
                getForumListRequest(mClassifyBean.getId(), mSort, mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new ForumListAdapter(R.layout.item_forum_list, mList, false);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // The 10 here matches the page-size check in parseForumListResult, where fewer than 10
        // items turn load-more off.
        mAdapter.openLoadMore(10, true);
        rv_forum.setAdapter(mAdapter);
        rv_forum.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView(View view) {
        mContext = getContext();
        // Fills the five view fields through the generated binding; the inflations below use
        // srl_forum as their parent, so this has to come before them.
        ButterKnife.bind(this, view);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_forum, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty, srl_forum, false);
        initSharePopup();
        initDeletePopup();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 and a new generation, so a load-more reply still in flight is dropped.
        // Example: at generation 3 with page 2 pending, a pull makes it 4, and the page-2 reply
        // tagged 3 fails the check in onSucceed, so it neither appends nor advances mIndex.
        mIndex = 1;
        mListGeneration++;
        getForumListRequest(mClassifyBean.getId(), mSort, mIndex);
    }

    @Override
    public void onClick(View v) {
        // Handles the sort tabs and also the delete popup's two buttons, which initDeletePopup
        // registers on this fragment.
        switch (v.getId()) {
            case R.id.tv_hot:
                mSort = 0;
                resetTextView(tv_hot);
                // The spinner is turned on here because calling onRefresh directly, unlike a
                // swipe, does not show it.
                srl_forum.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_new:
                mSort = 1;
                resetTextView(tv_new);
                srl_forum.setRefreshing(true);
                onRefresh();
                break;
            case R.id.btn_left:
                mDeletePopup.dismiss();
                break;
            case R.id.btn_right:
                // Confirm: the popup stays open until the delete succeeds, when
                // parseForumDeleteResult closes it.
                getForumDeleteRequest(mListBean.getId());
                break;
        }
    }

    /**
     * Greys both tabs and removes their underline drawable, then darkens and underlines only the
     * chosen one, so exactly one tab looks selected.
     */
    private void resetTextView(TextView textView) {
        tv_hot.setTextColor(getResources().getColor(R.color.color_666666));
        tv_new.setTextColor(getResources().getColor(R.color.color_666666));
        TosUtils.setCompoundDrawableBottom(mContext, tv_hot, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_new, 0);
        textView.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.news_dynamic_line);
    }

    private void initSharePopup() {
        mSharePopup = ShareSecondPopWindow.newInstance(mContext);
    }

    private void initDeletePopup() {
        // Width is four fifths of the screen, for example 864 px on a 1080 px wide screen; height
        // follows the content.
        mDeletePopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mContext, R.layout.popup_tos_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        TextView msg = (TextView) mDeletePopup.findViewById(R.id.msg);
        msg.setText("确定删除？");
        // Both buttons route to onClick, which tells them apart by id.
        mDeletePopup.findViewById(R.id.btn_left).setOnClickListener(this);
        mDeletePopup.findViewById(R.id.btn_right).setOnClickListener(this);
    }

    private void showSharePopup(ForumListBean listBean) {
        mSharePopup.setShareTitle("优质话题大讨论，赶快来参加吧！");
        mSharePopup.setShareContent(listBean.getContent());
        // Uses the post's first image when it has any, otherwise a fixed fallback picture.
        if (listBean.getImagesArr() != null && listBean.getImagesArr().size() > 0) {
            mSharePopup.setSharePic(listBean.getImagesArr().get(0));
        } else {
            mSharePopup.setSharePic("http://img.forum-share.example/tos-img/20190426/424150de600e4410a5b7e82312c47c01.jpg");
        }
        // The shared link embeds the post id as detailId.
        mSharePopup.setShareUrl("https://api.forum-share.example/tos-server/"
                + "wx_community_details.html?detailId=" + listBean.getId());
        // Hides the title and price row and makes the QR button invisible, which keeps its space
        // in the layout.
        mSharePopup.setVisibility(R.id.tv_title, View.GONE);
        mSharePopup.setVisibility(R.id.ll_tv_price, View.GONE);
        mSharePopup.setVisibility(R.id.btn_share_erweima, View.INVISIBLE);
        mSharePopup.showAtBottom(getActivity().getWindow().getDecorView());
    }

    private void showDeletePopup() {
        mDeletePopup.showAtLocation(srl_forum, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void lazyLoading() {
        // The category arrives in the arguments under the key ForumClassifyBean; without it, no
        // banner, tab or load happens.
        mClassifyBean = (ForumClassifyBean) getArguments().getSerializable("ForumClassifyBean");
        if (mClassifyBean != null) {
            Log.d("Logger", "ForumListFragment.lazyLoading: " + mClassifyBean.getName());
            Glide.with(mContext).load(mClassifyBean.getBannerImage()).asBitmap().into(iv_picture);
            ForumClassifyActivity.mListId = mClassifyBean.getId();
            // The activity's static sort picks the starting tab; any other value keeps mSort and
            // the tab styling as they were.
            if (ForumClassifyActivity.mSort == 0) {
                mSort = 0;
                resetTextView(tv_hot);
            } else if (ForumClassifyActivity.mSort == 1) {
                mSort = 1;
                resetTextView(tv_new);
            }
            // Reset to 0 after reading, so a later lazy load starts on hot unless the activity
            // sets it again.
            ForumClassifyActivity.mSort = 0;
            srl_forum.setRefreshing(true);
            onRefresh();
        }
    }

    private void getForumListRequest(int modelId, int sort, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("modelId", modelId);
        request.add("sort", sort);
        request.add("pageIndex", pageIndex);
        // The tag lets onSucceed drop a page that a later refresh has overtaken.
        request.setTag(mListGeneration);
        // Request code 1, which onSucceed and onFailed treat as a list page.
        doHttpRequest(1, request, false, false);
    }

    private void parseForumListResult(BaseEntity baseEntity) {
        // The data field is turned back into JSON text and parsed as a list of ForumListBean.
        List<ForumListBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), ForumListBean.class);
        // Page 1 replaces the list; later pages append to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A page shorter than 10 means there are no more pages: for example, 10, 10 and then 4
        // items keep load-more on twice and turn it off after the third page.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced only on success, so a failed page is requested again with the same index.
        mIndex++;
        Log.d("Logger", "parseForumListResult.mList: " + mList.size());
    }

    private void getForumLikeRequest(int postId, int type, int status) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumLikeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("likeId", postId);
        request.add("type", type);
        request.add("status", status);
        // The tag is the post itself, so the reply updates that post even if mListBean has changed
        // in the meantime.
        request.setTag(mListBean);
        doHttpRequest(2, request, false, false);
    }

    private void parseForumLikeResult(ForumListBean listBean) {
        // Flips 0 to 1 with one more like, and 1 to 0 with one less; for example, state 0 with 5
        // likes becomes state 1 with 6. Other states are left unchanged.
        if (listBean.getLikeType() == 0) {
            listBean.setLikeType(1);
            listBean.setRealLikeNumber(listBean.getRealLikeNumber() + 1);
        } else if (listBean.getLikeType() == 1) {
            listBean.setLikeType(0);
            listBean.setRealLikeNumber(listBean.getRealLikeNumber() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void getForumDeleteRequest(int postId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumDeleteUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("postId", postId);
        doHttpRequest(3, request, false, false);
    }

    private void parseForumDeleteResult() {
        ToastUtils.showShortToast("删除成功");
        // Closes the confirmation and reloads from page 1, so the list is fetched again after the
        // deletion.
        mDeletePopup.dismiss();
        srl_forum.setRefreshing(true);
        onRefresh();
    }

    private void getForumShareRequest(int postId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumShareUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("postId", postId);
        doHttpRequest(4, request, false, false);
    }

    private void parseForumShareResult() {
        // Raises the count by one locally instead of reloading the list.
        mListBean.setShareNumber(mListBean.getShareNumber() + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            // Checked before the spinner is stopped, so a stale reply leaves the spinner of the
            // newer refresh running; the int given to setTag was boxed, so an Integer is compared.
            if (!Integer.valueOf(mListGeneration).equals(response.getTag())) {
                return;
            }
            srl_forum.setRefreshing(false);
            // Success is the status text 200; anything else shows the server message.
            if ("200".equals(baseEntity.status)) {
                parseForumListResult(baseEntity);
            } else {
                // After a failed later page, load-more is re-enabled so the page can be fetched
                // again; a failed first page leaves the list as it was.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                // The tag set in getForumLikeRequest identifies the post to toggle.
                parseForumLikeResult((ForumListBean) response.getTag());
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseForumDeleteResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseForumShareResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            // Same recovery as a non-200 list reply: the spinner stops and, past page 1, load-more
            // is re-enabled.
            srl_forum.setRefreshing(false);
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // Like, delete and share failures are only logged; no state was changed before
            // sending, so nothing is rolled back.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
