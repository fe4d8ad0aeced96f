/*
 * Binds live-room cards in a multi-type list and lets the viewer set or cancel a start reminder
 * from each card's status icon. Footer rows get no binding. The icon, label and time are picked
 * from the live status, the remind value and whether the signed-in user owns the room. A click
 * stores the tapped bean in mLiveBean and then sends a GET request. onSucceed routes the reply by
 * its request code to the matching parse method, which flips that bean's remind value and rebinds
 * every row.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MainLiveBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class MajorLiveAdapter extends BaseMultiItemQuickAdapter<MainLiveBean> implements HttpListener<BaseEntity> {
    /**
     * When true, each card also shows the host avatar, nickname, focus count and comment count;
     * the one-argument constructor leaves it false.
     */
    private boolean isShowInfo;
    /**
     * The bean whose status icon was clicked last. The parse methods update this bean, so it must
     * be set before a request is sent.
     */
    private MainLiveBean mLiveBean;

    public MajorLiveAdapter(List<MainLiveBean> data) {
        super(data);
        // Type -1 is the footer row and type 0 a live card; each bean's item type picks which
        // layout is inflated.
        addItemType(-1, R.layout.item_layout_footer);
        addItemType(0, R.layout.item_major_live_subclass);
    }

    public MajorLiveAdapter(List<MainLiveBean> data, boolean isShowInfo) {
        super(data);
        addItemType(-1, R.layout.item_layout_footer);
        addItemType(0, R.layout.item_major_live_subclass);
        this.isShowInfo = isShowInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainLiveBean mainLiveBean) {
        // Footer rows have none of the card views, so binding stops here.
        if (helper.getItemViewType() == -1) return;
        Glide.with(mContext).load(mainLiveBean.getImage()).asBitmap().into((ImageView) helper.getView(R.id
            .iv_picture));
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // A live room (status 1) gets the animated GIF over a play background. Any other status
        // clears the background so a recycled row does not keep it.
        if (mainLiveBean.getLiveStatus() == 1) {
            Glide.with(mContext).load(R.drawable.major_icon_live_living).asGif().diskCacheStrategy
                (DiskCacheStrategy.SOURCE).into(ivStatus);
            ivStatus.setBackgroundResource(R.mipmap.major_icon_live_play);
        } else {
            ivStatus.setBackgroundResource(0);
            // Rooms owned by the signed-in user always show the replay icon. For other rooms the
            // remind value picks the icon: -1 replay, 0 cancel, 1 remind.
            if (mainLiveBean.getUserId() != TosUserInfo.getInstance().getId()) {
                if (mainLiveBean.getRemind() == -1) {
                    Glide.with(mContext).load(R.mipmap.major_icon_live_replay).asBitmap().into(ivStatus);
                } else if (mainLiveBean.getRemind() == 0) {
                    Glide.with(mContext).load(R.mipmap.major_icon_live_cancel).asBitmap().into(ivStatus);
                } else if (mainLiveBean.getRemind() == 1) {
                    Glide.with(mContext).load(R.mipmap.major_icon_live_remind).asBitmap().into(ivStatus);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.major_icon_live_replay).asBitmap().into(ivStatus);
            }
        }
        ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before any request so the reply updates this row and not one bound
                // later.
                mLiveBean = mainLiveBean;
                // The switch looks only at remind, not at live status. Values 0 and 1 need a login
                // and send the cancel or remind request for other users' rooms, while the owner is
                // taken to their own room page.
                switch (mainLiveBean.getRemind()) {
                    case 0:
                        if (TosUserInfo.getInstance().isLogin()) {
                            if (mainLiveBean.getUserId() == TosUserInfo.getInstance().getId()) {
                                Navigation.goCommunityLiveRoomPage(mContext, mainLiveBean.getUserId());
                            } else {
                                getLiveCancelRequest(mainLiveBean.getId());
                            }
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 1:
                        if (TosUserInfo.getInstance().isLogin()) {
                            if (mainLiveBean.getUserId() == TosUserInfo.getInstance().getId()) {
                                Navigation.goCommunityLiveRoomPage(mContext, mainLiveBean.getUserId());
                            } else {
                                getLiveRemindRequest(mainLiveBean.getId());
                            }
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    // Any other remind value, such as -1, needs no login. The owner goes to the
                    // room page; others go to the play page by article id when the room is live,
                    // or to the room page otherwise.
                    default:
                        if (mainLiveBean.getUserId() == TosUserInfo.getInstance().getId()) {
                            Navigation.goCommunityLiveRoomPage(mContext, mainLiveBean.getUserId());
                        } else {
                            if (mainLiveBean.getLiveStatus() == 1) {
                                Navigation.goCommunityPlayPage(mContext, mainLiveBean.getArticleId());
                            } else {
                                Navigation.goCommunityLiveRoomPage(mContext, mainLiveBean.getUserId());
                            }
                        }
                        break;
                }
            }
        });
        helper.setText(R.id.tv_title, mainLiveBean.getName());
        TextView tvEquipment = helper.getView(R.id.tv_equipment);
        // Empty remarks hide the view entirely, so it takes no space in the card.
        if (StringUtils.isEmpty(mainLiveBean.getRemarks())) {
            tvEquipment.setVisibility(View.GONE);
        } else {
            tvEquipment.setVisibility(View.VISIBLE);
            tvEquipment.setText(mainLiveBean.getRemarks());
        }
        TextView tvLabel = helper.getView(R.id.tv_label);
        // The label reads as live for status 1, as a replay for remind -1, and as upcoming in
        // every other case.
        if (mainLiveBean.getLiveStatus() == 1) {
            tvLabel.setText("正在直播");
        } else {
            if (mainLiveBean.getRemind() == -1) {
                tvLabel.setText("直播回放");
            } else {
                tvLabel.setText("即将直播");
            }
        }
        TextView tvTime = helper.getView(R.id.tv_time);
        // The time shows only for an upcoming room that has a preview time. In the other cases
        // INVISIBLE keeps its space in the layout.
        if (mainLiveBean.getLiveStatus() == 1) {
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            if (mainLiveBean.getRemind() == -1) {
                tvTime.setVisibility(View.INVISIBLE);
            } else {
                if (mainLiveBean.getPreviewTimeLive() != null) {
                    tvTime.setVisibility(View.VISIBLE);
                    // TimeUtil converts the preview time from the time_19 format to time_point_16.
                    tvTime.setText(TimeUtil.getStringDate(mainLiveBean.getPreviewTimeLive(), TimeUtil.format
                        .time_19, TimeUtil.format.time_point_16));
                } else {
                    tvTime.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (isShowInfo) {
            helper.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mainLiveBean.getLiveUser().getAvator()).asBitmap().into((ImageView)
                helper.getView(R.id.civ_avatar));
            helper.setText(R.id.tv_nickname, mainLiveBean.getLiveUser().getNickname());
            helper.setText(R.id.tv_browse, Integer.toString(mainLiveBean.getFocusCount()));
            TextView tvComment = helper.getView(R.id.tv_comment);
            // A zero comment count hides the view instead of showing 0.
            if (mainLiveBean.getDiscussCount() == 0) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(Integer.toString(mainLiveBean.getDiscussCount()));
            }
        } else {
            helper.getView(R.id.rl_info).setVisibility(View.GONE);
        }
    }

    /**
     * 获取直播提醒数据
     */
    private void getLiveRemindRequest(int liveRoomId) {
        // Sends the reminder request for a room id with code 1, so onSucceed hands the reply to
        // parseLiveRemindResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getLiveRemindUrl(),
            RequestMethod.GET, BaseEntity.class);
        request.add("liveRoomId", liveRoomId);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析直播提醒结果
     */
    private void parseLiveRemindResult(BaseEntity entity) {
        // Data 1 means success. Remind becomes 0, so the row now shows the cancel icon and the
        // next click cancels. Any other value leaves the row unchanged.
        if (Integer.parseInt(entity.data.toString()) == 1) {
            ToastUtils.showShortToast("已添加提醒");
            mLiveBean.setRemind(0);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取取消提醒数据
     */
    private void getLiveCancelRequest(int liveRoomId) {
        // Works like the remind request but uses code 2, so the reply goes to
        // parseLiveCancelResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getLiveCancelUrl(),
            RequestMethod.GET, BaseEntity.class);
        request.add("liveRoomId", liveRoomId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 解析取消提醒结果
     */
    private void parseLiveCancelResult(BaseEntity entity) {
        if (Integer.parseInt(entity.data.toString()) == 1) {
            ToastUtils.showShortToast("已取消提醒");
            // Remind goes back to 1, so the row shows the remind icon again and the next click
            // sets a reminder.
            mLiveBean.setRemind(1);
            notifyDataSetChanged();
        }
    }

    public void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        // Without a connection nothing is sent and only a toast appears. Otherwise the request is
        // queued with this adapter as listener, with the cancel and dialog flags off.
        if (NetworkUtils.isConnected()) CallServer.getRequestInstance().
            addRequest(mContext, what, request, this, canCancel, showDialog, false);
        else ToastUtils.showShortToast("网络未连接，请检查网络");
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        if (what == 1) {
            // The status is compared as the string "200". Any other status shows the server
            // message and leaves the row as it is.
            if ("200".equals(result.status)) {
                parseLiveRemindResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                parseLiveCancelResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures for either code are only logged, with no toast and no change of state.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

}
