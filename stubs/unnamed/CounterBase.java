// Stands in for the library's counter base class (library internals).
package unnamed;

public abstract class CounterBase {
    public void invoke() {
    }

    public void reset() {
    }
}
