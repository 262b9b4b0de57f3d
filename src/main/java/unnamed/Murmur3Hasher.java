/*
 * Feeds bytes through a pending buffer and mixes every full 16-byte block, read as two
 * little-endian longs, into h1 and h2. length counts only the mixed bytes, not the tail still
 * pending. After each putBytes, at most 15 bytes wait in the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Murmur3Hasher {
   public final ByteBuffer buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
   public final int bufferSize = 16;
   public final int chunkSize = 16;
   public long h1 = 0L;
   public long h2 = 0L;
   public int length = 0;

   public Murmur3Hasher putBytes(byte[] bytes) {
      ByteBuffer input = ByteBuffer.wrap(bytes, 0, bytes.length).order(ByteOrder.LITTLE_ENDIAN);
      int remaining = input.remaining();
      ByteBuffer pending = this.buffer;
      if (remaining <= pending.remaining()) {
         pending.put(input);
         // Fewer than 8 free bytes means at least 16 are held, so a block is ready. Putting 10
         // bytes and then 10 more brings the buffer to 20, mixes one block and leaves 4.
         if (pending.remaining() < 8) {
            this.munch();
         }

         return this;
      } else {
         int toCopy = this.bufferSize - pending.position();

         for (int index = 0; index < toCopy; ++index) {
            byte value = input.get();
            pending.put(value);
         }

         this.munch();

         // Whole blocks are mixed straight from the input, and the tail of under 16 bytes goes
         // into the now empty buffer.
         while (input.remaining() >= this.chunkSize) {
            this.process(input);
         }

         pending.put(input);
         return this;
      }
   }

   public final void munch() {
      ByteBuffer pending = this.buffer;
      pending.flip();

      while (pending.remaining() >= this.chunkSize) {
         this.process(pending);
      }

      pending.compact();
   }

   // Mixes one 16-byte block into the two 64-bit state words
   public final void process(ByteBuffer buffer) {
      long k1 = buffer.getLong();
      long k2 = buffer.getLong();
      long h1 = this.h1;
      this.h1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ h1;
      long rotated = Long.rotateLeft(this.h1, 27);
      long h2 = this.h2;
      this.h1 = (rotated + h2) * 5L + 1390208809L;
      this.h2 = Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L ^ h2;
      this.h2 = (Long.rotateLeft(this.h2, 31) + this.h1) * 5L + 944331445L;
      this.length += this.chunkSize;
   }
}
