package com.google.appinventor.components.annotations;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public @interface UsesPermissions {
    String permissionNames();
}
