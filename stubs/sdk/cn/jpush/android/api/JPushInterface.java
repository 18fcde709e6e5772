/* Stand-in for the push SDK's JPushInterface (vendor download, no registry). No push service runs; the
 * alias is remembered so that a test can read it back with getAlias(). */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static String alias;

    private JPushInterface() {
    }

    /** Starts nothing; there is no push service. */
    public static void init(Context context) {
    }

    /** Remembers {@code alias}; {@code sequence} would tag the server's answer, which never comes here. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Test hook: the alias last given to setAlias, or null. */
    public static synchronized String getAlias() {
        return alias;
    }
}
