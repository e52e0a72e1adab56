/*
 * A memberless type, handed to BackgroundTask case 8 along with a pending entry.
 */
package entries;

public final class EntryRemover {
}
