// Stands in for the file dialog library's mode parser (library internals).
package unnamed;

public final class ModeParser {
}
