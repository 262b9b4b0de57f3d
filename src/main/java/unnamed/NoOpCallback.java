package unnamed;

/**
 * A callback that does nothing.
 */
public final class NoOpCallback implements Callback {
    /**
     * The class has no state, so this single instance serves every caller.
     */
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void invoke() {
        // do nothing
    }
}
