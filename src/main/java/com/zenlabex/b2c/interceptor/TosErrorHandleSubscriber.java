/*
 * Base subscriber for calls that go through an RxErrorHandler. onNext is left empty, so subclasses
 * that need results override it, and each subclass must implement retry.
 */
package com.zenlabex.b2c.interceptor;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class TosErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {

	public TosErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
		super(rxErrorHandler);
	}

	@Override
	public void onNext(T t) {
	}

	public abstract void retry();
}
