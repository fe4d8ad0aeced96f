/*
 * Wraps a WeChat subscribe-message response, keeping the response itself and copying five of its
 * fields into public fields for direct reading.
 */
package com.zenlabex.b2c.event;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

public class WeChatSubscribeMessageEvent extends BaseEvent {

    public SubscribeMessage.Resp subscribeMsgResp;
    public String openId;
    public int scene;
    public String templateID;
    public String action;
    public String reserved;

    /**
     * resp must not be null, because its fields are read here, and the copies reflect resp only as
     * it was at construction.
     */
    public WeChatSubscribeMessageEvent(boolean isSuccess, boolean isRefresh, String type, SubscribeMessage.Resp resp) {
        super(isSuccess, isRefresh, type);
        this.subscribeMsgResp = resp;
        this.openId = resp.openId;
        this.scene = resp.scene;
        this.templateID = resp.templateID;
        this.action = resp.action;
        this.reserved = resp.reserved;
    }
}
