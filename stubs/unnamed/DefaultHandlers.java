// Stands in for the logging library's default handlers (library internals).
package unnamed;

public final class DefaultHandlers {
    public static final ValueHandler FALLBACK_HANDLER = new ValueHandler(1);
}
