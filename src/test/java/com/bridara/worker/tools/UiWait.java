package com.bridara.worker.tools;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Assert;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a condition holds: server replies arrive on OkHttp's threads. */
public final class UiWait {
    private UiWait() {
    }

    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Waits until the screen shows what is expected (a list, a text, the toast of this step), then asserts it. */
    public static void awaitEquals(Object expected, Supplier<?> actual) {
        until(() -> {
            try {
                return expected.equals(actual.get());
            } catch (RuntimeException | AssertionError notYetThere) {
                return false;
            }
        }, 10000);
        Assert.assertEquals(expected, actual.get());
    }
}
