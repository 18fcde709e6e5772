/* Stand-in for the hot-fix SDK's SophixApplication (vendor SDK, no registry). The subclass is the
 * Application the system creates; the app's real Application is named by @SophixEntry on a class
 * nested in that subclass. Once the subclass's attachBaseContext has run (checked when onCreate
 * starts), the real Application is created and given the same base context, and its onCreate runs
 * inside this onCreate. Later lifecycle calls are passed on. No patch is loaded. */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication == null) {
            realApplication = createRealApplication();
        }
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    /** The class named by @SophixEntry on a class nested in this one's class (or a superclass), or null. */
    private Class<? extends Application> findEntryClass() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    private Application createRealApplication() {
        Class<? extends Application> entryClass = findEntryClass();
        if (entryClass == null) {
            return null;
        }
        try {
            Constructor<? extends Application> constructor = entryClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Application application = constructor.newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, getBaseContext());
            return application;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot start " + entryClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start " + entryClass.getName(), e);
        }
    }
}
