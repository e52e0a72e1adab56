/*
 * A memberless request type; AdLoader queues instances in submission order with their listeners.
 */
package loading;

public final class AdRequest {
}
