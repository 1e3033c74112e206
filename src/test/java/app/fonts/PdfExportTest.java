package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import model.ReportRow;
import report.ReportLists;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ShadowPdfDocument.class)
public class PdfExportTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<LinearLayout> drawings() {
        LinearLayout first = new LinearLayout(activity);
        first.layout(0, 0, 300, 200);
        LinearLayout empty = new LinearLayout(activity);
        return Arrays.asList(first, empty);
    }

    @Test
    public void savePdfWritesReportPageAndDrawingPagesToChosenDocument() {
        ReportLists.instance.primaryRows().add(new ReportRow("Total rise", "120 cm"));
        Uri uri = Uri.parse("content://documents/stairs.pdf");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, out);

        new FontSettings(activity).writePdf(drawings(), uri.toString());

        String pdf = out.toString();
        assertTrue(pdf.startsWith("%PDF"));
        // The report rows on one page, then the laid-out drawing; the empty layout gets no page.
        assertEquals(2, pdf.split("/Type /Page").length - 1);
    }

    @Test
    public void sendPdfOffersTheFileAsPdfStreamInAChooser() {
        // Each test has its own cache folder, which the provider must not keep from an earlier one.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        new ContextHolder(activity).sendPdf(drawings(), "Simple stair");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brivetor.stairscalculator.fileprovider/pdf/Simple%20stair.pdf", stream.toString());
    }
}
