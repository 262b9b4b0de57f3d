// Stands in for the dialog library's dismiss handler (library internals).
package unnamed;

public interface DialogDismissHandler {
}
