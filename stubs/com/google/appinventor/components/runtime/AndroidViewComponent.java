package com.google.appinventor.components.runtime;

import android.view.View;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public abstract class AndroidViewComponent implements Component {
    public abstract View getView();
}
