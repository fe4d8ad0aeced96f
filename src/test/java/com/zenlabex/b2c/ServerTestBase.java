package com.zenlabex.b2c;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.zenlabex.b2c.stub.Store;
import com.zenlabex.b2c.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Base of the tests that talk to the backend stand-in: starts it (once per JVM), re-seeds its
 * data and reloads the app's (logged-out) user before each test; afterwards destroys the activities a
 * test started and cancels its requests still under way, so their replies do not reach a later test.
 */
public abstract class ServerTestBase {

    private Activity host;

    /** Work the app hands to Schedulers.io() (its Retrofit calls run there) and not yet finished. */
    private static final AtomicInteger ioPending = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler io = Schedulers.from(command -> {
        ioPending.incrementAndGet();
        try {
            ioThreads.execute(() -> {
                try {
                    command.run();
                } finally {
                    ioPending.decrementAndGet();
                }
            });
        } catch (RuntimeException e) {
            ioPending.decrementAndGet();
            throw e;
        }
    });

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        // Schedulers.io() on counted threads, so a test's end can wait for its Retrofit calls
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        StubServer.start();
        Store.reset();
        TosUserInfo.setInstance(null);
        TosUserInfo.getInstance().intiUserInfo();
    }

    @After
    public void closeActivities() {
        // replies still on their way belong to this test's screens: none reaches a closing screen
        CallServer.getRequestInstance().cancelAll();
        settleRetrofitCalls();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).close();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        controllers.clear();
        settleRetrofitCalls();
        // nor the next test (closing may have sent more), nor hold up its calls: it gets fresh workers
        CallServer.getRequestInstance().stopAll();
    }

    /**
     * Cancels the app's OkHttp calls and runs the main looper until none is under way and what they
     * delivered (RxJava's onNext/onError on the main thread, the error snackbar, EventBus posts) has run,
     * so nothing of this test lands in the next one. Bounded: gives up after 5 s.
     */
    private void settleRetrofitCalls() {
        Dispatcher dispatcher = ((WEApplication) app()).getAppComponent().okHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            dispatcher.cancelAll();
            shadowOf(Looper.getMainLooper()).idle();
            if (ioPending.get() == 0 && dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 5 s (replies come from worker threads). */
    protected void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Creates, starts and resumes the activity the intent names, as Android would on startActivity. */
    protected <A extends Activity> A start(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            @SuppressWarnings("unchecked")
            A activity = (A) c.get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain screen to start pages from, as the list row or button that opens them would (one per test). */
    protected Activity host() {
        if (host == null) {
            host = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return host;
    }

    /** One call over nohttp with the signed-in user's token, as the screens send it; returns the reply. */
    protected BaseEntity call(String url, RequestMethod method, Object... params) {
        BaseEntity[] reply = new BaseEntity[1];
        BaseRequest<BaseEntity> request = new BaseRequest<>(url, method, BaseEntity.class);
        for (int i = 0; i < params.length; i += 2) {
            request.add((String) params[i], String.valueOf(params[i + 1]));
        }
        CallServer.getRequestInstance().addRequest(app(), 1, request, new HttpListener<BaseEntity>() {
            @Override
            public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
                reply[0] = data;
            }

            @Override
            public void onFailed(int what, Response<BaseEntity> response) {
                throw new AssertionError(url + " failed", response.getException());
            }
        }, false, false, false);
        idleUntil("the reply of " + url, () -> reply[0] != null);
        return reply[0];
    }

    /** The next activity started from the given activity (or from the application when null). */
    protected Intent nextStarted(Activity from) {
        return from == null ? shadowOf(app()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the view and runs what the click posted (ButterKnife's debounce resets on the looper). */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Whether a TextView in the activity's window (a snackbar included) shows the text. */
    protected boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
