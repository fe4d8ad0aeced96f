/*
 * Shows a dropdown popup with a three-column grid of level-2 goods types, fetched once when the
 * popup is built, in which one entry at a time is highlighted. The highlighted entry is tracked in
 * two ways: by its id in typeId, which survives rebinding, and by its label view in chooseView,
 * which lets a click repaint the old label directly. Clicking a label moves the highlight there
 * and hands that TosGoodsType to the registered listener.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class RepairTypeChosePopupWindow extends BasePopupWindow implements HttpListener<BaseEntity> {
    private CallServer mCallServer;

    private RecyclerView mRecyclerView;
    private OnItemCallBackOnClickListener onItemCallBackOnClickListener;
    private BaseQuickAdapter mAdapter;
    private List<TosGoodsType> topTypeList;
    /**
     * Id of the highlighted entry; a click on a label makes that label's entry the highlighted one.
     */
    private int typeId;
    /**
     * The one label currently highlighted. It is null while no bound label shows the entry with
     * typeId.
     */
    private TextView chooseView;

    /**
     * The type argument becomes the id that starts out highlighted. initHttp must run before
     * getQueryTypeLevel2, because doHttpRequest sends through mCallServer, which initHttp assigns.
     */
    public RepairTypeChosePopupWindow(Context context, int type) {
        super(context, R.layout.popup_repair_type_chose);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.typeId=type;
        initData();
        initAdapter();
        initHttp();

        getQueryTypeLevel2();
    }

    private void initData() {
    }

    private void initAdapter() {
        topTypeList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<TosGoodsType>(R.layout.item_layout_widow_type_textview, topTypeList) {

            @Override
            protected void convert(final BaseViewHolder helper, final TosGoodsType item) {
                helper.setText(R.id.tv_label, item.getName());
                final TextView tv_label=((TextView) helper.getView(R.id.tv_label));

                // RecyclerView reuses label views, so the highlight is worked out again on every
                // bind. For example, with typeId 5, a label bound to id 5 becomes chooseView and
                // gets the highlight colors. When that same label is later rebound to id 8,
                // chooseView is cleared and the label gets the normal colors, so no stale
                // highlight is left behind.
                if (typeId == item.getId()) {
                    chooseView = tv_label;
                } else if (chooseView == tv_label) {
                    chooseView = null;
                }

                if (chooseView == tv_label) {
                    tv_label.setBackgroundColor(0xff1a1a1a);
                    tv_label.setTextColor(0xffffffff);
                } else {
                    tv_label.setBackgroundColor(0xfff2f2f2);
                    tv_label.setTextColor(0xff666666);
                }
                // A click sets the previous label back to the normal colors and gives this label
                // the highlight. It also updates typeId, so later rebinds keep the highlight on
                // this item's id.
                tv_label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(chooseView!=null){
                            chooseView.setBackgroundColor(0xfff2f2f2);
                            chooseView.setTextColor(0xff666666);
                        }
                        chooseView=tv_label;
                        typeId=item.getId();
                        tv_label.setBackgroundColor(0xff1a1a1a);
                        tv_label.setTextColor(0xffffffff);
                        // The listener, if one is set, is told only after the highlight has moved.
                        if(onItemCallBackOnClickListener!=null){
                            onItemCallBackOnClickListener.onClick(item);
                        }
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds 3dp spacing, converted to pixels, across the three-column grid.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dip2px(3), true,false));
    }

    private void initHttp() {
        mCallServer = CallServer.getRequestInstance();
    }

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Requests the level-2 type list under code 1, the only code onSucceed handles here.
     */
    private void getQueryTypeLevel2() {
        BaseRequest baseRequest = new BaseRequest<>(TosUrls.getInstance().getQueryTypeLevel2(),
                RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, baseRequest,false, false);
    }

    public void doHttpRequest(int what, Request<BaseEntity> request, boolean isCancelable, boolean isLoading) {
        // When offline, a toast is shown and nothing is queued, so no callback follows.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // 添加到请求队列
        mCallServer.addRequest(mActivity, what, request, this, isCancelable, isLoading,false);

    }


    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // The reply data becomes TosGoodsType objects through a JSON round trip and replaces the
        // list in place. The refresh then rebinds every label, which reapplies the highlight from
        // typeId.
        if(what==1){
            List<TosGoodsType> tosGoodsTypes = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosGoodsType.class);
            topTypeList.clear();
            topTypeList.addAll(tosGoodsTypes);
            updateView();
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }

    /**
     * Raw generic callback; the only call in this class passes the clicked TosGoodsType.
     */
    public interface OnItemCallBackOnClickListener<T> {
        void onClick(T t);
    }

    public void setOnItemCallBackOnClickListener(OnItemCallBackOnClickListener onItemCallBackOnClickListener) {
        this.onItemCallBackOnClickListener = onItemCallBackOnClickListener;
    }

}
