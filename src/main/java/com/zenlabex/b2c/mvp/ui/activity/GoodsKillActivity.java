/*
 * Shows a flash-sale screen. A header holds a banner image, two mode buttons (current sale or
 * next-round preview), a status hint, a countdown and a vertical list of sale goods, and it sits
 * above a two-column grid of general goods that loads more pages on demand. onCreate builds views,
 * then adapters, then listeners, and then fires the banner request and a refresh. Each of the
 * three requests carries its own request code (1 sale list, 2 banner, 3 grid page), and onSucceed
 * and onFailed use that code to route each reply. The static mClickType decides whether a
 * sale-list reply shows current or next-round goods.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsKillAdapter;
import com.zenlabex.b2c.adapter.GoodsSourceAdapter;
import com.zenlabex.b2c.app.utils.MainSaleCountDownTimer;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀商品界面
 */
public class GoodsKillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_goods)
    SwipeRefreshLayout srl_goods;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;

    /**
     * These header widgets are looked up in the inflated header view in initView rather than bound
     * by ButterKnife, because the header is added to the grid adapter as a separate item.
     */
    private ImageView iv_kill; //秒杀图片
    private TextView tv_kill; //秒杀按钮
    private TextView tv_next; //下场预告按钮
    private TextView tv_hint; //状态提示
    private TextView tv_time; //倒计时
    private RecyclerView rv_kill; //秒杀商品列表

    /**
     * Backs mAdapter; it is cleared and refilled on every sale-list reply.
     */
    private List<TosGoods> mList; //秒杀列表
    /**
     * Backs mGoodsAdapter; it is cleared only when a first-page reply arrives, and later pages are
     * appended to it.
     */
    private List<TosGoods> mGoodsList; //商品列表
    private GoodsKillAdapter mAdapter;
    private GoodsSourceAdapter mGoodsAdapter;
    private GridLayoutManager mGoodsManager;
    /**
     * Page number for the next grid request. onRefresh sets it to 1 and each successful page parse
     * adds one, so refresh asks for page 1, the reply sets it to 2, and load-more then asks for
     * page 2.
     */
    private int mGoodsIndex;

    private View mHeaderView; //头布局
    private View mFooterView; //脚布局

    private MainSaleCountDownTimer mTimer; //倒计时

    private Context mContext;

    /**
     * Static, so every instance shares it. It is set from the "type" intent extra or by the two
     * buttons; any value other than 0 or 1 leaves the sale list empty after a reply.
     */
    public static int mClickType; //秒杀类型：0为【秒杀】，1为【预告】
    /**
     * Written only when a preview reply contains goods.
     */
    public static int mNextId; //下场秒杀活动的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_kill);
        // initView must run first because initData highlights tv_kill or tv_next, which initView
        // assigns, and initListener needs the adapters that initData creates.
        initView();
        initData();
        initListener();
        getKillImageRequest(9);
        // onRefresh does not start the spinner itself; the grid reply (code 3) stops it, whether
        // the request succeeds or fails.
        srl_goods.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer writes into tv_time after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 设置监听
     */
    private void initListener() {
        srl_goods.setOnRefreshListener(this);
        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        tv_kill.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: "+ i);
                Navigation.goGoodsDetailPage(mContext, mList.get(i).getId());
            }
        });

        mGoodsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mGoodsAdapter.onItemClick: "+ i);
                Navigation.goGoodsDetailPage(mContext, mGoodsList.get(i).getId());
            }
        });

        //加载更多
        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mGoodsIndex, which the last successful page parse has already advanced.
                getMainGoodsRequest(mGoodsIndex);
            }
        });

    }

    private void initData() {
        //获取intent数据
        if (getIntent() != null) {
            // Defaults to -1 when the extra is absent, so no button is highlighted and no sale
            // goods are shown.
            mClickType = getIntent().getIntExtra("type", -1);
            if (mClickType == 0) {
                resetTextView(tv_kill);
            } else if (mClickType == 1) {
                resetTextView(tv_next);
            }
        }

        initKillData();
        initGoodsData();
    }

    /**
     * 实例化布局控件
     */
    private void initView() {
        mContext = this;
        // Must bind first: srl_goods is used below as the parent for inflating the header and
        // footer.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout commonTitle = new CommonTitleLayout(this);
        commonTitle.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("限时秒杀");

        //实例化头布局控件
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_kill_head,
                srl_goods, false);
        // Both layouts are inflated against srl_goods only for layout parameters (attach is
        // false); initGoodsData later adds them to the grid adapter.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer,
                srl_goods, false);

        iv_kill = (ImageView) mHeaderView.findViewById(R.id.iv_kill);
        tv_kill = (TextView) mHeaderView.findViewById(R.id.tv_kill);
        tv_next = (TextView) mHeaderView.findViewById(R.id.tv_next);
        tv_hint = (TextView) mHeaderView.findViewById(R.id.tv_hint);
        tv_time = (TextView) mHeaderView.findViewById(R.id.tv_time);
        rv_kill = (RecyclerView) mHeaderView.findViewById(R.id.rv_kill);
    }

    /**
     * 初始化数据
     */
    private void initKillData() {
        mList = new ArrayList<>();
        mAdapter = new GoodsKillAdapter(R.layout.item_goods_kill, mList);
        rv_kill.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        rv_kill.setLayoutManager(layoutManager);
        // Turns off nested scrolling so the sale list inside the header moves with the outer grid
        // instead of scrolling by itself.
        rv_kill.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化商品列表数据
     */
    private void initGoodsData() {
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new GoodsSourceAdapter(R.layout.item_major_subclass, mGoodsList);
        // Needs mHeaderView and mFooterView, so initView must run before this.
        mGoodsAdapter.addHeaderView(mHeaderView);
        mGoodsAdapter.addFooterView(mFooterView);
        // The page size of 10 matches the "fewer than 10" checks that decide whether another page
        // may follow.
        mGoodsAdapter.openLoadMore(10, true);
        rv_goods.setAdapter(mGoodsAdapter);

        mGoodsManager = new GridLayoutManager(mContext, 2);

        //头部在RecyclerView中就是一个item,跨列,所以需要让头部占满一行
        mGoodsManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果当前是header或footer，占满列即可
                if(mGoodsAdapter.isHeaderView(position)) {
                    return mGoodsManager.getSpanCount();
                } else if(mGoodsAdapter.isFooterView(position)) {
                    return mGoodsManager.getSpanCount();
                }
                // Ordinary goods take one of the two columns.
                return 1;
            }
        });

        rv_goods.setLayoutManager(mGoodsManager);
        // The spacing arguments are converted from dp to pixels before they are passed in.
        rv_goods.addItemDecoration(new TosGridSpacingItemDecoration(2, SizeUtils.dp2px(10),
                SizeUtils.dp2px(10), SizeUtils.dp2px(15), 1));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next grid reply clear the list instead of appending to it.
        mGoodsIndex = 1;
        // The sale list is always requested with type 0 and up to 100 items. The current/preview
        // choice is made on the client from the "goods" or "nextGoods" array in the reply.
        getGoodsKillListRequest(0, 100);
        getMainGoodsRequest(mGoodsIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: //返回
                finish();
                break;
            case R.id.tv_kill: //秒杀
                mClickType = 0;
                // Highlights the chosen button, then reloads so the list is rebuilt for the new
                // mode.
                resetTextView(tv_kill);

                srl_goods.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_next: //下场预告
                mClickType = 1;
                resetTextView(tv_next);

                srl_goods.setRefreshing(true);
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 重置TextView，并选中传入的TextView
     */
    private void resetTextView(TextView textView) {
        // Sets both buttons to the unselected look before highlighting the one passed in, so
        // exactly one appears selected.
        tv_kill.setBackgroundResource(R.mipmap.goods_kill_type);
        tv_kill.setTextColor(getResources().getColor(R.color.color_333333));
        tv_next.setBackgroundResource(R.mipmap.goods_kill_type);
        tv_next.setTextColor(getResources().getColor(R.color.color_333333));

        textView.setBackgroundResource(R.mipmap.goods_kill_type_selected);
        textView.setTextColor(getResources().getColor(R.color.color_common_white));
    }

    /**
     * 获取限时秒杀商品信息
     * @param type 秒杀类型
     * @param pageSize 每页条数
     */
    private void getGoodsKillListRequest(int type, int pageSize) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getGoodsKillListUrl(), RequestMethod.GET,
                BaseEntity.class);
        request.add("type", type);
        request.add("pageSize", pageSize);

        // Request code 1 sends the reply to parseGoodsKillListResult through onSucceed.
        doHttpRequest(1, request, false, false);
    }

    /**
     * 限时秒杀商品列表数据处理
     */
    private void parseGoodsKillListResult(BaseEntity entity) {
        // Converts entity.data to a JSON string and back to get a JSONObject whatever its runtime
        // type; a null result means there is no data, and the list is left unchanged.
        JSONObject object = JSON.parseObject(JSON.toJSONString(entity.data));
        if (object == null) {
            return;
        }
        JSONArray jCurrents = object.getJSONArray("goods");
        JSONArray jNexts = object.getJSONArray("nextGoods");

        // Cleared before the mode is checked, so a mode with no goods shows an empty list.
        mList.clear();
        if (mClickType == 0) { //秒杀
            //秒杀数据
            if (jCurrents != null && jCurrents.size() > 0) {
                mList.addAll(JSON.parseArray(JSON.toJSONString(jCurrents), TosGoods.class));

                // A batch of fewer than 10 tells the adapter no more will follow; for example, 7
                // goods pass false and 10 pass true.
                if (jCurrents.size() < 10) {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }

                //倒计时
                tv_hint.setText("本场剩余");
                tv_time.setVisibility(View.VISIBLE);

                // Both times come from the server reply, so the device clock does not affect the
                // countdown. For example, end 12:00:00 and current 11:59:00 give 60000 ms, counted
                // down in 1000 ms ticks.
                long end = TimeUtils.string2Millis(object.getString("end"));
                long current = TimeUtils.string2Millis(object.getString("current"));
                // Cancels any earlier timer so repeated refreshes do not leave two timers writing
                // to tv_time.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                // When end is not after current, no timer starts and tv_time keeps whatever it
                // last showed.
                if (end > current) { //结束时间晚于当前时间
                    mTimer = new MainSaleCountDownTimer(end - current, 1000, tv_time);
                    mTimer.start();
                }
            } else {
                // An empty current sale still shows the remaining-time hint and keeps the time
                // view visible.
                tv_hint.setText("本场剩余");
                tv_time.setVisibility(View.VISIBLE);
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else if (mClickType == 1) { //下场预告
            if (jNexts != null && jNexts.size() > 0) {
                mList.addAll(JSON.parseArray(JSON.toJSONString(jNexts), TosGoods.class));

                if (jNexts.size() < 10) {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }

                //下场开始时间
                tv_hint.setText("开始时间：" + object.getString("nextStart"));
                // A preview has no countdown, so the time view is hidden.
                tv_time.setVisibility(View.GONE);

                // fastjson's getIntValue returns 0 when the key is missing.
                mNextId = object.getIntValue("nextBuyLimitId");
            } else {
                tv_hint.setText("暂无预告");
                tv_time.setVisibility(View.GONE);
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }
        }

        Log.d("Logger", "parseGoodsKillListResult.mList: "+ mList.size());
    }

    /**
     * 查询限时秒杀图片展示
     */
    private void getKillImageRequest(int position) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryImageUrl(),
                RequestMethod.GET, BaseEntity.class);
        // Request code 2 sends the reply to parseKillImageResult; onCreate passes position 9.
        request.add("position", position);

        doHttpRequest(2, request, false, false);
    }

    /**
     * 显示秒杀图片
     */
    private void parseKillImageResult(BaseEntity entity) {
        JSONObject object = JSON.parseObject(JSON.toJSONString(entity.data));
        if (object != null) {
            String image = object.getString("image");
            // Loads the image URL from the reply into the header banner.
            Glide.with(mContext).load(image).asBitmap().into(iv_kill);
        }
    }

    /**
     * 获取首页商品数据
     *
     * @param index 当前页码
     */
    private void getMainGoodsRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMainGoodsUrl(), RequestMethod.GET,
                BaseEntity.class);
        request.add("pageIndex", index);

        // Request code 3 sends the reply to parseMainGoodsResult and stops the refresh spinner.
        doHttpRequest(3, request, false, false);
    }

    /**
     * 显示首页商品信息
     */
    private void parseMainGoodsResult(BaseEntity entity) {
        // Expects entity.data to serialize to a JSON array of goods.
        List<TosGoods> list = JSON.parseArray(JSON.toJSONString(entity.data), TosGoods.class);
        // Page 1 replaces the grid contents; later pages are appended.
        if (mGoodsIndex == 1) { //第一页时清空列表
            mGoodsList.clear();
        }

        mGoodsList.addAll(list);

        if (list.size() < 10) {
            mGoodsAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mGoodsAdapter.notifyDataChangedAfterLoadMore(true);
        }

        // The index advances only after a successful parse, so a failed page is requested again
        // with the same index on the next load-more.
        mGoodsIndex++; //完成后，当前页码加1
        Log.d("Logger", "parseMainGoodsResult.mGoodsList: "+ mGoodsList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        // Routes by request code; only status "200" is parsed, and any other status shows the
        // server message as a toast.
        if (what == 1) {
            String code = entity.status;
            if ("200".equals(code)) {
                parseGoodsKillListResult(entity);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {
            String code = entity.status;
            if ("200".equals(code)) {
                parseKillImageResult(entity);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) {
            //停止SwipeRefreshLayout的刷新动画
            srl_goods.setRefreshing(false);

            String code = entity.status;
            if ("200".equals(code)) {
                parseMainGoodsResult(entity);
            } else {
                // For a later page, load-more is re-enabled so the user can retry; a failed first
                // page skips this.
                if (mGoodsIndex > 1) {
                    mGoodsAdapter.notifyDataChangedAfterLoadMore(true);
                }
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // Failures of the sale list and the banner are only logged and leave the screen
            // unchanged.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            //停止SwipeRefreshLayout的刷新动画
            srl_goods.setRefreshing(false);
            // Same handling as an error status: re-enables load-more for later pages so the page
            // can be retried.
            if (mGoodsIndex > 1) {
                mGoodsAdapter.notifyDataChangedAfterLoadMore(true);
            }

            Logger.e(response.getException(), "onFailed");
        }
    }
}
