package com.google.appinventor.components.runtime;

import android.app.Activity;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public interface ComponentContainer {
    Activity $context();

    Form $form();
}
