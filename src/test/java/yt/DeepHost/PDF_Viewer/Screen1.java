package yt.DeepHost.PDF_Viewer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

/** Example screen: plays the App Inventor app that puts PDF_Viewer and one arrangement on a screen. */
public class Screen1 extends Form {
    AndroidViewComponent arrangement;
    PDF_Viewer pdfViewer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout layout = new LinearLayout(this);
        setContentView(layout);
        // This component's view is the screen's own layout, so viewers the extension adds land
        // where the tests count them.
        arrangement = new AndroidViewComponent() {
            @Override
            public View getView() {
                return layout;
            }
        };
        // The screen is passed as the container, as App Inventor passes a Form.
        pdfViewer = new PDF_Viewer(this);
    }
}
