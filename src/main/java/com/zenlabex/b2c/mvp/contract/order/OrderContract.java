/*
 * Minimal contract in which the view only accepts a list adapter and the model declares no calls
 * of its own.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;

public interface OrderContract {
    interface View extends BaseView {
        void setAdapter(BaseQuickAdapter adapter);
    }

    interface Model extends IModel {
    }
}
