// Stands in for the logging library's printf format options (library internals).
package unnamed;

public final class FormatFlags {
    // Flags, width and precision as printf writes them, e.g. "-10".
    public final String printfOptions;
    public final boolean upperCase;

    public FormatFlags(String printfOptions, boolean upperCase) {
        this.printfOptions = printfOptions;
        this.upperCase = upperCase;
    }

    public StringBuilder appendFlags(StringBuilder builder) {
        return builder.append(printfOptions);
    }

    public boolean isUpperCase() {
        return upperCase;
    }
}
