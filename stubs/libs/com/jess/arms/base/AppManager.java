/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the list of live activities and the one in front, fed by the application's lifecycle
 * callbacks, so every activity of the app is counted whatever its base class.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    public AppManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The activity resumed last; when it is gone, the newest live one; null when none is left.
     */
    public Activity getCurrentActivity() {
        if (mCurrentActivity != null)
            return mCurrentActivity;
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity))
            mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity)
            mCurrentActivity = null;
    }

    public List<Activity> getActivityList() {
        return mActivityList;
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public void killActivity(Class<?> activityClass) {
        Iterator<Activity> iterator = new ArrayList<>(mActivityList).iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next.getClass().equals(activityClass))
                next.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
