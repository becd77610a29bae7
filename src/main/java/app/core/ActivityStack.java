/*
 * Keeps open activities in one static stack that callers push onto, looks them up by class name,
 * and finishes them singly, by class, all together or all but one class. The finishing methods
 * also drop the entries they finish, except finishTopActivity; restartApp finishes all of them and
 * then ends the process.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    /**
     * Shared by every ActivityStack instance and null until the first pushActivity; the methods
     * that test for null treat a null stack as empty.
     */
    public static Stack<Activity> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 重启App
     * 
     * @param context
     */
    public void restartApp(Context context) {
        try {
            // Any exception here, including one from finishAll, still ends in the exit.
            finishAll();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            System.exit(0);
        }
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    public boolean hasActivity(String targetClsName) {
        if (activities != null) {
            for (Activity activity : activities) {
                String tempClsName = activity.getClass().getName();
                // Compares against getClass().getName(), the fully qualified name, for example
                // app.ui.MainActivity.
                if (tempClsName.equals(targetClsName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Activity getTopActivity() {
        // Expects a non-empty stack; Stack.lastElement throws NoSuchElementException when nothing
        // was pushed.
        return activities.lastElement();
    }

    public void finishTopActivity() {
        Activity activity = activities.lastElement();
        if (null != activity) {
            // The entry stays on the stack after finish, so getTopActivity still returns it until
            // it is removed.
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if ((activity != null) && (activities != null)) {
            // Removes only the first entry equal to the activity, then finishes it.
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                // Iterator removal lets the loop delete while walking the stack; exact class
                // equality keeps subclasses of cls.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        // Clearing waits until every entry is finished, so the loop can index by the size read
        // first.
        activities.clear();
    }

    /**
     * 结束除给的Activity之外所有Activity
     */
    public void finishAllExcept(Class<?> exceptParam) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Keeps every instance of exceptParam and removes and finishes all other entries.
                if (!activity.getClass().equals(exceptParam)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束除给的Activity之外所有Activity
     */
    public void finishAllExceptName(String value) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (!activity.getClass().getName().equals(value)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public void logActivities(Class cls) {
        for (int i = 0; i < activities.size(); i++) {
            String className = activities.get(i).getClass().getName();
            // Goes through Logger2.info(String), so nothing is written while logging is disabled.
            Logger2.info(cls.getName() + ": " + className);
        }
    }
}
