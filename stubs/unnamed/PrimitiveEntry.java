// Stand-in for Tink's PrimitiveSet.Entry.
package unnamed;

public final class PrimitiveEntry {
}
