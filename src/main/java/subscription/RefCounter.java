/*
 * Counter attached to an owner that tracks outstanding acquisitions plus a running total that
 * release keeps adjusting.
 */
package subscription;

public final class RefCounter {
    private final Object owner;
    private int totalCount;
    private int refCount;

    public RefCounter(Object owner) {
        this.owner = owner;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final Object getOwner() {
        return owner;
    }

    public final void acquire() {
        refCount ++;
        totalCount ++;
    }

    /**
     * With no outstanding reference, release raises totalCount instead. For example, acquire then
     * release twice gives refCount 1, 0, 0 and totalCount 1, 0, 1.
     */
    public final void release() {
        if (refCount > 0) {
            refCount--;
            totalCount--;
        } else {
            totalCount ++;
        }
    }

}
