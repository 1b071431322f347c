package com.garviza.zidian;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garviza.zidian.utils.ZbbBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one stand-in server per JVM, the app pointed at it, and waiting for answers.
 */
public final class AppTestSupport {

    private static final String SERVER_PROPERTY = "zidian.standin.url";

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server once (its address is kept as a system property, which all
     * Robolectric sandboxes share) and points the app's SERVER environment at it.
     */
    public static String useStandInServer() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            try {
                // Any failure to start is rethrown unchecked, so callers need to declare nothing.
                url = StandInServer.start(0, new File("target/standin-data")).getBaseUrl();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_PROPERTY, url);
        }
        // These run on every call, not only the first, so each test's app points at the running
        // server.
        ZbbBuilder.setEnvironment(ZbbBuilder.EnvironmentState.SERVER);
        ZbbBuilder.setServerUrl(url);
        return url;
    }

    /**
     * Calls the stand-in server's admin endpoint (e.g. "admin/version"): POST with the JSON body,
     * or GET when it is null. Returns the answer's body.
     */
    public static String admin(String path, String json) {
        try {
            // The path is joined to the base URL with no separator, as "admin/reset" is.
            HttpURLConnection connection = (HttpURLConnection) new URL(useStandInServer() + path).openConnection();
            if (json != null) {
                // Writing a body makes HttpURLConnection send POST instead of GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws on an error status, which ends up as IllegalStateException.
            // "\\A" makes next() return the whole body, and an empty body gives "".
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 s. The condition is checked first, so one that is already true
        // returns without idling.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The sleep gives background threads time; idle then runs what they posted to the
                // main thread.
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            // Timeouts and failed asserts inside the condition pass through unwrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the TextViews under a view that are on screen, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is hidden, and an empty global visible rect
        // means it is off screen. Either way the whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out. The order is depth first by child index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
