// Stands in for protobuf-lite's Internal.EnumVerifier instances of the library's enums (library internals).
package unnamed;

public final class ProtoEnumVerifiers {
    public static final ProtoEnumVerifiers KIND = new ProtoEnumVerifiers(5);
    public static final ProtoEnumVerifiers PRIORITY = new ProtoEnumVerifiers(3);
    public static final ProtoEnumVerifiers MODE = new ProtoEnumVerifiers(6);
    public static final ProtoEnumVerifiers DS0_KIND = new ProtoEnumVerifiers(7);
    public static final ProtoEnumVerifiers DV0_KIND = new ProtoEnumVerifiers(5);

    // The enum's numbers are 0 to count - 1.
    public final int count;

    public ProtoEnumVerifiers(int count) {
        this.count = count;
    }

    public boolean isInRange(int number) {
        return number >= 0 && number < count;
    }
}
