/* Stand-in for Alivc live push (com.alivc.live.pusher): the members this app calls, tracking state only; nothing is captured or sent. */
package com.alivc.live.pusher;

/**
 * Capture frame rate.
 */
public enum AlivcFpsEnum {
    FPS_8, FPS_10, FPS_12, FPS_15, FPS_20, FPS_25, FPS_30
}
