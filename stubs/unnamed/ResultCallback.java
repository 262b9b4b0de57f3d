// Stand-in for a Kotlin lambda class of webview_flutter_android that receives a callback's result.
package unnamed;

public final class ResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
