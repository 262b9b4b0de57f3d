// Stands in for protobuf-lite's RawMessageInfo (library internals): a message's field layout.
package unnamed;

public final class ProtoMessageInfo {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        // The info string is only stored here; protobuf's RawMessageInfo also reads its leading
        // flags in the constructor.
        this.info = info;
        this.objects = objects;
    }
}
