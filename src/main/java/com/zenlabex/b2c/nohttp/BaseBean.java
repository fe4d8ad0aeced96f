package com.zenlabex.b2c.nohttp;

import lombok.Data;

/**
 * Typed nohttp envelope for Gson (status, message, data).
 */
@Data
public class BaseBean<T> {
    private String status;
    private String message;
    private T data;
}
