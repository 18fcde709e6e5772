/* Stand-in for the desugaring tool's runtime ThrowableExtension (part of the build tool, not a published
 * artifact). */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
