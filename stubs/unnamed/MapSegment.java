// Stands in for Guava's MapMakerInternalMap.Segment (library internals): a locked hash table of entries.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public abstract class MapSegment extends ReentrantLock {
    public final InternalMap map;
    // Entry count.
    public volatile int count;
    // Modification count.
    public int modCount;
    public volatile AtomicReferenceArray table;

    public MapSegment(InternalMap map, int initialCapacity) {
        this.map = map;
        this.table = new AtomicReferenceArray(initialCapacity);
    }

    // Clears the reference queues.
    public abstract void clearReferenceQueues();

    // Drains the reference queues.
    public abstract void drainReferenceQueues();

    // This segment.
    public abstract MapSegment self();

    // Unlinks entry from the chain that starts at first and returns the chain's new head.
    public InternalEntry removeFromChain(InternalEntry first, InternalEntry entry) {
        if (first == entry) {
            return entry.getNext();
        }
        // Relinks in place through WeakKeyEntry.next and leaves count alone, whereas Guava copies
        // each entry before the removed one onto a new chain and updates count.
        InternalEntry previous = first;
        while (previous.getNext() != entry) {
            previous = previous.getNext();
        }
        ((WeakKeyEntry) previous).next = entry.getNext();
        return first;
    }
}
