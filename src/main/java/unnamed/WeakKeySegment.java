/*
 * Drains queueForKeys, where each enqueued reference is an entry of the map. Each entry is
 * unlinked from its bucket chain in the segment its hash selects, under that segment's lock, and
 * that segment's count drops by one.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class WeakKeySegment extends MapSegment {
   public final ReferenceQueue queueForKeys = new ReferenceQueue<>();

   public WeakKeySegment(InternalMap map, int initialCapacity) {
      super(map, initialCapacity);
   }

   @Override
   public final void clearReferenceQueues() {
      // Empties the queue without touching the table.
      do {
      } while (this.queueForKeys.poll() != null);

   }

   // Removes entries whose referents were collected, at most 16 per call
   @Override
   public final void drainReferenceQueues() {
      int drained = 0;

      Reference reference;
      do {
         reference = this.queueForKeys.poll();
         if (reference == null) {
            return;
         }

         // The queued reference is the entry itself.
         InternalEntry entry = (InternalEntry) reference;
         InternalMap map = this.map;
         int hash = entry.getHash();
         // The owning segment is found from the entry's hash and locked for the removal.
         MapSegment segment = map.segmentFor(hash);
         segment.lock();
         try {
            AtomicReferenceArray table = segment.table;
            // Masking with length minus 1 picks the bucket, which relies on a power-of-two table
            // size.
            int index = hash & table.length() - 1;
            InternalEntry first = (InternalEntry) table.get(index);

            // Entries are matched by identity; an entry no longer in its chain is skipped and the
            // count stays the same.
            for (InternalEntry current = first; current != null; current = current.getNext()) {
               if (current == entry) {
                  ++segment.modCount;
                  InternalEntry newFirst = segment.removeFromChain(first, current);
                  int newCount = segment.count - 1;
                  table.set(index, newFirst);
                  segment.count = newCount;
                  break;
               }
            }
         } finally {
            segment.unlock();
         }
      } while (++drained != 16);

   }

   @Override
   public final MapSegment self() {
      return this;
   }
}
