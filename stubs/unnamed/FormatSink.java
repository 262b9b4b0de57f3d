// Stands in for the logging library's message formatter output (library internals).
package unnamed;

public class FormatSink {
    public final StringBuilder buffer = new StringBuilder();

    // Marks a value that does not fit its format.
    public static void appendInvalid(StringBuilder out, Object value, String format) {
        out.append("[INVALID: format=").append(format).append(", type=").append(value.getClass().getCanonicalName())
                .append(", value=").append(value).append(']');
    }
}
