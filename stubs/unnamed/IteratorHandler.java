// Stands in for the logging library's repeated-value handlers (library internals): emits the key's label with each value.
package unnamed;

import java.util.Iterator;

public class IteratorHandler {
    public final int kind;

    public IteratorHandler(int kind) {
        this.kind = kind;
    }

    public void handle(HandlerKey key, Iterator values, HandlerOutput output) {
        values.forEachRemaining(value -> output.handle(key.label, value));
    }
}
