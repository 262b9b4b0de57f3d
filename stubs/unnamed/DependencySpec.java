// Stand-in for Firebase components' Dependency: the key, its type (2 = set) and injection (0 direct, 2 deferred, else provider).
package unnamed;

public final class DependencySpec {
    public final QualifiedKey key;
    public final int type;
    public final int injection;

    public DependencySpec(QualifiedKey key, int type, int injection) {
        this.key = key;
        this.type = type;
        this.injection = injection;
    }
}
