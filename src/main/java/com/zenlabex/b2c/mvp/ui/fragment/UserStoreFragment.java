/*
 * Hosts child fragments in one container and switches between them by hiding every current child
 * and then showing or adding the one with the requested tag. initData opens the home child on
 * first load. The home child is also kept in mFragment, so that when this fragment is hidden or
 * shown the change can be passed on to it. The network callbacks and component setup are left
 * empty.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

@Deprecated
public class UserStoreFragment extends WEFragment {
    /**
     * The UserHomeFragment child, set by showFragment whenever that child is shown or created, and
     * read by onHiddenChanged; it stays null until the home child is first shown.
     */
    private Fragment mFragment;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_user_store, container, false);
    }

    @Override
    protected void initData() {
        // Shows the home child under the tag "UserHomeFragment"; later calls must use the same
        // tag, or a second instance is added rather than the existing one reused.
        showFragment(UserHomeFragment.class, "UserHomeFragment", null);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Reuses an existing child found by tag, or creates one from the class and adds it, and
     * commits everything in one transaction; args apply only to a newly created child.
     */
    protected final void showFragment(Class<? extends WEFragment> showFragmentClass, String tag, Bundle args) {
        try {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Hiding every child first leaves only the requested one visible, and the null check
            // covers a manager that reports no child list.
            List<Fragment> fragments = manager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    transaction.hide(fragment);
                }
            }

            Fragment showFragment = manager.findFragmentByTag(tag);
            if (showFragment != null) {
                if (showFragment instanceof UserHomeFragment) {
                    mFragment = showFragment;
                }
                transaction.show(showFragment);
            } else {
                // Reflection needs a public no-arg constructor; if creation fails, the exception
                // is caught below and nothing is committed.
                showFragment = showFragmentClass.newInstance();
                if (showFragment instanceof UserHomeFragment) {
                    mFragment = showFragment;
                }
                if (args != null) {
                    showFragment.setArguments(args);
                }
                transaction.add(R.id.fragment_container, showFragment, tag);
                transaction.show(showFragment);
            }
            // A commit made after the host's state is saved throws, which the catch block
            // swallows, so the switch is then lost without notice.
            transaction.commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onSucceed(int what, Response response, Object result) {

    }

    /**
     * Passes the hidden flag on to the home child so it can react when this fragment itself is
     * hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mFragment != null) {
            mFragment.onHiddenChanged(hidden);
        }
    }
}
