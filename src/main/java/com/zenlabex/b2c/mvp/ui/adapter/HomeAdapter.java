/*
 * Lists UserInfo items through the DefaultAdapter base, giving every row the home_page_common_item
 * layout and a HomeItemHolder regardless of the view type.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.mine.UserInfo;
import com.zenlabex.b2c.mvp.ui.holder.HomeItemHolder;

import java.util.List;

public class HomeAdapter extends DefaultAdapter<UserInfo> {


    public HomeAdapter(List<UserInfo> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<UserInfo> getHolder(View v, int viewType) {
        return new HomeItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.home_page_common_item;
    }
}
