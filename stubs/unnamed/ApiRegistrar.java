// Stand-in for webview_flutter_android's generated api registrar: messenger, instance manager, codec.
package unnamed;

public final class ApiRegistrar {
    public final Messenger messenger;
    public final InstanceManager instanceManager;

    public ApiRegistrar(Messenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public ApiCodec getCodec() {
        return ApiCodec.INSTANCE;
    }
}
