// Stand-in for webview_flutter_android's WebViewClient that reports to Dart through its api.
package unnamed;

public final class FlutterWebViewClient {
    public final WebViewClientApi api;

    public FlutterWebViewClient(WebViewClientApi api) {
        this.api = api;
    }
}
