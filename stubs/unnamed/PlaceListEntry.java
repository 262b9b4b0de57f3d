// Stands in for the generated message of a PlaceList item (library internals).
package unnamed;

public final class PlaceListEntry extends ProtoMessage {
    @Override
    public Object dynamicMethod(int method) {
        // Only operation 4 answers in this stub, and the others give null; a generated message
        // also returns its builder, default instance, parser and message info.
        return method == 4 ? new PlaceListEntry() : null;
    }
}
