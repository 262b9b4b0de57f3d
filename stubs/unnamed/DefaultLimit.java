// Stands in for the library's default limit (library internals).
package unnamed;

public final class DefaultLimit {
    public final int value;

    public DefaultLimit(int value) {
        this.value = value;
    }
}
