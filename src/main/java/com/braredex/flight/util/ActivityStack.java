/*
 * Keeps two independent collections of activities. One is a static list that add and remove
 * maintain and contains searches by type. The other is a stack in one shared, lazily created
 * instance that only addActivity and removeActivity change. Nothing links the two, so an activity
 * recorded in one is not in the other unless the caller adds it there as well.
 */
package com.braredex.flight.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 界面栈记录。
 * The static part records every running activity: BaseActivity calls add in onCreate and remove
 * in onDestroy, and contains looks a class up in that record.
 * The instance (getInstance) keeps a separate stack that a screen fills itself with addActivity,
 * so it can close its oldest copy with removeActivity.
 */
public class ActivityStack {

    private static final List<Activity> running = new ArrayList<>();

    private static ActivityStack instance;

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static void add(Activity activity) {
        running.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes one occurrence by equality; an activity that was never added leaves the list
        // unchanged.
        running.remove(activity);
    }

    /**
     * @return true while an activity of this class is between onCreate and onDestroy
     */
    public static boolean contains(Class<?> cls) {
        for (Activity activity : running) {
            // isInstance also matches subclasses of cls.
            if (cls.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the activity off the stack and closes it if it is still open.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public Stack<Activity> getActivities() {
        return activities;
    }
}
