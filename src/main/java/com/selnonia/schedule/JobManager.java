package com.selnonia.schedule;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs in the order they were handed in, one at a time, on a single background worker.
 */
public class JobManager {

    private static final String TAG = "JobManager";

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    /**
     * A failing job is logged and does not stop the jobs after it.
     */
    public static void execute(final Runnable job, final String name) {
        worker.execute(() -> {
            try {
                job.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "job " + name + " failed", e);
            }
        });
    }

    public static void post(Runnable job) {
        execute(job, "job");
    }
}
