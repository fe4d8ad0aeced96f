/* Stand-in for Alivc live push (com.alivc.live.pusher): the members this app calls, tracking state only; nothing is captured or sent. */
package com.alivc.live.pusher;

/**
 * Beauty level.
 */
public enum AlivcBeautyLevelEnum {
    BEAUTY_Normal, BEAUTY_Professional
}
