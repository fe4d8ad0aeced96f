/*
 * Injects the presenter into MyIssueNewGoodsActivity from the held provider. create and the
 * constructor only store that provider. injectMembers rejects a null activity with
 * NullPointerException and otherwise passes the activity and provider to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the activity's mPresenter.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.zenlabex.b2c.mvp.presenter.mine.MyIssueSecondHandOrNewGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings ({"unchecked", "rawtypes"})
public final class MyIssueNewGoodsActivity_MembersInjector implements MembersInjector<MyIssueNewGoodsActivity> {
	private final Provider<MyIssueSecondHandOrNewGoodsPresenter> mPresenterProvider;

	public MyIssueNewGoodsActivity_MembersInjector(Provider<MyIssueSecondHandOrNewGoodsPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<MyIssueNewGoodsActivity> create(Provider<MyIssueSecondHandOrNewGoodsPresenter> mPresenterProvider) {
		return new MyIssueNewGoodsActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(MyIssueNewGoodsActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
		}
	}
}
