/* Stand-in for Alivc live push (com.alivc.live.pusher): the members this app calls, tracking state only; nothing is captured or sent. */
package com.alivc.live.pusher;

/**
 * Push resolution.
 */
public enum AlivcResolutionEnum {
    RESOLUTION_180P, RESOLUTION_240P, RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P, RESOLUTION_1080P
}
