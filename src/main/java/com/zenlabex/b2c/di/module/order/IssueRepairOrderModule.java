/*
 * Dagger module for the issue-repair-order screen: it holds the view given to its constructor and
 * exposes it, plus an injected IssueRepairOrderModel, as the contract's View and Model, both under
 * activity scope so one component shares a single instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;
import com.zenlabex.b2c.mvp.model.issue.IssueRepairOrderModel;

import dagger.Provides;

@dagger.Module
public class IssueRepairOrderModule {

    private IssueRepairOrderContract.View view;

    /**
     * 构建IssueRepairOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public IssueRepairOrderModule(IssueRepairOrderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IssueRepairOrderContract.View provideIssueRepairOrderView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    IssueRepairOrderContract.Model provideIssueRepairOrderModel(IssueRepairOrderModel model) {
        return model;
    }
}
