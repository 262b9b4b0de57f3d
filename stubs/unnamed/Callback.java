// Stands in for the library's no-argument callback (library internals).
package unnamed;

public interface Callback {
    void invoke();
}
