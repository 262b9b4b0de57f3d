// Stands in for the logging library's format parameter (library internals).
package unnamed;

public abstract class ParameterBase {
    public final Object options;
    public final int index;

    public ParameterBase(FormatFlags options, int index) {
        this.options = options;
        this.index = index;
    }

    public abstract void format(FormatSink formatter, Object value);
}
