/*
 * Base class for the app's Robolectric tests. Before each test it keeps one StandInServer for the
 * whole run and resets its data. It then reopens ButterKnife's tap lock, rebuilds App's ApiClient
 * and clears the session. After each test it tears down the activities registered through track.
 * Tests seed users with signIn, drive views with tapOn, and wait for the app's background requests
 * with waitFor.
 */
package com.braredex.flight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.network.ApiClient;
import com.braredex.flight.util.UserUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.StandInServer;

/**
 * The host's part for the tests: starts the stand-in server once, points the app at it with
 * fresh data before each test, signs users in on the server and waits for the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Static, so one server outlives each test instance. It is started once and never stopped
     * here.
     */
    protected static StandInServer server;
    /**
     * Per instance, because JUnit makes a new instance for each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Android's runtime always sets the HTTP user agent the app's SignInterceptor copies.
        if (System.getProperty("http.agent") == null) {
            // Set only when absent, so a value supplied from outside wins.
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        }
        if (server == null) {
            server = new StandInServer();
            server.start();
        }
        // Resetting the data makes each test independent of the ones that ran before it.
        server.reset();
        // a test that ended right after a tap leaves ButterKnife's shared tap lock closed
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A null receiver works because the field is static.
        enabled.setBoolean(null, true);
        // The App was created before this ran: point its client at the server.
        connectApp();
        // Clears both the cache and preferences, so every test starts logged out.
        UserUtils.clearAll();
    }

    /** Points the app's client at the root in "app.server", as Settings does. */
    protected static void connectApp() {
        AppConfig.setDebug(true);
        // Replaces the client the App built at startup, after the debug flag is set.
        App.instance.apiClient = new ApiClient();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                // Runs the rest of the lifecycle so that each activity is destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
    }

    /** Keeps the controller so that its activity is destroyed (and leaves EventBus) after the test. */
    protected <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds, polling every 10 ms. Idling the main looper on each round
        // runs callbacks that io threads posted.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null answer counts as not yet.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        // Throws AssertionError, failing the test.
        fail("condition not met in time");
    }

    /** Creates a user on the server and signs the app in as that user (as a login would). */
    protected Map<String, Object> signIn(String phone, String password) {
        // A user row with fresh ids, using the given phone as tel and in the names.
        Map<String, Object> user = StandInServer.row("id", server.newId(), "customerId", server.newId(),
                "name", "用户" + phone, "nickname", "用户" + phone, "tel", phone, "areaCode", "61", "password", password);
        server.table("users").add(user);
        String token = "token-" + server.newId();
        // The session row ties the token to the user's id on the server.
        server.table("sessions").add(StandInServer.row("token", token, "userId", user.get("id")));
        FlightDetail info = new FlightDetail();
        info.token = token;
        info.extra = new FlightDetail.Extra();
        info.extra.userId = (String) user.get("id");
        info.extra.customerId = (String) user.get("customerId");
        // Updates the cache and preferences, so the app treats the test as logged in without a
        // login screen.
        UserUtils.saveLoginInfo(info);
        return user;
    }

    /** A finger's tap on the middle of target, dispatched to root (target or an ancestor) as a touch is. */
    protected static void tapOn(View root, View target) {
        int[] rootAt = new int[2];
        int[] at = new int[2];
        root.getLocationInWindow(rootAt);
        target.getLocationInWindow(at);
        // Coordinates are relative to root. For example, root at (0, 100) and a 200x80 target at
        // (40, 300) give x = 40 + 100 = 140 and y = 200 + 40 = 240.
        float x = at[0] - rootAt[0] + target.getWidth() / 2f;
        float y = at[1] - rootAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, making a short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work posted by the touch before returning, so click results are visible at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
