package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

/** Stand-in for App Inventor's runtime, which loads this extension: only what PDF_Viewer uses. */
public @interface DesignerComponent {
    int version();

    String description();

    ComponentCategory category();

    boolean nonVisible();

    String iconName();
}
