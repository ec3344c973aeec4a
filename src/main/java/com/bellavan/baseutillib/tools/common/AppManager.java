package com.bellavan.baseutillib.tools.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of every open activity of the app, oldest first. It fills itself: BaseApplication registers it
 * as the activity lifecycle callback.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    /**
     * A single static stack for the whole process. The lifecycle callbacks keep it up to date: an
     * activity is added on creation and removed on destruction.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * The activity on top, null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The open activity of this class nearest the top, null when none is open.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // The class must match exactly, so an instance of a subclass does not count.
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * The app's main (tab) screen: the open activity whose class is named MainActivity, or null.
     */
    public Activity getMainActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // Only the simple name is compared, so a class called MainActivity in any package
            // matches.
            if ("MainActivity".equals(activityStack.get(i).getClass().getSimpleName())) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    public int getSize() {
        return activityStack.size();
    }

    /**
     * The activity at this position (0 = oldest), null when out of range.
     */
    public Activity getIndexActivity(int index) {
        return index >= 0 && index < activityStack.size() ? activityStack.get(index) : null;
    }

    /**
     * Finishes every open activity.
     */
    public void AppExit() {
        // The loop runs over a copy so changes to the stack while activities finish cannot disturb
        // it. The stack is then cleared at once, before any destroy callbacks arrive.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Paired with onActivityDestroyed, which removes the activity again.
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
        activityStack.remove(activity);
    }
}
