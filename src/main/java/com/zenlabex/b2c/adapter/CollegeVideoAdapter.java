/*
 * Binds course rows in one of three modes fixed at construction: type 0 shows only course info,
 * type 1 adds a last-study panel with a delete button, and type 2 adds an exam-status panel.
 * Tapping the exam button in type 2 stores the tapped course in mBean and sends a GET request for
 * its exam time, with the adapter itself as the HTTP listener. A reply with status "200" opens the
 * exam page in a web view if the user's type and server status allow it; otherwise a prompt to
 * complete verification is shown. The item count comes from the stored data reference plus headers
 * and footers.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class CollegeVideoAdapter extends BaseQuickAdapter<CollegeRecommendBean> implements HttpListener<BaseEntity> {
    /**
     * 0, 1 or 2 selects the row mode. Any other value skips every visibility change in convert.
     */
    private int mType;
    private OnItemChildClickListener mOnItemChildClickListener;
    private List<CollegeRecommendBean> mList;
    /**
     * Set on each exam tap and read later in parseExamTimeResult when the response arrives.
     */
    private CollegeRecommendBean mBean; // 获取考试时间需从点击项获取

    public CollegeVideoAdapter(int layoutResId, List<CollegeRecommendBean> data, int type) {
        super(layoutResId, data);
        this.mList = data;
        this.mType = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CollegeRecommendBean item) {
        // 课程相关
        Glide.with(mContext).load(item.getImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_number, (item.getUserCount()) + "人已学习");

        // 最近学习
        RelativeLayout rl_my = helper.getView(R.id.rl_my);
        // 考试状态
        RelativeLayout rl_exam = helper.getView(R.id.rl_exam);
        if (mType == 0) {
            // 隐藏"最近学习"
            rl_my.setVisibility(View.GONE);
            // 隐藏"考试状态"
            rl_exam.setVisibility(View.GONE);
        } else if (mType == 1) {
            // 显示"最近学习"
            rl_my.setVisibility(View.VISIBLE);
            // 隐藏"考试状态"
            rl_exam.setVisibility(View.GONE);
            // 设置学习时间
            helper.setText(R.id.tv_time, "上次学习时间：" + item.getLastStudyDate());
            // The delete listener is attached only if a listener was registered before this row
            // was bound. It reports the holder's layout position at click time, which counts
            // header rows.
            if (mOnItemChildClickListener != null) {
                helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemChildClickListener.onItemChildClick(helper.getLayoutPosition());
                    }
                });
            }
        } else if (mType == 2) {
            // 隐藏"最近学习"
            rl_my.setVisibility(View.GONE);
            // 显示"考试状态"
            rl_exam.setVisibility(View.VISIBLE);
            // Pass 0 shows the exam and study buttons, and pass 1 shows only the retake button.
            // Other values change neither these views nor the status text.
            if (item.getPass() == 0) {
                helper.setText(R.id.tv_status, "待考核");
                helper.getView(R.id.tv_again).setVisibility(View.GONE); // 隐藏
                helper.getView(R.id.tv_exam).setVisibility(View.VISIBLE); // 显示
                helper.getView(R.id.tv_study).setVisibility(View.VISIBLE); // 显示
            } else if (item.getPass() == 1) {
                helper.setText(R.id.tv_status, "已通过");
                helper.getView(R.id.tv_again).setVisibility(View.VISIBLE); // 显示
                helper.getView(R.id.tv_exam).setVisibility(View.GONE); // 隐藏
                helper.getView(R.id.tv_study).setVisibility(View.GONE); // 隐藏
            }
            // Set on every type 2 bind, whatever the pass state, and captures this row's item.
            helper.getView(R.id.tv_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBean = item; // 需从点击项获取数据
                    getExamTimeRequest(mBean.getExamId());
                }
            });
        }
    }

    /**
     * 获取考试时间
     *
     * @param examId
     */
    private void getExamTimeRequest(int examId) {
        BaseRequest<BaseEntity> request =
                new BaseRequest<>(TosUrls.getInstance().getExamTimeUrl(), RequestMethod.GET,
                        BaseEntity.class);
        // The exam id is added as a request parameter of the GET.
        request.add("examId", examId);
        // what=1 tags this request so onSucceed and onFailed can route it. The request cannot be
        // cancelled and shows no progress dialog.
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析考试时间请求结果
     */
    private void parseExamTimeResult() {
        // 进入考试界面
        if (TosUserInfo.getInstance().getUserType() == 2
                && TosUserInfo.getInstance().getServerStatus() == 1) {
            // Only user type 2 with server status 1 reaches this branch. The link carries the user
            // id, the token and the remembered exam id as query parameters.
            String examUrl = "https://interface.example"
                    + "/tos-server/app_question.html?userId="
                    + TosUserInfo.getInstance().getId()
                    + "&token="
                    + TosUserInfo.getInstance().getToken()
                    + "&examId="
                    + mBean.getExamId();
            // 考试开始 Type 为 4
            Navigation.goWebViewPageWithID(mContext, examUrl, false, 4, mBean.getName());
        } else {
            ToastUtils.showShortToast("请先前往我的页面进行资质认证");
        }
    }

    public interface OnItemChildClickListener {
        public void onItemChildClick(int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    // 处理网络请求
    private void doHttpRequest(int requestWhat, Request<BaseEntity> request, boolean canCancel,
                               boolean showDialog) {
        // Without a connection the request is not sent and only a toast appears, so no callback
        // fires.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance()
                    .addRequest(
                            mContext, requestWhat, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    /**
     * 成功回调
     *
     * @param what     标记
     * @param response 响应
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        switch (what) {
            // 获取考试时间
            case 1:
                // status is compared as a string. Any other value shows the server's message
                // instead.
                if ("200".equals(baseEntity.status)) {
                    parseExamTimeResult();
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    /**
     * 失败回调
     *
     * @param what     标记
     * @param response 响应
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // Failures are only logged, and the user sees nothing.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
