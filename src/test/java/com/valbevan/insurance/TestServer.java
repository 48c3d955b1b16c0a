package com.valbevan.insurance;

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
}
