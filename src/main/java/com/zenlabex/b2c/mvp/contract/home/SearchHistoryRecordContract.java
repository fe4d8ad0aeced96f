/*
 * MVP contract for the search-history screen. It has no Model calls.
 */
package com.zenlabex.b2c.mvp.contract.home;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface SearchHistoryRecordContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * Exposes the TagFlowLayout itself, so callers can work on the widget directly.
         */
        TagFlowLayout getSearchHistoryRecords();

        void setAdapter(TagAdapter searchHistoryRecordsAdapter);

    }

    //Model层定义接口,外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

    }
}
