/* Stand-in for the view-binding library's 8.4-style Unbinder (not served together with the 7 style by any registry). */
package butterknife;

/** Returned by ButterKnife.bind; undoes that binding (fields back to null, listeners removed). */
public interface Unbinder {
    void unbind();
}
