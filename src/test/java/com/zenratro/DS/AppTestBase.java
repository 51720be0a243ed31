package com.zenratro.DS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenratro.DS.server.BackendServer;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.widget.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import rx.Observable;
import rx.plugins.RxJavaHooks;

/**
 * Shared by the app's tests: one backend replacement per JVM on 127.0.0.1 (AppConfig.NET_HOST
 * points at it through -Dnet.host), its store reset before each test, and a loop that runs the
 * main looper while the app's requests are answered on other threads.
 */
public abstract class AppTestBase {

    protected static final BackendServer server = startServer();

    private static BackendServer startServer() {
        try {
            BackendServer s = BackendServer.start();
            System.setProperty("net.host", s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** ButterKnife ignores clicks until the main looper has run after the last one, in a static. */
    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.reset();
    }

    /** The app's next request fails as on a dropped connection, without reaching the server. */
    protected static void failNextRequest() {
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> {
            RxJavaHooks.reset();
            return (Observable.OnSubscribe<Object>) subscriber -> subscriber.onError(new ConnectException("connection dropped"));
        });
    }

    /** The app's requests wait from now on, as on a slow network, until the returned Runnable sends them. */
    protected static Runnable holdRequests() {
        List<Runnable> held = new ArrayList<>();
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> subscriber -> held.add(() -> onSubscribe.call(subscriber)));
        return () -> {
            RxJavaHooks.reset();
            held.forEach(Runnable::run);
        };
    }

    /** One of the backend replacement's stored lists, by its field name; change it while holding server. */
    protected static JsonArray store(String name) {
        try {
            Field f = BackendServer.class.getDeclaredField(name);
            f.setAccessible(true);
            return (JsonArray) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through LoginActivity, as a user would, and waits until the token is kept. */
    protected static String login(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        return token();
    }

    protected static String login() throws InterruptedException {
        return login("13800000001", "123456");
    }

    protected static String token() {
        return (String) SharedPreferencesHelper.getInstance().getData("token", "");
    }

    /** Runs the main looper until the condition holds, at most 15 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached in 15 s", condition.getAsBoolean());
    }

    /** Texts of the shown TextViews under root, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** True once a shown RecyclerView under root has laid out at least one row. */
    protected static boolean hasFilledList(View v) {
        if (!v.isShown()) return false;
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasFilledList(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The first TextView under v showing exactly this text, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the view or its nearest ancestor that listens for clicks, then runs the main looper as
     * between two taps of a user (ButterKnife drops a second tap before it).
     */
    protected static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates and shows the activity that from started last, which must be of this type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Drags a finger over the refresh layout by dy pixels: down refreshes, up loads more. */
    protected static void pull(View layout, float dy) {
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Posts a form straight to the backend replacement with this token and returns its answer. */
    protected static JsonObject post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
