/* Stand-in for the view-binding library's @OnClick (shared by the 7 and 8.4 styles; no registry serves both).
 * RUNTIME retention so ButterKnife can bind a class that has no generated binder. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    /** Ids of the views whose clicks call the annotated method. */
    int[] value();
}
