// Stands in for the logging library's date/time conversion (library internals), e.g. 'Y' for the year.
package unnamed;

public final class DateTimeConversion {
    public final char character;

    public DateTimeConversion(char character) {
        this.character = character;
    }
}
