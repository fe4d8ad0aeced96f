/*
 * MVP contract for login. The Model logs in with a parameter map and returns a TosUser, and it can
 * request an SMS code.
 */
package com.zenlabex.b2c.mvp.contract.login;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.Map;

import rx.Observable;

public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseJson<TosUser>> login(String userId, Map<String, Object> map);

        /**
         * userId is a String here, while most other contracts take an int.
         */
        Observable<BaseJson> getSmsCode(String userId, String mobile, String token, int type);
    }
}
