package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public abstract class AndroidNonvisibleComponent implements Component {
    /**
     * This stub drops the form; App Inventor's constructor keeps it in a form field.
     */
    protected AndroidNonvisibleComponent(Form form) {
    }
}
