/*
 * Drives the example screen under Robolectric and checks the extension's blocks only by their
 * visible effects: the viewer views placed in the arrangement, the URL each viewer loaded, and the
 * intents and permission requests the screen made. The setup runs before every test, so each test
 * starts from a newly built screen.
 */
package yt.DeepHost.PDF_Viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Opens the example screen and calls the extension's blocks as an app does. */
@RunWith(RobolectricTestRunner.class)
public class PDF_ViewerTest {
    /**
     * The tests expect each viewer to load this prefix followed by the percent-encoded PDF URL.
     */
    private static final String VIEWER = "https://docs.google.com/gview?embedded=true&url=";

    private Screen1 screen;
    private Application application;

    @Before
    public void openScreen() throws Exception {
        // A phone keeps Download under the storage root, which FileProvider reads once per run.
        Path storage = Files.createDirectories(Paths.get("target/storage").toAbsolutePath());
        // The root and the public folders point at the same directory under target, so file paths
        // resolve without a device and the content URIs checked later end in the path below it.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        screen = Robolectric.buildActivity(Screen1.class).setup().get();
        application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsUrlPdfInArrangement() {
        ViewGroup layout = (ViewGroup) screen.arrangement.getView();
        // A space becomes %20, & becomes %26, and ':' and '/' become %3A and %2F, so the whole PDF
        // URL travels as one query value.
        screen.pdfViewer.PDFViewer(screen.arrangement, "http://example.com/a b&c.pdf");
        assertEquals(1, layout.getChildCount());
        assertEquals(VIEWER + "http%3A%2F%2Fexample.com%2Fa%20b%26c.pdf",
                shadowOf((PDFViewer) layout.getChildAt(0)).getLastLoadedUrl());

        // A second call must replace the first viewer rather than add one, so the child count
        // stays 1 and the remaining child loaded the second URL.
        screen.pdfViewer.PDFViewer(screen.arrangement, "http://example.com/second.pdf");
        assertEquals(1, layout.getChildCount());
        assertEquals(VIEWER + "http%3A%2F%2Fexample.com%2Fsecond.pdf",
                shadowOf((PDFViewer) layout.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void opensDownloadFileInPdfApp() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.pdfViewer.PDF_Viewer("Report.pdf");
        assertOpened("/Download/Report.pdf");
    }

    @Test
    public void opensFileFromAnyFolderInPdfApp() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.pdfViewer.PDF_View("Books/Report.pdf");
        assertOpened("/Books/Report.pdf");
    }

    @Test
    public void opensNothingWithoutPermissionOrPdfApp() {
        // No permission is granted yet, so the screen must ask for storage reading and start no
        // view intent.
        screen.pdfViewer.PDF_Viewer("Report.pdf");
        screen.pdfViewer.PDF_View("Books/Report.pdf");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every started intent and fails only on ACTION_VIEW.
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, intent.getAction());
        }

        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With activity checking on and no app that opens PDFs, starting the intent throws unless
        // handled, so these calls pass only if nothing escapes.
        shadowOf(application).checkActivities(true);
        screen.pdfViewer.PDF_Viewer("Report.pdf");
        screen.pdfViewer.PDF_View("Books/Report.pdf");
    }

    /**
     * Reads the next started intent, so call it once per opened file.
     */
    private void assertOpened(String pathEnd) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        String uri = intent.getData().toString();
        assertTrue(uri, uri.startsWith("content://yt.DeepHost.PDF_Viewer.provider/"));
        assertTrue(uri, uri.endsWith(pathEnd));
        // Without this grant the PDF app could not read the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
