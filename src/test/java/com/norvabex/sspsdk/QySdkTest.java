/*
 * Exercises QySdk's two starts: the synchronous init, which must run on the main thread and
 * returns one shared client, and the callback init, which builds the client on the background
 * TaskRunner and reports on the main looper. Static SDK fields are reset by reflection around each
 * test, and finishBackgroundWork drains worker then main looper before assertions.
 */
package com.norvabex.sspsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.norvabex.sspsdk.f.TaskRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QySdkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final QySdkConfig config = new QySdkConfig("app-1");

    /** What the callback saw, each entry noting whether it ran on the main thread. */
    private final List<String> calls = new ArrayList<>();

    private final QySdk.InitCallBack callBack = new QySdk.InitCallBack() {
        @Override
        public void fail(int errorCode, String msg) {
            calls.add("fail " + errorCode + " " + msg + " main=" + onMain());
        }

        @Override
        public void success() {
            calls.add("success main=" + onMain());
        }
    };

    @Before
    @After
    public void clearSdkState() throws Exception {
        // Each test starts with the app's own Application, which initializes the SDK; clear after too, so
        // the next test's Application builds its client from its own config.
        setStatic("sInit", false);
        // Fields are looked up by name, so renaming either in QySdk makes every test fail in
        // setup.
        setStatic("sQyClient", null);
    }

    @Test
    public void syncInitReturnsSharedClient() {
        QyClient client = QySdk.init(context, config);

        assertNotNull(client);
        assertSame(config, client.mConfig);
        assertSame(context.getApplicationContext(), client.mContext);
        assertSame(client, QySdk.getAdClient());
        // A later init with another config still returns the existing client.
        assertSame(client, QySdk.init(context, new QySdkConfig("app-2")));
    }

    @Test
    public void syncInitRejectsWrongThreadAndEmptyAppId() throws Exception {
        assertThrows(RuntimeException.class, () -> QySdk.init(context, new QySdkConfig("")));
        assertThrows(RuntimeException.class, () -> QySdk.init(context, new QySdkConfig(null)));

        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // A plain thread has no main looper, so init must throw; the throwable is captured since
        // an exception there would not fail the test.
        Thread other = new Thread(() -> {
            try {
                QySdk.init(context, config);
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get() instanceof RuntimeException);
        assertNull(QySdk.getAdClient());
    }

    @Test
    public void callbackInitBuildsClientOffMainThreadAndReportsSuccessOnMain() throws Exception {
        AtomicReference<Boolean> builtOnMain = new AtomicReference<>();
        // getApplicationContext is the only call QyClient's constructor makes on its context, so
        // recording the thread here shows where the client was built.
        Context recording = new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                builtOnMain.set(onMain());
                return super.getApplicationContext();
            }
        };

        QySdk.init(recording, config, callBack);
        finishBackgroundWork();

        assertFalse(builtOnMain.get());
        assertEquals(List.of("success main=true"), calls);
        assertNotNull(QySdk.getAdClient());
        assertSame(config, QySdk.getAdClient().mConfig);

        // While a build is held: a second callback init hears its outcome, a sync init gets the one client.
        clearSdkState();
        // A zero-permit semaphore blocks the single worker thread, so the builds queued by the
        // next inits wait until release.
        Semaphore hold = new Semaphore(0);
        TaskRunner.background().execute(hold::acquireUninterruptibly);
        QySdk.init(context, config, callBack);
        QySdk.init(context, config, callBack);
        // The sync init made while the build is held must still return a client, the same one
        // getAdClient later gives.
        QyClient client = QySdk.init(context, config);
        hold.release();
        finishBackgroundWork();
        // calls still holds the first half's success, and each held callback init adds one more.
        assertEquals(List.of("success main=true", "success main=true", "success main=true"), calls);
        assertNotNull(client);
        assertSame(client, QySdk.getAdClient());
    }

    @Test
    public void callbackInitReportsFailureOnMainAndAllowsRetry() throws Exception {
        Context broken = new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                // Makes the background build throw, taking the failure path.
                throw new IllegalStateException("no app context");
            }
        };

        QySdk.init(broken, config, callBack);
        finishBackgroundWork();

        // The failure reaches main with code 400 and the exception's message.
        assertEquals(List.of("fail 400 no app context main=true"), calls);
        assertNull(QySdk.getAdClient());

        // A failed attempt does not block retrying; calls[1] is this retry's success.
        QySdk.init(context, config, callBack);
        finishBackgroundWork();
        assertEquals("success main=true", calls.get(1));
        assertNotNull(QySdk.getAdClient());
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Waits for the worker to finish the tasks queued before now, then runs what it posted to main. */
    private static void finishBackgroundWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The worker runs tasks in order on one thread, so the latch opens only after every
        // earlier task has finished.
        TaskRunner.background().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Posted main-looper work waits until idled, so callbacks run here, on the test thread
        // Robolectric treats as main.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = QySdk.class.getDeclaredField(name);
        // A null target works only because the fields are static.
        field.setAccessible(true);
        field.set(null, value);
    }
}
