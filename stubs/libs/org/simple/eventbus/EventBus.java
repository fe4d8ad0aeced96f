/* Stand-in for AndroidEventBus (org.simple.eventbus): the members this app calls, doing the real work. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the @Subscriber methods of registered objects whose parameter type
 * accepts the event and whose tag matches; delivery runs on the main thread, through its message
 * queue.
 */
public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";

    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return sDefault;
    }

    /**
     * Registers the @Subscriber methods of the object, its superclasses' included.
     */
    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber))
            return;
        Set<String> seen = new HashSet<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && !isSystemClass(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1)
                    continue;
                // an overridden subscriber method is registered once, from the subclass
                if (!seen.add(method.getName() + "(" + method.getParameterTypes()[0].getName() + ")"))
                    continue;
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, method.getParameterTypes()[0], annotation.tag()));
            }
        }
    }

    public void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<>();
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber)
                removed.add(subscription);
        }
        mSubscriptions.removeAll(removed);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        if (event == null)
            return;
        for (final Subscription subscription : mSubscriptions) {
            if (!subscription.tag.equals(tag) || !box(subscription.eventType).isInstance(event))
                continue;
            // Every match is called on the main thread in this stub, whereas AndroidEventBus's
            // @Subscriber also takes a mode (ThreadMode.POST or ThreadMode.ASYNC) that delivers on
            // the posting thread or a background thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // skip subscribers unregistered since the post
                    if (mSubscriptions.contains(subscription))
                        subscription.invoke(event);
                }
            });
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber)
                return true;
        }
        return false;
    }

    private static boolean isSystemClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }
}
