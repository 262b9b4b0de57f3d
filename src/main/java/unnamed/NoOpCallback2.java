package unnamed;

/**
 * CounterBase subclass whose invoke has no effect.
 */
public final class NoOpCallback2 extends CounterBase {

    @Override
    public final void invoke() {
        // No operation
    }
}
