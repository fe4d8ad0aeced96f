/* Stand-in for Alivc live push (com.alivc.live.pusher): the members this app calls, tracking state only; nothing is captured or sent. */
package com.alivc.live.pusher;

/**
 * An error reported by the pusher.
 */
public class AlivcLivePushError {
    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AlivcLivePushError{code=" + code + ", msg='" + msg + "'}";
    }
}
