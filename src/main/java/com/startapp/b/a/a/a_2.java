/*
 * Builds a partitioned bit set from a list of strings and supplies the 64-bit hash it uses, plus a
 * byte-to-string helper. The constructor fixes a hash count and a bucket count whose product sizes
 * the set. a(List) hashes each string's bytes twice, seeding the second hash with the first, and
 * derives one position per partition from the pair.
 */
package com.startapp.b.a.a;

import com.startapp.b.a.c.c_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

public final class a_2 {
   public final int a;
   public final int b;

   public a_2(int hashCount, int bucketCount) {
      this.a = hashCount;
      this.b = bucketCount;
   }

   // Sets one position per hash partition for every string, using double hashing
   public final f a(List<String> strings) {
      f bits = new f(this.a * this.b);
      Iterator iterator = strings.iterator();

      while(iterator.hasNext()) {
         ByteBuffer buffer = ByteBuffer.wrap(((String)iterator.next()).getBytes());
         long size = bits.a();
         int count = this.a;
         long[] positions = new long[count];
         // Partition i covers i*partitionSize up to (i+1)*partitionSize. A partitionSize of zero
         // makes the remainder below throw ArithmeticException.
         long partitionSize = size / (long)count;
         long firstHash = a(buffer, buffer.position(), buffer.remaining(), 0L);
         long secondHash = a(buffer, buffer.position(), buffer.remaining(), firstHash);

         int i;
         for(i = 0; i < this.a; ++i) {
            // The remainder can be negative, and Math.abs brings it into the partition. With
            // partitionSize 10, i 2 and firstHash + 2*secondHash = -37, -37 % 10 is -7, so the
            // position is 20 + 7 = 27.
            positions[i] = (long)i * partitionSize + Math.abs((firstHash + (long)i * secondHash) % partitionSize);
         }

         for(i = 0; i < count; ++i) {
            bits.a(positions[i]);
         }
      }

      return bits;
   }

   // 64-bit MurmurHash2 variant over the given buffer range
   public static long a(ByteBuffer buffer, int offset, int length, long seed) {
      long hash = seed & 4294967295L ^ (long)length * -4132994306676758123L;
      int blockCount = length >> 3;

      for(int block = 0; block < blockCount; ++block) {
         int index = offset + (block << 3);
         // Bytes are read little-endian with absolute get, so the buffer's position never moves.
         long word = (((long)buffer.get(index) & 255L) + (((long)buffer.get(index + 1) & 255L) << 8) + (((long)buffer.get(index + 2) & 255L) << 16) + (((long)buffer.get(index + 3) & 255L) << 24) + (((long)buffer.get(index + 4) & 255L) << 32) + (((long)buffer.get(index + 5) & 255L) << 40) + (((long)buffer.get(index + 6) & 255L) << 48) + (((long)buffer.get(index + 7) & 255L) << 56)) * -4132994306676758123L;
         hash = (hash ^ (word ^ word >>> 47) * -4132994306676758123L) * -4132994306676758123L;
      }

      int tail = length & 7;
      // Cases fall through on purpose. Length 13 gives one block and a 5-byte tail, so cases 5
      // down to 1 each mix in one remaining byte before the final multiply.
      switch(tail) {
      case 7:
         hash ^= (long)buffer.get(offset + length - tail + 6) << 48;
      case 6:
         hash ^= (long)buffer.get(offset + length - tail + 5) << 40;
      case 5:
         hash ^= (long)buffer.get(offset + length - tail + 4) << 32;
      case 4:
         hash ^= (long)buffer.get(offset + length - tail + 3) << 24;
      case 3:
         hash ^= (long)buffer.get(offset + length - tail + 2) << 16;
      case 2:
         hash ^= (long)buffer.get(offset + length - tail + 1) << 8;
      case 1:
         hash = (buffer.get(offset + length - tail) ^ hash) * -4132994306676758123L;
         break;
      default:
         break;
      }

      long mixed = (hash ^ hash >>> 47) * -4132994306676758123L;
      return mixed ^ mixed >>> 47;
   }

   public static String a(byte[] bytes) {
      Charset charset = c_2.a;
      // Null input returns null instead of throwing. Other input decodes with the charset held in
      // c_2.a.
      if (bytes == null) {
         return null;
      } else {
         return new String(bytes, charset);
      }

   }
}
