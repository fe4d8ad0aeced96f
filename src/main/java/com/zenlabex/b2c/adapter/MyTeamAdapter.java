/*
 * Shows team members with avatar, name, location and phone, their current work-order count, and a
 * leader or member badge. The list type given at construction decides the trailing controls. Type
 * 1, team management, shows a right arrow depending on the current user's team status. Type 2,
 * changing the leader, shows a selection mark driven by each item's selected flag.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MyTeamBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeamBean> {
    /**
     * 列表类型
     * 1是团队管理列表
     * 2是修改团长
     */
    private int mListType;

    public MyTeamAdapter(int layoutResId, List<MyTeamBean> data, int listType) {
        super(layoutResId, data);
        mListType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {
        //加载组件
        CircleImageView civHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvNumb = helper.getView(R.id.tv_numb);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivRight = helper.getView(R.id.iv_right);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        //设置数据
        Glide.with(mContext).load(item.getAvator()).asBitmap().into(civHead);
        tvName.setText(item.getNickname());
        // Province and city are joined directly, with three spaces before the phone number.
        tvInfo.setText(item.getProvinceName() + item.getCityName() + "   " + item.getPhone());
        tvNumb.setText("处理中工单数量" + item.getNowOrderCount() + "单");
        // A member is the leader when their user id equals the team's leader user id; the leader
        // badge is orange and the member badge gray.
        if (item.getUserId() == item.getLeaderUserId()) {
            tvStatus.setText("团长");
            tvStatus.setBackgroundResource(R.drawable.shape_common_orange_bg);
        } else {
            tvStatus.setText("团员");
            tvStatus.setBackgroundResource(R.drawable.shape_common_gray_bg);
        }
        if (mListType == 1) {//团队管理列表
            // The arrow is made visible first and then hidden when team status is 2; status 1 or
            // any other value keeps it visible.
            ivRight.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.INVISIBLE);
            if (TosUserInfo.getInstance().getTeamStatus() == 1) {
                ivRight.setVisibility(View.VISIBLE);
            } else if (TosUserInfo.getInstance().getTeamStatus() == 2) {
                ivRight.setVisibility(View.INVISIBLE);
            }
        } else if (mListType == 2) {//修改团长
            // Both icons are set in each branch because the row views are reused between items.
            ivRight.setVisibility(View.INVISIBLE);
            ivSelect.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                ivSelect.setImageResource(R.mipmap.my_information_yes);
            } else {
                ivSelect.setImageResource(R.mipmap.my_information_not);
            }
        }
    }
}
