package com.zenlabex.b2c.repair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.MajorFragment;
import com.zenlabex.b2c.stub.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Repair-order tests: a seeded user signed in as the login screen leaves it; popups, rows and toasts. */
public abstract class RepairTestBase extends ServerTestBase {

    /** Signs in the seeded user (41 and 42 are certified partners) the way LoginPresenter stores a login. */
    protected void signIn(int userId) {
        TosUser user = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUser.class);
        TosUserInfo.getInstance().update(user);
        TosUserInfo.getInstance().sync();
    }

    /**
     * The service-hall home (MajorFragment) in a plain host activity: no screen of the app attaches it
     * (tab 0 of MainActivity shows GoodsSourceActivity under its tag), so it is hosted as the code builds it.
     */
    protected FragmentActivity openServiceHall() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MajorFragment(), "MajorFragment").commitNow();
        return host;
    }

    /** Measures and lays out the activity's window, so list rows exist as views. */
    protected void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected JSONObject order(int id) {
        return Store.find("repairOrders", "id", id);
    }

    protected boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The data rows the RecyclerView of the activity (or its fragment) shows, leaving out the
     * empty, loading, header and footer views of BaseQuickAdapter; -1 while it shows nothing at all.
     */
    protected int rows(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type < BaseQuickAdapter.HEADER_VIEW) {
                rows++;
            }
        }
        return adapter.getItemCount() == 0 ? -1 : rows;
    }

    /** Clicks the view of the given id in the row at the position of the RecyclerView. */
    protected void clickInRow(Activity activity, int recyclerId, int position, int viewId) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 抢 单 on the first row of the hall and accepts the order agreement of a first grab: the grab question then shows. */
    protected void grabFirstRowAfterTheAgreement(Activity hall) {
        clickInRow(hall, R.id.recycler_view, 0, R.id.tv_button);
        idleUntil("the agreement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        idleFor(12000);
        agreement.findViewById(R.id.ll_agree).performClick();
        idleUntil("the grab question", () -> latestPopup() != null && latestPopup().isShowing());
    }

    protected PopupWindow latestPopup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    protected String popupText(int id) {
        return ((TextView) latestPopup().getContentView().findViewById(id)).getText().toString();
    }

    protected void clickInPopup(int id) {
        latestPopup().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
