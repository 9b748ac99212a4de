package com.google.appinventor.components.common;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public enum ComponentCategory {
    /**
     * Only EXTENSION here; App Inventor's enum lists every designer palette category.
     */
    EXTENSION
}
