/*
 * Chooses one DispatcherFactory once, when the class loads, based on BuildInfo.sdkInt.
 */
package unnamed;

public abstract class DispatcherFactoryHolder {
    /**
     * The available dispatcher factory.
     */
    public static final DispatcherFactory dispatcherFactory;

    static {
        Integer sdkInt = BuildInfo.sdkInt;
        // The legacy factory is used only when the level is known and below 34; a null level gets
        // the modern one.
        dispatcherFactory = sdkInt != null && sdkInt < 34
                ? new LegacyDispatcherFactory()
                : new ModernDispatcherFactory();
    }

    public DispatcherFactoryHolder() {
    }

    public DispatcherFactoryHolder(int ignored) {
    }
}
