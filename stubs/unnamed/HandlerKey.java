// Stands in for the logging library's metadata key (library internals); keys compare by identity.
package unnamed;

public class HandlerKey {
    public final String label;

    public HandlerKey(String label) {
        this.label = label;
    }
}
