/*
 * Builds the credit screen's list. The constructor takes the rows from the model's getData, wraps
 * them in an adapter using the my_credit_item layout, and hands that adapter to the view.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCreditPresenter extends BasePresenter<MyCreditContract.Model,MyCreditContract.View>  {
    @Inject
    public MyCreditPresenter(MyCreditContract.Model model, MyCreditContract.View rootView, AppManager appManager, Application application)
    {
        super(model, rootView);

        this.mApplication = application;
        this.mAppManager = appManager;
        // The model is read once here. The adapter is built over whatever list it returns, so the
        // rows follow that list's contents.
        list = mModel.getData();
        adapter = new BaseQuickAdapter<Object>(R.layout.my_credit_item,list)
        {

            @Override
            protected void convert(BaseViewHolder helper, Object item)
            {

            }
        };

        mRootView.setAdapter(adapter);

    }

    private Application mApplication;
    private AppManager mAppManager;
    private List<Object> list;
    private BaseQuickAdapter<Object> adapter;
}
