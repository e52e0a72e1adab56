/*
 * A memberless type, passed to BackgroundTask with a view, a listener and an animator.
 */
package viewsupport;

public final class ViewAnimatorParams {
}
