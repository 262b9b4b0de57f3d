// Stands in for the logging library's value handlers (library internals): emits the key's label with the value.
package unnamed;

public class ValueHandler {
    public final int kind;

    public ValueHandler(int kind) {
        this.kind = kind;
    }

    public void handle(HandlerKey key, Object value, HandlerOutput output) {
        output.handle(key.label, value);
    }
}
