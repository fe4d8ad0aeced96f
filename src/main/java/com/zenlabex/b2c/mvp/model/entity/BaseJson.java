package com.zenlabex.b2c.mvp.model.entity;

import com.zenlabex.b2c.mvp.model.api.Api;

import java.io.Serializable;

import lombok.Data;

/**
 * Envelope of every Retrofit reply: status ("200" for success), message and data.
 */
@Data
public class BaseJson<T> implements Serializable {
    private String status;
    private String message;
    private T data;

    public boolean isSuccess() {
        return Api.RequestSuccess.equals(status);
    }
}
