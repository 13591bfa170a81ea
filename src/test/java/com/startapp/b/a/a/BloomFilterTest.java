/*
 * Builds a_2(3, 100) and expects: an f of 300 bits; one set bit per block of 100 for one string;
 * the same words for the same strings in any order; and one or two set bits per block for two
 * strings. The hash tests require that only the given offset and length are read, and that the
 * seed and length change the result. The decoding test requires UTF-8, with null giving null.
 */
package com.startapp.b.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The Bloom filter's bits, from a_2. */
public class BloomFilterTest {

    /** The set bits of each partition of b bits. */
    private static int[] bitsPerPartition(f bits, int a, int b) {
        // Each bit i is found in word i / 64 at position i % 64 and counted toward block i / b.
        // For example, bit 150 is word 2, position 22, block 1.
        int[] counts = new int[a];
        for (long i = 0; i < bits.a(); i++) {
            if ((bits.words[(int) (i / 64)] & (1L << (i % 64))) != 0) {
                counts[(int) (i / b)]++;
            }
        }
        return counts;
    }

    @Test
    public void eachStringSetsOneBitPerPartition() {
        a_2 filter = new a_2(3, 100);
        f one = filter.a(Arrays.asList("ads.example"));
        assertEquals(300, one.a());
        assertArrayEquals(new int[] {1, 1, 1}, bitsPerPartition(one, 3, 100));
        assertArrayEquals(one.words, filter.a(Arrays.asList("ads.example")).words);

        f two = filter.a(Arrays.asList("ads.example", "tracker.example"));
        assertArrayEquals(two.words, filter.a(Arrays.asList("tracker.example", "ads.example")).words);
        int[] counts = bitsPerPartition(two, 3, 100);
        // Two strings may set the same bit in a block, so each block can hold one or two set bits.
        for (int count : counts) {
            assertTrue(count == 1 || count == 2);
        }
        assertNotEquals(Arrays.toString(one.words), Arrays.toString(two.words));
    }

    @Test
    public void theHashReadsOnlyItsRangeWithItsSeed() {
        for (String text : new String[] {"abcdefgh", "abcdefghij"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ByteBuffer plain = ByteBuffer.wrap(bytes);
            // The copy is placed at offset 3 among 0x7f bytes, so the hash would differ if bytes
            // outside the range were read.
            byte[] padded = new byte[bytes.length + 7];
            Arrays.fill(padded, (byte) 0x7f);
            System.arraycopy(bytes, 0, padded, 3, bytes.length);

            long hash = a_2.a(plain, 0, bytes.length, 0L);
            assertEquals(hash, a_2.a(ByteBuffer.wrap(padded), 3, bytes.length, 0L));
            assertNotEquals(hash, a_2.a(plain, 0, bytes.length, 1L));
            assertNotEquals(hash, a_2.a(plain, 0, bytes.length - 1, 0L));
        }
    }

    @Test
    public void bytesDecodeAsUtf8AndNullStaysNull() {
        assertNull(a_2.a((byte[]) null));
        assertEquals("façade ✓", a_2.a("façade ✓".getBytes(StandardCharsets.UTF_8)));
    }
}
