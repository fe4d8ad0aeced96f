/*
 * Lists team join applications, each with an avatar, name and phone, region and apply time.
 * Pending applications show reject and agree buttons, and decided ones show a status label
 * instead. Button clicks are passed to optional listeners as the row's position, so the host
 * screen does the actual handling.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MyTeamBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamCheckAdapter extends BaseQuickAdapter<MyTeamBean> {
    /**
     * Both listeners are optional; a click is ignored while its listener is null.
     */
    private OnRejectClickListener mOnRejectClickListener;
    private OnAgreedClickListener mOnAgreedClickListener;

    public TeamCheckAdapter(int layoutResId, List<MyTeamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MyTeamBean item) {
        // The avatar URL is loaded as a bitmap into the circular image view.
        Glide.with(mContext).load(item.getAvator()).asBitmap().into((CircleImageView) baseViewHolder.getView(R.id.iv_head));
        // Shown as nickname followed by the phone in parentheses.
        baseViewHolder.setText(R.id.tv_name, item.getNickname() + "(" + item.getPhone() + ")");
        // Province and city names are joined with no separator.
        baseViewHolder.setText(R.id.tv_site, item.getProvinceName() + item.getCityName());
        baseViewHolder.setText(R.id.tv_info, "申请时间：" + item.getCreateTime());

        // Status 1 is agreed and status 2 is rejected; any other value is treated as pending and
        // shows the action buttons. INVISIBLE rather than GONE keeps the row's height the same in
        // every state.
        if (item.getApplyStatus() == 1) {
            baseViewHolder.getView(R.id.ll_action).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_status, "已同意");
        } else if (item.getApplyStatus() == 2) {
            baseViewHolder.getView(R.id.ll_action).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_status, "已拒绝");
        } else {
            baseViewHolder.getView(R.id.ll_action).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_status).setVisibility(View.INVISIBLE);
        }

        baseViewHolder.setOnClickListener(R.id.tv_reject, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnRejectClickListener){
                    // The position is read when the click happens, not at bind time, so it still
                    // matches the row if items shifted after binding.
                    mOnRejectClickListener.onRejectClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_agreed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnAgreedClickListener){
                    mOnAgreedClickListener.onAgreedClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; pass null to stop receiving reject clicks.
     */
    public void setOnRejectClickListener(OnRejectClickListener mOnRejectClickListener) {
        this.mOnRejectClickListener = mOnRejectClickListener;
    }

    public void setOnAgreedClickListener(OnAgreedClickListener mOnAgreedClickListener) {
        this.mOnAgreedClickListener = mOnAgreedClickListener;
    }

    public interface OnRejectClickListener{
        void onRejectClick(int position);
    }
    public interface OnAgreedClickListener{
        void onAgreedClick(int position);
    }
}
