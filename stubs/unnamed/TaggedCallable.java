// Stand-in for a Kotlin lambda class whose tag picks the body (here only built, never called).
package unnamed;

public final class TaggedCallable {
    public final int tag;
    public final Object target;

    public TaggedCallable(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }
}
