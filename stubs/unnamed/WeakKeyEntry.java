// Stands in for Guava's MapMakerInternalMap weak-key entry (library internals): its key is weakly held and it is queued once the key is collected.
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakKeyEntry extends WeakReference implements InternalEntry {
    public final int hash;
    public InternalEntry next;

    public WeakKeyEntry(Object key, int hash, InternalEntry next, ReferenceQueue queue) {
        super(key, queue);
        this.hash = hash;
        this.next = next;
    }

    @Override
    public InternalEntry getNext() {
        return next;
    }

    @Override
    public int getHash() {
        return hash;
    }
}
