/*
 * A memberless key type; AdResultSink's map tells instances apart by identity.
 */
package keys;

public final class AdKey {
}
