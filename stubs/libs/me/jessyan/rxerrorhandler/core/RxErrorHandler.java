/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): the members this app calls, doing the real work. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

/**
 * App-wide error sink for Rx subscriptions: hands each error to the listener with the app context.
 */
public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErroListener mResponseErroListener;

    public RxErrorHandler(Context context, ResponseErroListener responseErroListener) {
        this.mContext = context;
        this.mResponseErroListener = responseErroListener;
    }

    public void handleError(Throwable t) {
        if (mResponseErroListener != null)
            mResponseErroListener.handleResponseError(mContext, t);
    }
}
