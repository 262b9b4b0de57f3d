// Stands in for Guava's MapMakerInternalMap.Segment (library internals): a locked hash table of entries.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public abstract class vt extends ReentrantLock {
    public final fu n;
    // Entry count.
    public volatile int o;
    // Modification count.
    public int p;
    public volatile AtomicReferenceArray r;

    public vt(fu map, int initialCapacity) {
        this.n = map;
        this.r = new AtomicReferenceArray(initialCapacity);
    }

    // Clears the reference queues.
    public abstract void c();

    // Drains the reference queues.
    public abstract void d();

    // This segment.
    public abstract vt i();

    // Unlinks entry from the chain that starts at first and returns the chain's new head.
    public tt g(tt first, tt entry) {
        if (first == entry) {
            return entry.a();
        }
        tt previous = first;
        while (previous.a() != entry) {
            previous = previous.a();
        }
        ((WeakKeyEntry) previous).next = entry.a();
        return first;
    }
}
