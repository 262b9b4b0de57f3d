// Stand-in for Kotlin's Lazy: holds the initializer.
package unnamed;

public final class LazyValue {
    public final TaggedCallable initializer;

    public LazyValue(TaggedCallable initializer) {
        this.initializer = initializer;
    }
}
