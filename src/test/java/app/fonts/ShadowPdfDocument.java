/*
 * Replaces the native calls of PdfDocument so pages can be started, drawn and written under
 * Robolectric. The real PdfDocument still tracks its pages. When the document is written, this
 * shadow reads those pages from the real object and emits one line per page with its width and
 * height in points, between a PDF header and an end marker.
 */
package app.fonts;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Robolectric has no native PDF backend: this stands in for it and writes a bare PDF skeleton with
 * one page object per finished page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    // A page draws on a plain native canvas that only the page owns and releases when finished.
    @Implementation
    protected static long nativeStartPage(long doc, int width, int height, int left, int top, int right, int bottom) {
        // Width, height and content margins are ignored here; the page size reaches the output
        // only through PageInfo.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        // The chunk buffer is not used; the text is built whole and written in one call.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (PdfDocument.PageInfo page : real.getPages()) {
            pdf.append("<< /Type /Page /MediaBox [0 0 ").append(page.getPageWidth()).append(' ')
                    .append(page.getPageHeight()).append("] >>\n");
        }
        out.write(pdf.append("%%EOF\n").toString().getBytes());
    }
}
