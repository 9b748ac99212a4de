/*
 * Shows PDF documents in two ways: by embedding a PDFViewer view, loaded from a URL, inside a
 * layout the caller supplies, or by handing a local file to an external viewer app through an
 * ACTION_VIEW intent. The two file methods differ only in the base folder: one uses the public
 * Downloads folder and the other the external storage root. Each turns the file into a URI and
 * then starts the viewer. Both first call isPermissionGranted, so on a device where read access
 * has not yet been granted the call only raises the permission prompt and has to be repeated.
 */
package yt.DeepHost.PDF_Viewer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;

import java.io.File;

@DesignerComponent(version = 3,
        description = "<p>ExampleDev (AndroidX) - ExampleDev PDFViewer Extension<br><br>" +
                " <a href = \"https://www.youtube.com/c/ExampleDev\" target = \"_blank\">Youtube Channel Link</a> </a><br>" +
                " PDF Viewer File Open Form Download Folder Only</p>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/icon.png")

@SimpleObject(external = true)
@UsesPermissions(permissionNames =  "android.permission.INTERNET," +
        "android.permission.WRITE_EXTERNAL_STORAGE," +
        "android.permission.READ_EXTERNAL_STORAGE," +
        "android.permission.ACCESS_NETWORK_STATE")

public final class PDF_Viewer extends AndroidNonvisibleComponent implements Component {

    public static final int VERSION = 1;
    /**
     * Used only by the creation message logged in the constructor.
     */
    private static final String LOG_TAG = "AppLauncher";
    private ComponentContainer container;
    private Context context;
    /**
     * $context() returns the form's Activity, so the same object serves as both the Context and
     * the starter of activities.
     */
    private final Activity activity;
    private String filename = "";
    private String filepath = "";
    private PDFViewer pdfViewer;
    private File form;
    private File file;
    private Intent intent;
    private Uri path;
    private Uri uri;

    public PDF_Viewer(ComponentContainer container) {
        super(container.$form());
        Log.d(LOG_TAG, "AppLauncher Created");
        this.container = container;
        context = container.$context();
        activity = container.$context();
    }

    @SimpleFunction(description = "Only PDF URL Support \n\n example - http://www.pdf995.com/samples/pdf.pdf")
    public void PDFViewer(AndroidViewComponent layout, String URL) {
        // A new viewer is built on every call, and the layout's existing children are removed
        // before it is added, so repeated calls show only the latest document.
        pdfViewer = new PDFViewer(context);
        pdfViewer.showPdfFile(URL);
        // The layout's view is cast to ViewGroup, so a component whose view is not a container
        // makes this cast throw ClassCastException.
        ViewGroup linearLayout = (ViewGroup) layout.getView();
        linearLayout.removeAllViews();
        linearLayout.addView(pdfViewer);
    }

    @SimpleFunction(description = "Only Download Folder Files Support \n\n example - demo.pdf")
    public void PDF_Viewer(String File_Name) {
        if (isPermissionGranted()) {
            filename = File_Name;
            // The name is appended after a slash, so "demo.pdf" resolves to <Downloads>/demo.pdf,
            // and "sub/demo.pdf" resolves to a subfolder of Downloads.
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + filename);
            Uri pdfUri;
            // From Android N on, file:// URIs can't be shared; go through the app's FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared in the app manifest as the
                // package name plus ".provider". If the file lies outside that provider's
                // configured paths, getUriForFile throws IllegalArgumentException.
                pdfUri = FileProvider.getUriForFile(container.$context(), container.$context().getPackageName() + ".provider", file);
            } else {
                pdfUri = Uri.fromFile(file);
            }
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, "application/pdf");
            // setFlags replaces any earlier flags and the later addFlags calls are added to it.
            // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the viewer
            // off the back stack once the user leaves it.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                activity.startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    @SimpleFunction(description = "Any Folder Files Support \n\n example - FolderName/demo.pdf")
    public void PDF_View(String File_Path) {
        if (isPermissionGranted()) {
            filepath = File_Path;
            // The path is taken relative to the storage root, so "FolderName/demo.pdf" resolves to
            // <external storage>/FolderName/demo.pdf.
            file = new File(Environment.getExternalStorageDirectory(), filepath);
            Uri pdfUri;
            // From Android N on, file:// URIs can't be shared; go through the app's FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pdfUri = FileProvider.getUriForFile(container.$context(), container.$context().getPackageName() + ".provider", file);
            } else {
                pdfUri = Uri.fromFile(file);
            }
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                activity.startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Below Android M, storage permissions are granted at install time, so this returns true at
     * once. On M and later, a missing grant fires an asynchronous request with code 1 and returns
     * false without waiting for the answer.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (container.$context().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // ActivityCompat.requestPermissions needs an Activity, which $context() supplies.
                ActivityCompat.requestPermissions(container.$context(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }
}
