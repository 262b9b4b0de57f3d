// Stand-in for Tink's PrimitiveWrapper.
package unnamed;

public interface PrimitiveWrapper {
}
