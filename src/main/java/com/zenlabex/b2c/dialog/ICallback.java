/*
 * Result callback: onSuccess takes a string plus its ContactVo, onFail a message; T appears in
 * neither.
 */
package com.zenlabex.b2c.dialog;

import com.zenlabex.b2c.mvp.model.entity.ContactVo;

public interface ICallback<T> {
    /**
     * 成功
     */
    void onSuccess(String emai, ContactVo contactVo);
    
    /**
     * 失败
     */
    void onFail(String msg);
}
