/*
 * Defines a contract whose View only accepts a list adapter. Its Model adds nothing beyond IModel.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;

public interface AddressEditContract {


    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {


    }
}
