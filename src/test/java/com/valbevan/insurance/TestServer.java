package com.valbevan.insurance;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in backend (stubs/server) once per test JVM on a free port of 127.0.0.1 and
 * points the app's server setting at it. Call {@link #start()} before the screen makes its calls.
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer start() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper (where OkGo delivers replies) until the condition holds, 10 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
