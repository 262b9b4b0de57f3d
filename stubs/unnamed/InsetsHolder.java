// Stands in for androidx WindowInsetsCompat (library internals).
package unnamed;

public class InsetsHolder {
}
