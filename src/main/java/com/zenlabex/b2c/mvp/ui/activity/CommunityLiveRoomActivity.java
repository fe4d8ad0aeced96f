/*
 * Shows a live room: a header with the room's cover, host avatar, title and live-status icons,
 * above a two-column grid of past replays that refreshes on pull and loads further pages on
 * scroll. onCreate sets up views, adapter and listeners in a fixed order, then onRefresh sends two
 * GET requests: room detail (what 1) and replays (what 2). Their replies come back through
 * onSucceed and onFailed, which route each one by that code to the matching parse method. The
 * fields mIndex and isPull are shared by onRefresh, the load-more listener and the replay parser;
 * they track which page comes next and whether the list must be cleared first. When the room
 * belongs to the logged-in user, tapping the cover opens a dialog that posts a title (what 3) and
 * then passes the returned article id to the orientation dialog.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CommunityLiveRoomPreviousAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CommunityLiveRoomDetailBean;
import com.zenlabex.b2c.mvp.model.entity.CommunityLiveRoomPreviousBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.CommunityOrientationDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播财经 直播间界面
 */

public class CommunityLiveRoomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.srl_previous)
    SwipeRefreshLayout srl_previous;
    @BindView(R.id.rv_previous)
    RecyclerView rv_previous;

    private Context mContext;
    private View mHeaderView;//头布局

    /**
     * Id of the room's host, read from the "userId" extra; it stays -1 when the extra is missing,
     * and it is compared with the logged-in user's id to choose owner behaviour.
     */
    private int mUserId;
    private List<CommunityLiveRoomPreviousBean> mList;//往期回放

    private CommunityLiveRoomPreviousAdapter mAdapter;
    /**
     * Next replay page to request. onRefresh resets it to 1 and each successful replay page
     * advances it, so the load-more listener always asks for the page after the last one received.
     */
    private int mIndex = 1;
    /**
     * Set by onRefresh so that the next successful replay result clears the old list and stops the
     * spinner. Only that result clears it, so it stays true after a failed refresh.
     */
    private boolean isPull;

    //头布局
    private ImageView iv_picture;
    private ImageView iv_status;
    private CircleImageView civ_avatar;
    private TextView tv_room;
    private ImageView iv_label;
    /**
     * Last parsed room detail; it is null until the detail request succeeds, which is why the
     * cover click checks it before reading the live status.
     */
    private CommunityLiveRoomDetailBean mDetailBean;

    //开启直播dialog
    private Dialog mLiveDialog;
    private ImageView iv_live_close;
    private ImageView iv_live_picture;
    private EditText et_live_info;
    private TextView tv_live_start;

    private CommunityOrientationDialog mOrientationDialog;//定位dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_live_room);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Order matters: initView inflates mHeaderView and sets mContext, initData adds that
        // header to the adapter, and initDetailData finds the header's child views. Only after
        // that can initListener attach a click to iv_picture and listeners to mAdapter.
        initView();
        initData();
        initDetailData();
        initListener();

        initLiveDialog();
        initOrientationDialog();

        // The spinner is shown here by hand for the first load, since onRefresh itself only resets
        // state and sends the detail and page-1 requests.
        srl_previous.setRefreshing(true);
        onRefresh();
    }

    /**
     * 初始化定位dialog
     */
    private void initOrientationDialog() {
        mOrientationDialog = new CommunityOrientationDialog(mContext, R.style.TranslucentTheme);
    }

    /**
     * 开启直播dialog
     */
    private void initLiveDialog() {

        mLiveDialog = new Dialog(mContext, R.style.TranslucentTheme);
        // The dialog's views are kept in fields so that onClick, the detail parser (which loads
        // the cover into iv_live_picture) and parseLiveInfoResult can reach them later.
        RelativeLayout rl_live = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_community_classify_live_dialog, null);
        iv_live_picture = (ImageView) rl_live.findViewById(R.id.iv_live_picture);
        iv_live_close = (ImageView) rl_live.findViewById(R.id.iv_live_close);
        et_live_info = (EditText) rl_live.findViewById(R.id.et_live_info);
        tv_live_start = (TextView) rl_live.findViewById(R.id.tv_live_start);

        //设置监听
        iv_live_close.setOnClickListener(this);
        // This activity handles the clicks; onClick tells the close and start buttons apart by
        // view id.
        tv_live_start.setOnClickListener(this);
        mLiveDialog.setContentView(rl_live);

    }

    private void initListener() {
        iv_picture.setOnClickListener(this);
        srl_previous.setOnRefreshListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the detail page of the replay at position i in mList, using that entry's
                // id.
                Navigation.goArticleVideoDetail(mContext, mList.get(i).getId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page mIndex, which the replay parser has already moved past the last
                // page loaded.
                getLiveRoomPreviousRequest(mUserId, mIndex);
            }
        });
    }

    private void initDetailData() {
        iv_picture = (ImageView) mHeaderView.findViewById(R.id.iv_picture);
        iv_status = (ImageView) mHeaderView.findViewById(R.id.iv_status);
        civ_avatar = (CircleImageView) mHeaderView.findViewById(R.id.civ_avatar);
        tv_room = (TextView) mHeaderView.findViewById(R.id.tv_room);
        iv_label = (ImageView) mHeaderView.findViewById(R.id.iv_label);
    }

    private void initData() {
        if (getIntent() != null) {
            // The default -1 applies when the extra is absent.
            mUserId = getIntent().getIntExtra("userId", -1);
        }
        mList = new ArrayList<>();
        //适配器
        mAdapter = new CommunityLiveRoomPreviousAdapter(R.layout.item_community_live_room, mList);
        mAdapter.addHeaderView(mHeaderView);
        rv_previous.setAdapter(mAdapter);
        //设置GridLayoutManager
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        //设置头部完全占据
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, the header and footer take the full span count (2) while each
                // replay takes 1, so replays sit two per row below a full-width header.
                return mAdapter.isHeaderView(position) || mAdapter.isFooterView(position) ?
                        manager.getSpanCount() : 1;
            }
        });
        rv_previous.setLayoutManager(manager);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("直播间");

        // Inflated without a parent; initData adds it to the adapter as the header.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_community_live_room_head_2, null);

    }

    /**
     * 直播间详情
     * 请求网络
     *
     * @param userId 直播用户ID
     */
    private void getLiveRoomDetailRequest(int userId) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getLiveRoomDetailUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("liveUserId", userId);
        // Code 1 routes this reply to the detail branch of onSucceed and onFailed.
        doHttpRequest(1, request, false, false);
    }


    /**
     * 直播间往期
     * 请求网络
     *
     * @param userId 直播用户ID
     * @param index  页数
     */
    private void getLiveRoomPreviousRequest(int userId, int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getLiveRoomPreviousUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("liveUserId", userId);
        request.add("pageIndex", index);
        // Code 2 routes this reply to the replay branch; index is the 1-based page number.
        doHttpRequest(2, request, false, false);
    }

    /**
     * 提交直播标题
     * 请求网络
     *
     * @param info 直播标题
     */
    private void postLiveInfoRequest(String info) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postLiveInfoUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("title", info);
        doHttpRequest(3, request, false, true);
    }

    /**
     * 解析直播间详情结果
     * 展示View
     *
     * @param baseEntity 直播间详情
     */
    private void parseLiveRoomDetailResult(BaseEntity baseEntity) {
        // baseEntity.data is written back to JSON and parsed into the bean; a null result leaves
        // the header unchanged.
        mDetailBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), CommunityLiveRoomDetailBean.class);
        if (mDetailBean == null) return;

        //展示数据
        Glide.with(mContext).load(mDetailBean.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(iv_picture);
        Glide.with(mContext).load(mDetailBean.getLiveUser().getAvator()).asBitmap().error(R.mipmap.user_icon_head).into(civ_avatar);
        tv_room.setText(mDetailBean.getName() + "丨" + mDetailBean.getLiveUser().getNickname());
        //直播状态 (1直播中,0非直播)
        if (mUserId == TosUserInfo.getInstance().getId()) {
            //准备开启直播
            iv_status.setVisibility(View.VISIBLE);
            // For the host these "open" icons are set whatever the live status, so the cover
            // serves as the way into starting a broadcast.
            iv_status.setImageResource(R.mipmap.live_room_icon_open);
            iv_label.setImageResource(R.mipmap.live_icon_open);
        } else {
            // Other users see the play icons only when liveStatus is 1; any other value hides the
            // status icon and shows the replay label.
            if (mDetailBean.getLiveStatus() == 1) {
                //直播中
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.live_room_icon_play);
                iv_label.setImageResource(R.mipmap.live_icon_play);
            } else {
                //非直播
                iv_status.setVisibility(View.INVISIBLE);
                iv_label.setImageResource(R.mipmap.live_icon_replay);
            }
        }
        //展示封面
        Glide.with(mContext).load(mDetailBean.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(iv_live_picture);
    }

    /**
     * 解析往期回放结果
     * 展示列表
     *
     * @param baseEntity 往期回放数据
     */
    private void parseLiveRoomPreviousResult(BaseEntity baseEntity) {
        List<CommunityLiveRoomPreviousBean> previousList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CommunityLiveRoomPreviousBean.class);
        // A null parse is treated as an empty page, so the empty view and load-more state are
        // still updated.
        if (previousList == null) previousList = new ArrayList<>();

        // On a refresh the old items are dropped only once new data has arrived, so a failed
        // refresh leaves the previous list on screen.
        if (isPull) {
            isPull = false;
            srl_previous.setRefreshing(false);
            mList.clear();
        }
        //刷新列表
        mList.addAll(previousList);

        //刷新adapter之前，如果列表为空，则显示空布局
        if (mList.size() == 0) {
            // The check uses mList rather than previousList, so an empty later page keeps the rows
            // already loaded and hides the empty view.
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            rl_empty.setVisibility(View.INVISIBLE);
        }

        // The page size is 10: a full page keeps load more open, and a shorter one means the last
        // page was reached. For example, pages of 10 and then 4 move mIndex 1→2→3 and close load
        // more after the second page.
        if (previousList.size() < 10) {
            //小于每页数量，不打开加载更多，但本次需要加载
            mAdapter.openLoadMore(10, false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            //大于等于每页数量，打开加载更多
            mAdapter.openLoadMore(10, true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced even after a short page; the next refresh resets it to 1.
        mIndex++;
    }

    /**
     * 解析提交直播标题结果
     */
    private void parseLiveInfoResult(BaseEntity baseEntity) {
        // The whole entity is written back to JSON, and its "data" field is read as the id of the
        // new live article.
        JSONObject object = JSON.parseObject(JSON.toJSONString(baseEntity));
        if (object == null) return;

        int articleId = object.getIntValue("data");

        //关闭开启直播dialog
        et_live_info.setText("");
        // The title field is cleared before the dialog closes so that it reopens empty.
        mLiveDialog.dismiss();

        mOrientationDialog.setArticleId(articleId);
        mOrientationDialog.show();
    }


    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            //直播间详情
            if ("200".equals(baseEntity.status)) {
                parseLiveRoomDetailResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 2) {
            //直播间往期
            if ("200".equals(baseEntity.status)) {
                parseLiveRoomPreviousResult(baseEntity);
            } else {
                srl_previous.setRefreshing(false);
                // mIndex is 1 only during a refresh or the first load, when no load-more is
                // pending. For later pages, passing true keeps load more open after the error.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 3) {
            //开启直播
            if ("200".equals(baseEntity.status)) {
                parseLiveInfoResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            srl_previous.setRefreshing(false);
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_picture:
                // Only the host can start a broadcast from the cover. Other users can only jump to
                // the play page, and only after the detail has loaded and reports liveStatus 1.
                if (mUserId == TosUserInfo.getInstance().getId()) {
                    //准备开启直播
                    mLiveDialog.show();
                } else {
                    //查看直播
                    if (mDetailBean == null || mDetailBean.getLiveStatus() != 1) return;
                    //直播中
                    Navigation.goCommunityPlayPage(mContext, mDetailBean.getLive().getArticleId());
                }
                break;
            case R.id.iv_live_close:
                et_live_info.setText("");
                mLiveDialog.dismiss();
                break;
            case R.id.tv_live_start:
                String text = et_live_info.getText().toString().trim();
                // The text is trimmed first, so a title made only of spaces is refused.
                if ("".equals(text)) {
                    ToastUtils.showShortToast("请填写直播标题");
                    return;
                }
                postLiveInfoRequest(text);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail and the replays each time the activity restarts, showing the spinner
        // while they load.
        srl_previous.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both requests go out together; their replies may arrive in either order, since each is
        // handled on its own by its what code.
        isPull = true;
        mIndex = 1;
        getLiveRoomDetailRequest(mUserId);
        getLiveRoomPreviousRequest(mUserId, mIndex);

    }
}
