/*
 * Shows a full-screen popup of goods categories loaded from the server for one type, with each
 * top-level category drawn as a row holding its name and a three-column grid of its child
 * categories. The constructor queues a GET request carrying the type. onSucceed turns the reply
 * into TosGoodsType objects, refills topTypeList in place and refreshes mAdapter. Tapping a child
 * entry hands that child to the listener set through setOnItemCallBackOnClickListener, and the
 * back icon in the title bar dismisses the popup. Request codes 1 and 2 tell the two request kinds
 * apart in the callbacks.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class RepairTypeChoseFullScreenPopupWindow extends BasePopupWindow implements HttpListener<BaseEntity> {

    private RecyclerView mRecyclerView;
    private OnItemCallBackOnClickListener onItemCallBackOnClickListener;
    private BaseQuickAdapter mAdapter;
    /**
     * Category type sent as the "type" query parameter of the classification request.
     */
    private int mType;
    /**
     * Backing list of mAdapter. It is cleared and refilled in place rather than replaced, so the
     * adapter keeps reading the same list object.
     */
    private List<TosGoodsType> topTypeList;

    @Override
    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Sizes the window to match its parent in both directions. It then sets up the title bar,
     * queues the category request for the given type and builds the list adapter.
     */
    public RepairTypeChoseFullScreenPopupWindow(Context context, int type) {
        super(context, R.layout.popup_repair_type_chose_full_screen);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.mType = type;
        initTitleBar();
        initData();
        initAdapter();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    private void initTitleBar() {
        ((TextView) view.findViewById(R.id.tv_title)).setText("分类");
        ImageView backIv = (ImageView) view.findViewById(R.id.iv_left);
        backIv.setImageResource(R.mipmap.icon_back_black);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        getTypeClassifyRequest(mType);
    }

    private void initAdapter() {
        topTypeList = new ArrayList<>();
        // Each top-level row binds its own nested RecyclerView. convert builds a fresh child
        // adapter over that category's children every time the row is bound, so a recycled row
        // never keeps the previous category's children.
        mAdapter = new BaseQuickAdapter<TosGoodsType>(R.layout.item_feature_classify_content, topTypeList) {

            @Override
            protected void convert(final BaseViewHolder helper, TosGoodsType item) {
                helper.setText(R.id.tv_classify, item.getName());
                RecyclerView rvItem = helper.getView(R.id.rv_item);
                final List<TosGoodsType> childTypes = item.getChildTypes();
                BaseQuickAdapter tosGoodsAdapter = new BaseQuickAdapter<TosGoodsType>(R.layout.item_layout_widow_type_textview, childTypes) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final TosGoodsType item) {
                        helper.setText(R.id.tv_label, item.getName());
                    }
                };

                rvItem.setAdapter(tosGoodsAdapter);
                // Child entries sit three to a row; for example, seven children fill rows of 3, 3
                // and 1.
                rvItem.setLayoutManager(new GridLayoutManager(mContext, 3));
                tosGoodsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Taps do nothing until a listener has been set.
                        if (onItemCallBackOnClickListener != null) {
                            // childTypes is the list captured for this row, so the clicked
                            // position is looked up among this category's children, not in
                            // topTypeList.
                            onItemCallBackOnClickListener.onClick(childTypes.get(position));
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    private void getQueryTypeLevel2() {
        BaseRequest baseRequest = new BaseRequest<>(TosUrls.getInstance().getQueryTypeLevel2(),
                RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, baseRequest, false, false);
    }

    /**
     * Builds a GET to the classification endpoint with goodsCode as the "type" parameter and sends
     * it under code 2, so the what == 2 branches handle its reply.
     */
    private void getTypeClassifyRequest(int goodsCode) {
        BaseRequest baseRequest = new BaseRequest<>(TosUrls.getInstance().getTypeClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("type", goodsCode);

        doHttpRequest(2, baseRequest, false, false);
    }

    private void parseTypeClassifyResult(BaseEntity baseEntity) {
        // baseEntity.data is written back to JSON text and parsed again as an array, which turns
        // the reply's data into typed TosGoodsType objects.
        List<TosGoodsType> tosGoodsTypes = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosGoodsType.class);
        // A null or empty result leaves the current list and display as they are instead of
        // blanking them.
        if (tosGoodsTypes != null && tosGoodsTypes.size() != 0) {
            topTypeList.clear();
            topTypeList.addAll(tosGoodsTypes);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void doHttpRequest(int what, Request<BaseEntity> request, boolean isCancelable, boolean isLoading) {
        // With no connection the request is never queued, so neither onSucceed nor onFailed runs
        // for it, and the user only sees a toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // This popup is registered as the listener, so the reply comes back through onSucceed or
        // onFailed with the same what code.
        CallServer.getRequestInstance().addRequest(mActivity, what, request, this, isCancelable, isLoading, false);

    }

    /**
     * Dispatches on the what code given to doHttpRequest. Code 1 replaces the list without looking
     * at the status; code 2 does so only when the status string equals "200".
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            List<TosGoodsType> tosGoodsTypes = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosGoodsType.class);
            topTypeList.clear();
            topTypeList.addAll(tosGoodsTypes);
            updateView();
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseTypeClassifyResult(baseEntity);
            } else {
                // Any other status shows the server's message and keeps the existing list.
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * A failure of either request is only logged with its exception, and the list is left as it
     * was.
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Raw generic callback; the only call in this class passes the clicked child TosGoodsType.
     */
    public interface OnItemCallBackOnClickListener<T> {
        void onClick(T t);
    }

    public void setOnItemCallBackOnClickListener(OnItemCallBackOnClickListener onItemCallBackOnClickListener) {
        this.onItemCallBackOnClickListener = onItemCallBackOnClickListener;
    }
}
