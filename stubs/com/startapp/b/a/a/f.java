/*
 * Stand-in for the StartApp SDK's internal bit set of its Bloom filter (not served): a fixed
 * number of bits in 64-bit words.
 */
package com.startapp.b.a.a;

public final class f {

    public final long size;
    /** Bit i is bit (i % 64) of words[i / 64]. */
    public final long[] words;

    public f(long size) {
        this.size = size;
        this.words = new long[(int) ((size + 63) >>> 6)];
    }

    public long a() {
        return size;
    }

    public void a(long index) {
        words[(int) (index >>> 6)] |= 1L << index;
    }
}
