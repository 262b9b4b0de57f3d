// Stands in for the logging library's formatting locale (library internals).
package unnamed;

import java.util.Locale;

public final class FormatLocales {
    public static final Locale locale = Locale.ROOT;
}
