/* Stand-in for the view-binding library's 8.4-style @BindView (not served together with the 7 style by any registry).
 * RUNTIME retention so ButterKnife can bind a class that has no generated binder. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    /** The view id. */
    int value();
}
