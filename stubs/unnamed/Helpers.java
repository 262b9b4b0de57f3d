// Stands in for the libraries' shared outlined helpers (library internals).
package unnamed;

public final class Helpers {
    public static String concat(StringBuilder builder, String text, Object value) {
        return builder.append(text).append(value).toString();
    }
}
