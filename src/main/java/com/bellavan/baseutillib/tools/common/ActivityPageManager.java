package com.bellavan.baseutillib.tools.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities of the base library's BaseActivity.
 */
public class ActivityPageManager {
    private static ActivityPageManager instance;
    /**
     * The newest activity is on top.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityPageManager() {
    }

    public static synchronized ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack without finishing it.
     */
    public void popActivity(Activity activity) {
        // Removes the first occurrence only; an activity not on the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * Removes the activity from the stack and finishes it if it is still open.
     */
    public void destoryActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity already finishing is not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void popAllActivity() {
        // Pops the newest first, so activities finish from the top down. Null entries are dropped
        // too, and the stack ends empty.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
