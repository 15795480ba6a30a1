/*
 * Starts the ad SDK once per process and keeps a single shared client. The synchronous init builds
 * the client on the main thread and returns it. The callback init builds it in a task handed to
 * TaskRunner.background() and reports the outcome through postResult, which posts to
 * TaskRunner.main(). Both entry points share the static sInit flag and sQyClient, so getAdClient
 * returns null until a client has been stored.
 */
package com.norvabex.sspsdk;

import android.content.Context;
import android.os.Looper;

import com.norvabex.sspsdk.component.webview.TextUtil;
import com.norvabex.sspsdk.f.TaskRunner;

/**
 * QySdk
 */
public final class QySdk {

    public interface InitCallBack {

         void fail(int errorCode, String msg);
        /**
         * success
         */
         void success();
    }

    private static boolean sInit;

    public final static String SDK_VERSION = "1.12.001";

    private static QyClient sQyClient;

    QySdk() {

    }

    /**
     * @return QyClient
     */
    public static QyClient getAdClient() {
        // Returns null before any init, and after the callback init until the background build has
        // stored the client.
        return sQyClient;
    }

    /**
     * must init in main thread, if you need the client to be created in a background thread, please use init(context, QySdkConfig, InitCallBack)
     *
     * @param context context
     * @param config  config
     * @return AdClient
     */
    public static synchronized QyClient init(final Context context, final QySdkConfig config) throws RuntimeException {
        if (!isMainThread()) {
            throw new RuntimeException("Wrong Thread! Please init QySdk in main thread.");
        }
        if (context == null || config == null || TextUtil.isEmpty(config.getAppId())) {
            throw new RuntimeException("param Context/QyAdConfig/appId is null, please check.");
        }
        // Repeat calls return the client already built and ignore the new context and config. While a
        // callback init's build is still running, the client is built here and that build keeps it.
        if (sInit && sQyClient != null) {
            return sQyClient;
        }
        sQyClient = new QyClient(config, context);
        sInit = true;
        return sQyClient;
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }


    private static void postResult(final InitCallBack callBack, final int code, final String message) {
        TaskRunner.main().execute(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.success();
                } else {
                    // Clearing the flag after a failed build lets a later init call try again.
                    sInit = false;
                    // Every failure is reported with code 400, and the exception message, which
                    // may be null, goes in msg.
                    callBack.fail(400,message);
                }
            }
        });
    }

    /**
     * init QySdk with InitCallBack
     *
     * @param context      context
     * @param config       config
     * @param callBack callback
     */
    public static void init(final Context context, final QySdkConfig config, final InitCallBack callBack) throws RuntimeException {
        if (!isMainThread()) {
            throw new RuntimeException("Wrong Thread! Please init QySdk in main thread.");
        }
        if (context == null || config == null ||TextUtil.isEmpty(config.getAppId()) || callBack == null) {
            throw new RuntimeException("Context/QyAdConfig/appId/callBack is null, please check.");
        }
        if (sInit) {
            // Queued behind any build still running, so the callback hears that build's outcome.
            TaskRunner.background().execute(new Runnable() {
                @Override
                public void run() {
                    postResult(callBack, sQyClient != null ? 0 : 1, null);
                }
            });
            return;
        }
        // The flag is set before the background build, so a second call made meanwhile waits for
        // this build's outcome instead of starting another build.
        sInit = true;
        TaskRunner.background().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (QySdk.class) {
                        if (sQyClient == null) {
                            sQyClient = new QyClient(config, context);
                        }
                    }
                     postResult(callBack, 0, null);
                } catch (Throwable e) {
                    // Catching Throwable means errors thrown by the constructor reach fail instead
                    // of escaping the task.
                    postResult(callBack, 1, e.getMessage());
                }
            }
        });
    }

}
