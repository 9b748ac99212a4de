package com.google.appinventor.components.runtime;

import android.app.Activity;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public class Form extends Activity implements ComponentContainer {
    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }
}
