/* Stand-in for the view-binding library's 8.4-style internal.Utils (not served together with the 7 style by
 * any registry). Used by the generated *_ViewBinding classes. */
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    /** Finds {@code id} under {@code source}; throws IllegalStateException naming {@code who} when it is absent. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                    + " for " + who + " was not found in the layout.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /** Casts {@code view} to {@code cls}; throws IllegalStateException naming {@code who} when it has another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        throw new IllegalStateException("View '" + idName(view, id) + "' with ID " + id + " for " + who
                + " is a " + (view == null ? "null" : view.getClass().getName())
                + ", expected " + cls.getName() + ".");
    }

    private static String idName(View view, int id) {
        if (view == null) {
            return String.valueOf(id);
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
