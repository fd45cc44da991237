package com.evdeno.tyhj.Utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The one stack of open activities, shared with xin.vico.car.AppManager (a name for this class).
 * Activities add themselves when created and remove themselves when destroyed.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    protected AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity in the stack except the top (most recently added) one.
     */
    public void aveTopActivity() {
        if (activityStack.isEmpty()) {
            return;
        }
        Activity top = activityStack.lastElement();
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != top && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        activityStack.add(top);
    }

    /**
     * Leaves the app: finishes every activity in the stack.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
