package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class dv {
   public final ByteBuffer a = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
   public final int b = 16;
   public final int c = 16;
   public long d = 0L;
   public long e = 0L;
   public int f = 0;

   public dv c(byte[] bytes) {
      int length = bytes.length;
      ByteBuffer input = ByteBuffer.wrap(bytes, 0, length).order(ByteOrder.LITTLE_ENDIAN);
      int remaining = input.remaining();
      ByteBuffer pending = this.a;
      if (remaining <= pending.remaining()) {
         pending.put(input);
         if (pending.remaining() < 8) {
            this.a();
         }

         return this;
      } else {
         int toCopy = this.b - pending.position();

         for (int index = 0; index < toCopy; ++index) {
            byte value = input.get();
            pending.put(value);
         }

         this.a();

         while (input.remaining() >= this.c) {
            this.b(input);
         }

         pending.put(input);
         return this;
      }
   }

   public final void a() {
      ByteBuffer pending = this.a;
      pending.flip();

      while (pending.remaining() >= this.c) {
         this.b(pending);
      }

      pending.compact();
   }

   // Mixes one 16-byte block into the two 64-bit state words
   public final void b(ByteBuffer buffer) {
      long k1 = buffer.getLong();
      long k2 = buffer.getLong();
      long h1 = this.d;
      this.d = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ h1;
      long rotated = Long.rotateLeft(this.d, 27);
      long h2 = this.e;
      this.d = (rotated + h2) * 5L + 1390208809L;
      this.e = Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L ^ h2;
      this.e = (Long.rotateLeft(this.e, 31) + this.d) * 5L + 944331445L;
      this.f += 16;
   }
}
