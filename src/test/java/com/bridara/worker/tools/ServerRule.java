package com.bridara.worker.tools;

import com.bridara.stub.server.StubServer;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server on this machine with fresh seed data and points the app at it. Screens
 * of earlier tests stay registered on the app's EventBus (nothing destroys them) and every reply is
 * posted to every subscriber, so they are dropped before and after each test.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        dropEarlierScreens();
        server = StubServer.start(0);
        pointAppAt(server);
    }

    /** The app's settings for its server, picture uploads and map geocoder: the stand-in on 127.0.0.1. */
    public static void pointAppAt(StubServer server) {
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty("bridara.base.url", base);
        System.setProperty("bridara.qiniu.upload.url", base + "/qiniu/upload");
        System.setProperty("bridara.geocode.url", base + "/v3/geocode/geo");
    }

    @Override
    protected void after() {
        // replies still on their way arrive first: the bus's main-thread delivery stalls on a dropped one
        UiWait.until(() -> false, 500);
        server.stop();
        try {
            dropEarlierScreens();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh default bus: also frees one whose main-thread delivery stalled on a dropped message. */
    private static void dropEarlierScreens() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
