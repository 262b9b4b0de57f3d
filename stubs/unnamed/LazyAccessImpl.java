// Stand-in for the library's lazily created accessor of a SecureStorageComponent.
package unnamed;

public final class LazyAccessImpl implements LazyAccess {
    public final SecureStorageComponent owner;

    public LazyAccessImpl(SecureStorageComponent owner) {
        this.owner = owner;
    }
}
