// Stands in for the generated builder of RequestOptions (library internals).
package unnamed;

public final class RequestOptionsBuilder extends ProtoBuilder {
    public RequestOptionsBuilder(RequestOptions defaultInstance) {
        super(defaultInstance);
    }
}
