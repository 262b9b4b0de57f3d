package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeFormatSpec extends ParameterBase {

    public final DateTimeConversion conversion;

    public DateTimeFormatSpec(FormatFlags flags, int index, DateTimeConversion conversion) {
        super(flags, index);

        this.conversion = conversion;

        StringBuilder builder = new StringBuilder("%");

        flags.appendFlags(builder);
        boolean value = flags.isUpperCase();

        // An uppercase flag selects %T, which java.util.Formatter prints in upper case.
        char firstChar = true != value ? 't' : 'T';
        builder.append(firstChar);
        builder.append(conversion.character);
    }

    @Override
    public final void format(FormatSink formatter, Object value) {
        // Cast flags and output from the formatter
        FormatFlags flags = (FormatFlags) this.options;
        StringBuilder out = (StringBuilder) formatter.buffer;

        // Check if the value is of Date, Calendar, or Long type
        if (!(value instanceof Date) && !(value instanceof Calendar) && !(value instanceof Long)) {
            // Fallback: append conversion placeholder format for unsupported types
            char convChar = this.conversion.character;
            String fallbackFmt = "%t" + convChar;
            FormatSink.appendInvalid(out, value, fallbackFmt);
            return;
        }

        // Build formatted string using flags and conversion
        StringBuilder builder = new StringBuilder("%");
        flags.appendFlags(builder);
        boolean value1 = flags.isUpperCase(); // Determines whether to uppercase
        char baseChar = (value1) ? 'T' : 't';
        // Example: no flags and conversion 'Y' give "%tY".
        String format = builder.append(baseChar).append(this.conversion.character).toString();

        // Uses the fixed FormatLocales locale, not the device default.
        String formatted = String.format(FormatLocales.locale, format, value);

        out.append(formatted);
    }
}
