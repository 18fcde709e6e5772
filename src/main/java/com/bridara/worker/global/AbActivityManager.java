/*
 * Keeps two separate lists of activities, a general one and one for the plan-date flow, so a
 * caller can finish a whole group at once. The one shared instance is created on the first
 * getInstance call, and entries stay until the matching clear method runs.
 */
package com.bridara.worker.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AbActivityManager {
    /**
     * Entries keep registration order, and adding the same activity twice stores it twice.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    private static AbActivityManager instance;

    private AbActivityManager() {

    }

    public static AbActivityManager getInstance() {
        if (instance == null) {
            instance = new AbActivityManager();
        }

        return instance;

    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * This finishes every registered activity and removes the entries, and plandateList is left
     * alone.
     */
    public void clearAllActivity() {
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityList.clear();
    }




    private List<Activity> plandateList = new ArrayList<>();
    public void plandateaddActivity(Activity activity){
      plandateList.add(activity);
    }





    /**
     * Does for plandateList what clearAllActivity does for the general list: null entries are
     * skipped and the list is emptied either way.
     */
    public void clearPlanDateActivity() {
        for (Activity activity : plandateList){
            if (activity != null) {
                activity.finish();
            }
        }
        plandateList.clear();
    }

}
