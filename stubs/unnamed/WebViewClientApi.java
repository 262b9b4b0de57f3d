// Stand-in for webview_flutter_android's generated WebViewClient proxy api.
package unnamed;

public final class WebViewClientApi {
    public final ApiRegistrar registrar;

    public WebViewClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
