/*
 * Writes a debug log line for each activity and fragment lifecycle step, in the form
 * SimpleClassName - onX. A lazily created singleton owns one callback object for activities and
 * one for fragments. register hooks the activity callback into the Application, while the fragment
 * callback must be registered on each FragmentManager to be watched and removed from that same
 * manager. The callbacks only log and change no state.
 */
package com.selnonia.context;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnonia.debuglog.DebugLog;

public class LifecycleManager {
    private static final String TAG = "LifecycleManager";
    private static LifecycleManager instance;
    private static Application application;
    /**
     * A single listener receives events for every activity of the Application, and only the
     * activity's simple class name tells the lines apart, so two instances of the same activity
     * log identical lines.
     */
    private final Application.ActivityLifecycleCallbacks activityCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onCreated");
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onStarted");
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onResumed");
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onPaused");
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onStopped");
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onSaveInstanceState");
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    DebugLog.log(TAG, activity.getClass().getSimpleName() + " - onDestroyed");
                }
            };

    /**
     * One object is reused for every FragmentManager; unregisterFragmentCallbacks finds it by this
     * same reference, so it must stay a single final field.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onCreated");
                }

                @Override
                public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onStarted");
                }

                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onResumed");
                }

                @Override
                public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onPaused");
                }

                @Override
                public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onStopped");
                }

                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLog.log(TAG, f.getClass().getSimpleName() + " - onDestroyed");
                }
            };

    /**
     * Creates the instance on the first call, checking again inside the class lock so that two
     * threads racing past the first check do not each create one.
     */
    public static LifecycleManager getInstance() {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only activity events are covered here; fragment events need registerFragmentCallbacks on
     * each FragmentManager.
     */
    public void register(Application application) {
        LifecycleManager.application = application;
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public void registerFragmentCallbacks(FragmentManager fragmentManager) {
        // The true flag makes the callbacks also fire for child fragments nested inside this
        // manager's fragments, not only for its direct fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
    }

    public void unregisterFragmentCallbacks(FragmentManager fragmentManager) {
        // Pass the same manager that was given to registerFragmentCallbacks; after this, its
        // fragments and their nested children log nothing more.
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }
}
