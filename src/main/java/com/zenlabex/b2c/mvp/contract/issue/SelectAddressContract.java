/*
 * MVP contract for address selection. Its only member is the View's setter for the list adapter,
 * and its Model has no calls.
 */
package com.zenlabex.b2c.mvp.contract.issue;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;

public interface SelectAddressContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        void setAdapter(DefaultAdapter selectAddressAdapter);

    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

    }
}
