package yt.DeepHost.PDF_Viewer;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a PDF from a URL. A WebView can't draw a PDF by itself, so it loads the online document
 * viewer's embedded page for that URL, which draws it; the phone needs the internet for this.
 */
public class PDFViewer extends WebView {

    private static final String VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    public PDFViewer(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, pages the viewer opens load in this view and are not handed
        // to a browser app.
        setWebViewClient(new WebViewClient());
    }

    public void showPdfFile(String url) {
        // Uri.encode escapes the whole address, so its own spaces, & and ? stay inside the url
        // parameter: "a b&c" becomes "a%20b%26c".
        loadUrl(VIEWER + Uri.encode(url));
    }
}
