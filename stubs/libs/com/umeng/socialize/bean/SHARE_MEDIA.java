/* Stand-in for Umeng share (com.umeng.socialize): the members this app calls; nothing is shared, a share reports onCancel. */
package com.umeng.socialize.bean;

/**
 * Share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
