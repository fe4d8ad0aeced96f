/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): the members this app calls, doing the real work. */
package me.jessyan.rxerrorhandler.handler;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Subscriber;

/**
 * Subscriber whose errors go to the RxErrorHandler; the caller writes only onNext.
 */
public abstract class ErrorHandleSubscriber<T> extends Subscriber<T> {
    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (mHandler != null)
            mHandler.handleError(e);
    }
}
