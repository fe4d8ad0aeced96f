package com.zenlabex.b2c.sitework;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The service partner (user 2, orders 101 to 105 on the workbench) is signed in; pictures are
 * handed back as PictureSelector's result.
 */
public abstract class SiteWorkTestBase extends ServerTestBase {

    @Before
    public void signInPartner() {
        Store.find("users", "id", 2).put("token", "partner-token");
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(2);
        me.setUserType(1);
        me.setToken("partner-token");
    }

    @After
    public void noFix() {
        LocationClient.setTestLocation(null);
    }

    /** A new activity to start screens from, as the order screens do. */
    @Override
    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The workbench's list of my orders at a step (1 book, 2 depart, 3 signed in, 5 check), as its counters open it. */
    protected Activity workbench(int step) {
        Activity host = host();
        Navigation.goOrderGivenPage(host, step);
        return start(nextStarted(host));
    }

    /** The row of the order in a workbench list, once the list shows it. */
    protected View row(Activity list, String orderSn) {
        RecyclerView rows = list.findViewById(R.id.rv_given);
        View[] row = {null};
        idleUntil("the row of " + orderSn, () -> {
            layOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                row[0] = shows(rows.getChildAt(i), "订单号：" + orderSn) ? rows.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The order as the order list holds it when it opens these screens (a repair, nothing sent back). */
    protected TosGoodsOrder order(int id) {
        TosGoodsOrder order = new TosGoodsOrder();
        order.setId(id);
        order.setGoodsFrom("0");
        order.setCheckCodeRecipientName("王先生");
        order.setCheckCodeRecipientPhone("13900000" + id);
        return order;
    }

    /** The device reports this position from now on. */
    protected void fix(double latitude, double longitude) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationClient.setTestLocation(fix);
    }

    /** Hands a picked (compressed) picture back to the activity under the request code. */
    protected void pick(Activity activity, int requestCode, String name) {
        LocalMedia media = new LocalMedia();
        media.setPath(file(name));
        media.setCompressPath(media.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    /** A small file of that name, as the camera or the gallery leaves it. */
    protected String file(String name) {
        try {
            File file = new File(Files.createTempDirectory("pick").toFile(), name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the text is the latest toast. */
    protected boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Whether the text was toasted during this test (the home page's own toasts may come later). */
    protected boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The next started activity of the class, skipping others the screen started (permission requests and the like). */
    protected Intent next(Activity from, Class<?> cls) {
        Intent intent;
        while ((intent = nextStarted(from)) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Pauses and resumes the activity, as when the user comes back to it from the screen it opened. */
    protected void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** The popup shown last. */
    protected PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Waits for the list of a popup (or screen) to fill, then clicks the item at the position. */
    protected void choose(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        idleUntil("the choices", () -> list.getAdapter().getItemCount() > position);
        clickItem(list, position);
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the item at the position of a laid-out RecyclerView. */
    static void clickItem(RecyclerView rv, int position) {
        layOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        holder.itemView.performClick();
    }

    static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }
}
