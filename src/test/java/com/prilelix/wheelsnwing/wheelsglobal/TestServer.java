package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server from stubs/server once per test run and waits on the app's network calls. */
public final class TestServer {
    public static final String BASE = System.getProperty("wheelsnwing.server", "http://127.0.0.1:8099/");
    private static Process process;

    public static synchronized void start() throws Exception {
        URL url = new URL(BASE);
        if (process != null || answers(url)) return;
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(url.getPort()))
                .directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true)
                .redirectOutput(new File("target/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                process.destroyForcibly().waitFor(); // the next test class starts its own
            } catch (InterruptedException ignored) {
            }
        }));
        for (int i = 0; i < 100 && !answers(url); i++) Thread.sleep(100);
    }

    private static boolean answers(URL url) {
        try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** GET on the server, as a person outside the app would reach it (outbox, verification link). */
    public static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    private TestServer() {
    }
}
