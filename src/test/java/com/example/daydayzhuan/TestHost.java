package com.example.daydayzhuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app's server side for the start and the tests: stubs/api_server.py on a free port of
 * this machine, with the app's address setting pointed at it; and waits on the paused main looper.
 */
public class TestHost {

    public static Process startApi() throws Exception {
        int port;
        // Port 0 gets a free port. The socket closes before Python binds it, so another process
        // may take that port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder("python3", "stubs/api_server.py", String.valueOf(port)).inheritIO().start();
        // Set before the server answers. The app reads this property for its address.
        System.setProperty("daydayzhuan.api", "http://127.0.0.1:" + port);
        // Up to 200 tries of 25 ms, about 5 seconds, until a connection succeeds.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return server;
            } catch (IOException notYet) {
                Thread.sleep(25);
            }
        }
        server.destroy();
        throw new IllegalStateException("the API stand-in did not start");
    }

    /** Runs the main looper, frames included, until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            // Idling advances the paused looper's clock and runs due messages such as handler
            // replies. The sleep gives worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
