/*
 * Defines a contract for listing feedback entries. The Model returns TosUserFeedback records
 * selected by a parameter map, and the View only receives a list adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MyFeelBackContract {

    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {

        /**
         * Paging or filtering values travel inside params rather than as separate arguments.
         */
        Observable<BaseJson<List<TosUserFeedback>>> getFeedbackList(int userId, Map<String, Object> params);
    }
}
