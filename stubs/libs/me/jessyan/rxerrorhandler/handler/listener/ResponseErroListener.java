/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): the members this app calls, doing the real work. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Told of every error that reaches an ErrorHandleSubscriber.
 */
public interface ResponseErroListener {

    void handleResponseError(Context context, Throwable t);
}
