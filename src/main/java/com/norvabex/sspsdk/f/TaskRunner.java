/*
 * The SDK's threads: background() is the worker, whose execute(Runnable) runs the task off the
 * main thread, and main() is the main-thread poster, whose execute(Runnable) posts the task to the
 * main looper.
 */
package com.norvabex.sspsdk.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskRunner {

    private static TaskRunner sWorker;

    private static TaskRunner sMain;

    private final Executor mExecutor;

    private TaskRunner(Executor executor) {
        mExecutor = executor;
    }

    /**
     * @return the background worker
     */
    public static synchronized TaskRunner background() {
        if (sWorker == null) {
            sWorker = new TaskRunner(Executors.newSingleThreadExecutor());
        }
        return sWorker;
    }

    /**
     * @return the main-thread poster
     */
    public static synchronized TaskRunner main() {
        if (sMain == null) {
            sMain = new TaskRunner(new Handler(Looper.getMainLooper())::post);
        }
        return sMain;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
