/*
 * Only inflates server_repair_fragment: it uses the raw WEFragment type with no presenter, injects
 * nothing, loads no data and leaves both network callbacks empty, so the screen shows just its
 * static layout.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

public class ServerRepairFragment extends WEFragment {


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.server_repair_fragment, null, false);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
