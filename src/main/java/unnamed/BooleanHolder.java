/*
 * Holds one public field, false until a caller sets it.
 */
package unnamed;

// A mutable boolean shared between a callback and its caller.
public final class BooleanHolder {
    public boolean value;
}
