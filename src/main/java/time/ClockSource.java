package time;

import android.os.SystemClock;

public final class ClockSource implements Clock {
    public final int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    // Type 0 reads the elapsed-realtime clock, any other type the wall clock.
    @Override
    public final long nowMillis() {
        switch (clockType) {
            case 0:
                // Elapsed realtime counts from boot, including deep sleep, and does not jump when
                // the wall clock is set.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
