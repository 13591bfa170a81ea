package app.viewability;

import android.os.SystemClock;

/**
 * The clock of the viewability passes: a session counts only from the readings after its start.
 */
public final class ExposureClock {

    /** The time since boot, in milliseconds. */
    public static double measure() {
        // Nanoseconds over a million give fractional milliseconds, e.g. 1500000 ns is 1.5 ms; the
        // clock is monotonic.
        return SystemClock.elapsedRealtimeNanos() / 1000000.0;
    }
}
