/* Stand-in for the hot-fix SDK's @SophixEntry (vendor SDK, no registry): put on a class nested in the
 * SophixApplication subclass, it names the app's real Application class. */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
