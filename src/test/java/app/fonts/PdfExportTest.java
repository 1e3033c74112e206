/*
 * Writes a PDF through FontSettings into a stream registered for a content Uri on the shadow
 * ContentResolver, with ShadowPdfDocument replacing the native writer. One report row is added to
 * the shared ReportLists, one drawing is laid out at 300 × 200 and a second view is never laid
 * out.
 */
package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import model.ReportRow;
import report.ReportLists;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ShadowPdfDocument.class)
public class PdfExportTest {

    @Test
    public void reportRowsComeFirstAndAnEmptyDrawingGetsNoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportLists.instance.primaryRows().add(new ReportRow("Total rise", "120 cm"));
        LinearLayout drawing = new LinearLayout(activity);
        drawing.layout(0, 0, 300, 200);
        Uri uri = Uri.parse("content://documents/stairs.pdf");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, out);

        new FontSettings(activity).writePdf(Arrays.asList(drawing, new LinearLayout(activity)), uri.toString());

        // An A4 page of rows, then the drawing scaled to the page width between the margins.
        String[] pages = out.toString().split("/Type /Page /MediaBox ");
        // Splitting on the page marker gives the header plus one part per page. Three parts mean
        // two pages, one for the rows and one for the laid-out drawing, with none for the
        // zero-size view.
        assertEquals(3, pages.length);
        assertTrue(pages[1].startsWith("[0 0 595 842]"));
        assertTrue(pages[2].startsWith("[0 0 595 423]"));
    }
}
