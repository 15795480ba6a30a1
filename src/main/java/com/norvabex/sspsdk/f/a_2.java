/*
 * The SDK's threads: a() is the background worker, whose a(Runnable) runs the task off the main
 * thread, and l() is the main-thread poster, whose a(Runnable) posts the task to the main looper.
 */
package com.norvabex.sspsdk.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {

    private static a_2 sWorker;

    private static a_2 sMain;

    private final Executor mExecutor;

    private a_2(Executor executor) {
        mExecutor = executor;
    }

    /**
     * @return the background worker
     */
    public static synchronized a_2 a() {
        if (sWorker == null) {
            sWorker = new a_2(Executors.newSingleThreadExecutor());
        }
        return sWorker;
    }

    /**
     * @return the main-thread poster
     */
    public static synchronized a_2 l() {
        if (sMain == null) {
            sMain = new a_2(new Handler(Looper.getMainLooper())::post);
        }
        return sMain;
    }

    public void a(Runnable task) {
        mExecutor.execute(task);
    }
}
