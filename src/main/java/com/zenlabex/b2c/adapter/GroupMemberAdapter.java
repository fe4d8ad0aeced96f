/*
 * Binds group member rows with an avatar, a nickname that marks the logged-in user, and a call
 * button that shows only when a phone number exists.
 */
package com.zenlabex.b2c.adapter;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.blankj.utilcode.utils.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.GroupMemberBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberBean> {

    public GroupMemberAdapter(int layoutResId, List<GroupMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        // 加载用户头像
        Glide.with(mContext).load(item.getAvator())
                .asBitmap()
                .into((CircleImageView) helper.getView(R.id.iv_logo));
        // 显示用户昵称
        if (item.getUserId() != null && item.getUserId() == TosUserInfo.getInstance().getId()) {
            helper.setText(R.id.tv_name, item.getNickname() + " (自己)");
        }else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        // 是否显示打电话按钮
        if (item.getTel() != null && item.getTel().length() > 0) {
            helper.getView(R.id.iv_call).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_call).setVisibility(View.GONE);
        }
        // The listener is set on every bind, so a recycled row dials the member it currently
        // shows.
        helper.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity can handle dialing, the exception is printed instead of crashing
                // the list.
                try {
                    PhoneUtils.dial(item.getTel());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
