/*
 * Overrides invoke with an empty body and adds nothing else.
 */
package unnamed;

/**
 * CounterBase subclass whose invoke has no effect.
 */
public final class NoOpCounter extends CounterBase {

    @Override
    public final void invoke() {
        // No operation
    }
}
