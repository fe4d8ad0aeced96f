/*
 * Holder for UserInfo rows whose setData does nothing, so a bound row keeps its inflated content.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.zenlabex.b2c.mvp.model.entity.mine.UserInfo;

public class HomeItemHolder extends BaseHolder<UserInfo> {
    public HomeItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserInfo data, int position) {
    }


}
