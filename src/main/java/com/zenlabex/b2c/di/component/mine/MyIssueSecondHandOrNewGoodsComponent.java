/*
 * Declares one activity-scoped component serving two publishing screens, MyIssueSecondHandActivity
 * and MyIssueNewGoodsActivity, with both drawing on MyIssueSecondHandOrNewGoodsModule and
 * AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyIssueSecondHandOrNewGoodsModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueNewGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueSecondHandActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyIssueSecondHandOrNewGoodsModule.class, dependencies = AppComponent.class)
public interface MyIssueSecondHandOrNewGoodsComponent {
    void inject(MyIssueSecondHandActivity activity);
    /**
     * Has a separate name from inject so each activity type has its own entry point.
     */
    void injectN(MyIssueNewGoodsActivity activity);
}
