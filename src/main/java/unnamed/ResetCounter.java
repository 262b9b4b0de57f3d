/*
 * Holds an AtomicLong that starts at Integer.MAX_VALUE, plus a shared DefaultLimit built with 2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResetCounter extends CounterBase {
    public final AtomicLong counter = new AtomicLong(Integer.MAX_VALUE);

    public static final DefaultLimit defaultLimit = new DefaultLimit(2);

    @Override
    public final void reset() {
        // Sets the counter straight to 0, however large it was.
        counter.set(0L);
    }
}
