// Stands in for the logging library's key/value receiver (library internals).
package unnamed;

public interface HandlerOutput {
    void handle(String label, Object value);
}
