/*
 * Shows a full-width, two-level picker of complaint types and dims the activity while it is open.
 * The constructor inflates and binds the layout, wires the two list adapters, installs listeners,
 * then fetches the type tree over HTTP, and the reply fills the first-level list. Picking a
 * first-level entry puts its text on the first tab, switches the highlight and the visible list to
 * the second tab, reloads the second list with that entry's children, and notifies the first-level
 * callback. Picking a second-level entry labels the second tab and notifies the second-level
 * callback.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ComplaintFirstAdapter;
import com.zenlabex.b2c.adapter.ComplaintSecondAdapter;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintFirstBean;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own HttpListener, so replies arrive in onSucceed/onFailed keyed by the what code. It
 * is also the click listener for both tab labels.
 */
public class ComplaintTypePopup extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    private static final String TAG = "Logger";

    /**
     * Filled by ButterKnife.bind in initView and null until then, so initData and initListener
     * must run after it.
     */
    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.rv_first)
    RecyclerView rv_first;
    @BindView(R.id.rv_second)
    RecyclerView rv_second;

    private Activity mActivity;
    private Context mContext;
    private View mView;

    /**
     * Both callbacks are optional and are null-checked before every call.
     */
    private OnFirstClickListener mOnFirstClickListener;
    private OnSecondClickListener mOnSecondClickListener;

    public interface OnFirstClickListener {
        void onFirstClick(ComplaintFirstBean bean);
    }

    public interface OnSecondClickListener {
        void onSecondClick(ComplaintSecondBean bean);
    }

    /**
     * The adapter keeps this exact list instance, so updates mutate it in place and then call
     * notifyDataSetChanged.
     */
    private List<ComplaintFirstBean> mFirstList;
    private ComplaintFirstAdapter mFirstAdapter;

    /**
     * Holds the children of the most recently picked first-level entry.
     */
    private List<ComplaintSecondBean> mSecondList;
    private ComplaintSecondAdapter mSecondAdapter;

    /**
     * The order is required: initView binds the views that initData uses, and initData creates the
     * adapters that initListener attaches to. The request goes last, and its reply arrives later.
     */
    public ComplaintTypePopup(Activity activity) {
        mContext = activity.getBaseContext();
        mActivity = activity;
        initView();
        initData();
        initListener();
        getComplaintTypeRequest();
    }

    private void initListener() {
        tv_first.setOnClickListener(this);
        tv_second.setOnClickListener(this);

        setFocusable(true);
        setOutsideTouchable(true); //点击外部popupWindow消失

        // A touch released above the top of ll_root counts as a tap on the dimmed area. For
        // example, if ll_root starts 300 px down, releasing at y=120 dismisses and y=450 does not.
        // Returning true consumes every touch on the root view.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.ll_root).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // The root view must be able to take focus, or the key listener below never receives the
        // back key.
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    dismiss();
                }
                // Returns false, so the back event is not consumed and further handling still sees
                // it.
                return false;
            }
        });

        mFirstAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mFirstAdapter.onItemClick: " + position);

                tv_first.setText(mFirstList.get(position).getFirst());

                // Switches to the second tab before refilling its list.
                resetTextView(tv_second);
                resetRecyclerView(rv_second);
                List<ComplaintSecondBean> lists = mFirstList.get(position).getSecond();
                // Clears and refills the shared list instead of replacing it, because the adapter
                // holds this instance.
                mSecondList.clear();
                mSecondList.addAll(lists);
                mSecondAdapter.notifyDataSetChanged();

                if (null != mOnFirstClickListener) {
                    mOnFirstClickListener.onFirstClick(mFirstList.get(position));
                }
            }
        });

        mSecondAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mSecondAdapter.onItemClick: " + position);
                tv_second.setText(mSecondList.get(position).getName());
                if (null != mOnSecondClickListener) {
                    mOnSecondClickListener.onSecondClick(mSecondList.get(position));
                }
            }
        });
    }

    private void initData() {
        mFirstList = new ArrayList<>();
        mFirstAdapter = new ComplaintFirstAdapter(R.layout.item_complaint_type, mFirstList);
        rv_first.setAdapter(mFirstAdapter);
        rv_first.setLayoutManager(new LinearLayoutManager(mContext));

        mSecondList = new ArrayList<>();
        mSecondAdapter = new ComplaintSecondAdapter(R.layout.item_complaint_type, mSecondList);
        rv_second.setAdapter(mSecondAdapter);
        rv_second.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        // Inflated with no parent; the popup sets the size itself below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_complaint_type, null);
        ButterKnife.bind(this, mView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowAnimation);
        setContentView(mView);
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab only changes which tab is highlighted and which list is shown. Labels and
        // list contents stay as they are.
        switch (v.getId()) {
            case R.id.tv_first:
                resetTextView(tv_first);
                resetRecyclerView(rv_first);
                break;
            case R.id.tv_second:
                resetTextView(tv_second);
                resetRecyclerView(rv_second);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both tabs to the plain color and passes 0 as their bottom drawable, then gives only
     * the chosen tab the accent color and line. For example, passing tv_second leaves tv_first
     * plain.
     */
    private void resetTextView(TextView tv) {
        tv_first.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        tv_second.setTextColor(mActivity.getResources().getColor(R.color.color_333333));

        TosUtils.setCompoundDrawableBottom(mContext, tv_first, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_second, 0);

        tv.setTextColor(mActivity.getResources().getColor(R.color.color_F8C00E));
        TosUtils.setCompoundDrawableBottom(mContext, tv, R.mipmap.complaint_order_line);
    }

    /**
     * Hides both lists first, so exactly one list stays visible.
     */
    private void resetRecyclerView(RecyclerView recyclerView) {
        rv_first.setVisibility(View.GONE);
        rv_second.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取订单投诉类型
     */
    private void getComplaintTypeRequest() {
        // The value 1 must match the checks in onSucceed and onFailed.
        int whatCode = 1;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getComplaintTypeUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(whatCode, request, false, false);
    }

    private void parseComplaintTypeResult(BaseEntity baseEntity) {
        // Converts data back to JSON text so it can be parsed as a list of ComplaintFirstBean. The
        // second list is left as it is.
        String dataJson = JSON.toJSONString(baseEntity.data);
        List<ComplaintFirstBean> lists = JSON.parseArray(dataJson, ComplaintFirstBean.class);
        mFirstList.clear();
        mFirstList.addAll(lists);
        mFirstAdapter.notifyDataSetChanged();
    }


    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // When offline, no request is sent and nothing retries it, so the first list stays empty.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            // The status is compared as the string "200". Any other status shows the server's
            // message instead.
            if ("200".equals(baseEntity.status)) {
                parseComplaintTypeResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            // A failure is only logged; the user sees no message.
            Logger.e(response.getException(), "onFailed");
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show overload dims the window, and dismiss restores it.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        // All the dismiss paths here (outside touch, back key, and tap above the panel) pass
        // through this override, so the alpha always returns to 1.
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        // The alpha is set on the activity's window attributes, so it fades the whole activity
        // behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public void setOnFirstClickListener(OnFirstClickListener onClickListener) {
        this.mOnFirstClickListener = onClickListener;
    }

    public void setOnSecondClickListener(OnSecondClickListener onItemSelectListener) {
        this.mOnSecondClickListener = onItemSelectListener;
    }
}
