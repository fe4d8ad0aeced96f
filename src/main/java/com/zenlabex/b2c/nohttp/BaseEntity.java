/*
 * Common reply shape that fastjson fills from the server's JSON keys; HttpResponseListener reads
 * status and message from it.
 */
package com.zenlabex.b2c.nohttp;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 基础Entity
 *
 */
public class BaseEntity {

    @JSONField(name = "errorCode")
    public Integer errorCode;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "data")
    public Object data;
    /**
     * These fields are typed as Object, so fastjson leaves nested content as generic JSON objects
     * or arrays.
     */
    @JSONField(name="json")
    public Object json;

    @JSONField(name = "otherJson")
    public Object otherJson;

}
