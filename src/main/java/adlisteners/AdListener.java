/*
 * A memberless listener type; AdLoader's queue pairs each AdRequest with one.
 */
package adlisteners;

public final class AdListener {
}
