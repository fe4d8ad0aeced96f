/*
 * Defines a contract for preference tags. The Model loads the full PreferenceItem list, loads the
 * user's current PreferenceSetting selections, and saves choices through a parameter map. The View
 * receives the items as four separate lists, exposes its TagFlowLayouts, and takes one TagAdapter
 * at a time with an index.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceItem;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceSetting;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface PreferenceSettingContract {


    interface View extends BaseView {
        /**
         * The four lists arrive in a single call, so the View can fill all its groups at once.
         */
        void getDefaultList(List<PreferenceItem> list1,List<PreferenceItem> list2,List<PreferenceItem> list3,List<PreferenceItem> list4);

        List<TagFlowLayout> getFlowLayout();

        /**
         * The index selects which of the View's flow layouts the adapter belongs to.
         */
        void setAdapter(TagAdapter tagAdapter, int index);
    }


    interface Model extends IModel {
        Observable<BaseJson<List<PreferenceItem>>> getPreferenceList(int userId,String token);
        Observable<BaseJson<Integer>> setPreference(int userId, Map<String,Object> params);
        Observable<BaseJson<List<PreferenceSetting>>> getSelected(int userId, String token);
    }
}
