/*
 * Deprecated list adapter for TosUser items. Every row, whatever its view type, inflates
 * recycle_list and is bound by a UserItemHolder created on that view.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.ui.holder.UserItemHolder;

import java.util.List;

@Deprecated
public class UserAdapter extends DefaultAdapter<TosUser> {

    public UserAdapter(List<TosUser> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<TosUser> getHolder(View v, int viewType) {
        return new UserItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }
}
