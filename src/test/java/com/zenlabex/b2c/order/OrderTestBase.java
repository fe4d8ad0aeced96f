package com.zenlabex.b2c.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mine.MineTestBase;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderFragment;

import org.robolectric.shadows.ShadowDialog;

/** Base of the order-centre tests: the unhosted OrderFragment in a plain activity, the rows of a tab page. */
public abstract class OrderTestBase extends MineTestBase {

    /** OrderFragment is hosted nowhere in the app; it is put into a plain activity as a tab would be. */
    protected AppCompatActivity hostOrderFragment() {
        AppCompatActivity host = start(new Intent(app(), AppCompatActivity.class));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderFragment(), "OrderFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The order list of the tab page shown under the pager in this view. */
    protected RecyclerView shownList(View root) {
        ViewPager pager = visiblePager(root);
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = adapter instanceof FragmentStatePagerAdapter
                ? ((FragmentStatePagerAdapter) adapter).getItem(pager.getCurrentItem())
                : ((FragmentPagerAdapter) adapter).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Clicks the tab with this title in the tab strip shown in this view. */
    protected void clickTab(View root, String title) {
        TextView tab = findText((View) visiblePager(root).getParent(), title);
        if (tab == null) {
            throw new AssertionError("no tab " + title);
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows the text, scrolling the list to each row in turn; null if none. */
    protected View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The visible TextView of the row with this text (a row's button), or null. */
    protected static TextView button(View row, String text) {
        TextView view = findText(row, text);
        return view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }

    /** Clicks the confirm view of the dialog shown last (NewCommonDialog and its kin). */
    protected void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager visiblePager(View root) {
        ViewPager found = findPager(root);
        if (found == null) {
            throw new AssertionError("no tab pages shown");
        }
        return found;
    }

    private static ViewPager findPager(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewPager && view.getId() == R.id.order_view_pager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
