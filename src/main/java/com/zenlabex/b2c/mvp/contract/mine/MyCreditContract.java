/*
 * Defines a credit contract. Its Model returns data synchronously as a List<Object>, unlike the
 * Observable-based models in the other contracts, and the View takes an adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;

import java.util.List;

public interface MyCreditContract {


    interface View extends BaseView {
        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {
        List<Object> getData();
    }
}
