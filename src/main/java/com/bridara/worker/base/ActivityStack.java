/*
 * Keeps a process-wide list of live activities in opening order, through a single static instance.
 * push and pop are synchronized on that instance, so concurrent callers see one consistent list.
 */
package com.bridara.worker.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的界面（按打开顺序），界面创建时 push，销毁时 pop。
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, and null is ignored.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 移除一次（同一界面被多次 push 时只记录一次）
     */
    public synchronized void popActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }
}
