package com.bridara.worker.tools;

import com.bridara.stub.server.StubServer;

import org.junit.rules.ExternalResource;

/** Starts the stand-in server on this machine with fresh seed data and points the app at it. */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws java.io.IOException {
        server = StubServer.start(0);
        System.setProperty("bridara.base.url", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
