/*
 * Starts one ScoreServer for the whole JVM and points the app's service clients at it through the
 * ServiceConnector system property, then gives subclasses helpers that drive Robolectric
 * activities: splashToMain and startMain launch the app, click acts on views, and waitUntil and
 * settle pump the main looper while real background requests finish. changeReplies swaps
 * ServiceConnector.canliSkorAPI for a proxy whose named method returns ChangedCall wrappers, so a
 * test can edit parsed replies before the app reads them.
 */
package com.talsaren.fanatikskor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.activities.SplashActivity;
import com.talsaren.fanatikskor.service.FanatikCanliSkorAPI;
import com.talsaren.fanatikskor.service.ServiceConnector;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import scoreserver.ScoreServer;

/**
 * Runs the app the way its host does, against the score server stand-in started in this JVM:
 * FanatikCanliSkorApp as the application, SplashActivity first, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by every test class in the JVM, since the static block creates it once when this
     * class loads.
     */
    protected static ScoreServer server;

    static {
        try {
            // Port 0 is asked for, and the port the server actually bound is read back from
            // server.port() below.
            server = ScoreServer.start(0);
        } catch (java.io.IOException e) {
            // A server that cannot start makes this class fail to load, so no test goes on without
            // it.
            throw new IllegalStateException(e);
        }
        // Set before any test starts the app; the ServiceConnector interceptor reads this property
        // on every request and rewrites only requests for its own host, so all of them reach the
        // local server.
        System.setProperty(ServiceConnector.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /**
     * Runs the main looper (advancing its clock) until the condition holds, or fails after 10 s.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        // The deadline is in real time while the looper clock is moved separately, so a slow
        // background request still gets ten real seconds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // Checked only after a false result, so a condition that holds on its first call
                // never times out.
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                // Each round moves the main looper 50 ms forward, running posted callbacks and due
                // delays, then sleeps 10 ms of real time so OkHttp threads can deliver replies.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (RuntimeException | AssertionError e) {
            // Assertion failures, the timeout included, and unchecked exceptions from the
            // condition pass through unwrapped; only checked ones are wrapped below.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lets background requests and animations settle for the given real time.
     */
    protected static void settle(long millis) {
        // Unlike waitUntil this always runs the full time; each round advances the looper 50 ms
        // but sleeps only 10 ms, so the looper clock can run ahead of real time and cover delays
        // such as the 200 ms menu animations.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the settle as an unchecked failure of the test.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Launches SplashActivity with the given intent and returns the intent it starts MainActivity with.
     */
    protected static Intent splashToMain(Intent launch) {
        // setup() takes the splash through create, start, resume and visible before the wait
        // begins.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitUntil("MainActivity to be started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the started intent queued, so the get below can still take it.
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        // Taking the intent removes it from the queue, so later peeks see only further starts.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Starts the app from its launcher and returns MainActivity once its live list has loaded.
     */
    protected static MainActivity startApp() {
        // ACTION_MAIN is the intent a launcher sends.
        return startMain(splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    protected static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The 300 ms settle gives the first requests of MainActivity time to answer before the
        // test looks at its screens.
        settle(300);
        return main;
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so a click on an unwired
        // view fails the test.
        assertTrue(view.performClick());
        settle(300);
    }

    /**
     * From now until the app is started again, the stand-in's replies to the named score service
     * method pass through the change before the app reads them.
     */
    @SuppressWarnings("unchecked")
    protected static <T> void changeReplies(final String method, final Consumer<T> change) {
        // The current client is captured and the proxy forwards to it; calling changeReplies again
        // wraps this proxy, and both changes then apply in turn.
        final FanatikCanliSkorAPI api = ServiceConnector.canliSkorAPI;
        ServiceConnector.canliSkorAPI = (FanatikCanliSkorAPI) Proxy.newProxyInstance(FanatikCanliSkorAPI.class.getClassLoader(),
                new Class<?>[]{FanatikCanliSkorAPI.class}, (proxy, m, args) -> {
                    // Every method still runs on the captured client, so the request itself is
                    // unchanged; only the Call returned by methods of the given name, any
                    // overload, is wrapped.
                    Object call = m.invoke(api, args);
                    return m.getName().equals(method) ? new ChangedCall<>((Call<T>) call, change) : call;
                });
    }

    /**
     * Delegates every Call method to the wrapped call, applying the change to a reply body in
     * place before anyone reads it; replies without a body, such as errors, pass unchanged.
     */
    private static class ChangedCall<T> implements Call<T> {
        private final Call<T> call;
        private final Consumer<T> change;

        ChangedCall(Call<T> call, Consumer<T> change) {
            this.call = call;
            this.change = change;
        }

        @Override
        public Response<T> execute() throws IOException {
            Response<T> response = call.execute();
            // The change must alter the body object itself, since that same object is returned.
            if (response.body() != null) change.accept(response.body());
            return response;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    if (response.body() != null) change.accept(response.body());
                    // The callback is given this wrapper rather than the inner call, so a clone or
                    // cancel made from the callback stays wrapped.
                    callback.onResponse(ChangedCall.this, response);
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    // Failures carry no body and are passed on as they are.
                    callback.onFailure(ChangedCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // A clone keeps the change, so a repeated request is changed the same way.
            return new ChangedCall<>(call.clone(), change);
        }

        @Override
        public Request request() {
            return call.request();
        }
    }
}
