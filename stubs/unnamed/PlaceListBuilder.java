// Stands in for the generated builder of PlaceList (library internals).
package unnamed;

public final class PlaceListBuilder extends ProtoBuilder {
    public PlaceListBuilder(PlaceList defaultInstance) {
        super(defaultInstance);
    }
}
