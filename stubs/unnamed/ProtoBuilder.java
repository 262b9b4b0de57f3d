// Stands in for protobuf-lite's GeneratedMessageLite.Builder (library internals).
package unnamed;

public class ProtoBuilder {
    public final ProtoMessage defaultInstance;
    public final ProtoMessage instance;

    public ProtoBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessage) defaultInstance.dynamicMethod(4);
    }

    public ProtoMessage build() {
        // The live instance is returned without the library's initialization check or making it
        // immutable.
        return instance;
    }
}
