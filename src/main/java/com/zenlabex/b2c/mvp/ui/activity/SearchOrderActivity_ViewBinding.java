/*
 * Looks up the search box, the refresh layout and the list by id in a root view and assigns them
 * to SearchOrderActivity's package-private fields; unbind clears those fields and the target and
 * can run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    private SearchOrderActivity target;

    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        // Uses the window's decor view as root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
        this.target = target;

        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.sr_search = Utils.findRequiredViewAsType(source, R.id.sr_search, "field 'sr_search'", SmartRefreshLayout.class);
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchOrderActivity target = this.target;
        // A second unbind throws because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.sr_search = null;
        target.rv_search = null;
    }
}
