/*
 * Holds a pool size fixed at construction and nothing else.
 */
package schedulers;

public final class SchedulerImpl {
    public final int poolSize;

    public SchedulerImpl(int poolSize) {
        this.poolSize = poolSize;
    }
}
