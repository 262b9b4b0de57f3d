// Stands in for the library's checked element array (library internals).
package unnamed;

public class ElementArray {
    public Object[] elements = new Object[0];
    public int count;

    public void ensureValid() {
    }
}
