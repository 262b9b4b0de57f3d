// Stands in for the library's throw helper (library internals).
package unnamed;

public final class Failures {
    public static void raise() {
        throw new IllegalStateException();
    }
}
