/*
 * Set as the WebView's client together with the export's pending call; both the print job and the
 * answer happen in onPageFinished.
 */
package unnamed;

import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sk.ixrodex.waypoint.MainActivity;

/**
 * Prints the loaded HTML page of a PDF export through the framework's print service, where the
 * user saves it as PDF, then answers the export call once.
 */
public final class PdfExportWebViewClient extends WebViewClient {
    public final MainActivity activity;
    public MethodResult result;

    public PdfExportWebViewClient(MainActivity activity, MethodResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        MethodResult result = this.result;
        // onPageFinished can fire more than once; because the result is nulled, later calls return
        // at once.
        if (result == null) {
            return;
        }
        this.result = null;
        PrintManager printManager = (PrintManager) activity.getSystemService("print");
        printManager.print("trasa", view.createPrintDocumentAdapter("trasa"), new PrintAttributes.Builder().build());
        // The call succeeds as soon as the print dialog is started, not when a file is saved.
        result.success(Boolean.TRUE);
    }
}
