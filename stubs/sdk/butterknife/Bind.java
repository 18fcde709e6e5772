/* Stand-in for the view-binding library's 7-style @Bind (not served together with the 8.4 style by any registry).
 * RUNTIME retention so ButterKnife can bind a class that has no generated binder. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bind {
    /** View id(s); the app always names a single id. */
    int[] value();
}
