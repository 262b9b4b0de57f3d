package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class du extends vt {
   public final ReferenceQueue t = new ReferenceQueue<>();

   public du(fu map, int initialCapacity) {
      super(map, initialCapacity);
   }

   @Override
   public final void c() {
      do {
      } while (this.t.poll() != null);

   }

   // Removes entries whose referents were collected, at most 16 per call
   @Override
   public final void d() {
      int drained = 0;

      Reference reference;
      do {
         reference = this.t.poll();
         if (reference == null) {
            return;
         }

         tt entry = (tt) reference;
         fu map = this.n;
         int hash = entry.b();
         vt segment = map.c(hash);
         segment.lock();
         try {
            AtomicReferenceArray table = segment.r;
            int index = hash & table.length() - 1;
            tt first = (tt) table.get(index);

            for (tt current = first; current != null; current = current.a()) {
               if (current == entry) {
                  ++segment.p;
                  tt newFirst = segment.g(first, current);
                  int newCount = segment.o - 1;
                  table.set(index, newFirst);
                  segment.o = newCount;
                  break;
               }
            }
         } finally {
            segment.unlock();
         }
      } while (++drained != 16);

   }

   @Override
   public final vt i() {
      return this;
   }
}
