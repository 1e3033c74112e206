package app.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.brivetor.stairscalculator.R;

import app.chart.config.LabelHolder;
import kotlin.jvm.internal.Intrinsics;
import model.ReportRow;
import report.ReportLists;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds a context and a fixed font resource path, checking the context first. Writes the stair
 * report as a PDF in that font: the report rows on A4 pages, then one page per drawing layout.
 */
public final class FontSettings {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    private static final int LINE = 18;
    private final Context appContext;
    private final String fontPath;

    public FontSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
        this.fontPath = "res/font/roboto.ttf";
    }

    /**
     * The name is either a content Uri string from the document picker or, in save mode, a file
     * name in the app's documents folder.
     */
    public final void writePdf(List<? extends View> layouts, String name) {
        try (OutputStream out = name.startsWith("content:")
                ? appContext.getContentResolver().openOutputStream(Uri.parse(name))
                : new FileOutputStream(new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name))) {
            writePdf(layouts, out);
        } catch (IOException e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void writePdf(List<? extends View> layouts, OutputStream out) throws IOException {
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(ResourcesCompat.getFont(appContext, R.font.roboto));
        paint.setTextSize(12);
        // The label heads the rows; a blank line goes before each non-empty section.
        List<ReportRow> rows = new ArrayList<>();
        rows.add(new ReportRow(LabelHolder.instance.getLabel(), ""));
        ReportLists lists = ReportLists.instance;
        for (List<ReportRow> section : Arrays.asList(lists.primaryRows(), lists.lowerRows(),
                lists.upperRows(), lists.topRows(), lists.bottomRows())) {
            if (!section.isEmpty()) {
                rows.add(null);
                rows.addAll(section);
            }
        }
        PdfDocument.Page page = null;
        int y = PAGE_HEIGHT;
        for (ReportRow row : rows) {
            if (y + LINE > PAGE_HEIGHT - MARGIN) {
                if (page != null) {
                    document.finishPage(page);
                }
                page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT,
                        document.getPages().size() + 1).create());
                y = MARGIN;
            }
            y += LINE;
            if (row != null) {
                paint.setTextAlign(Paint.Align.LEFT);
                page.getCanvas().drawText(row.getTitle(), MARGIN, y, paint);
                paint.setTextAlign(Paint.Align.RIGHT);
                page.getCanvas().drawText(row.getValue(), PAGE_WIDTH - MARGIN, y, paint);
            }
        }
        document.finishPage(page);
        // Each drawing is scaled to the page width between the margins; an empty layout is left out.
        for (View layout : layouts) {
            if (layout.getWidth() == 0 || layout.getHeight() == 0) {
                continue;
            }
            float scale = (PAGE_WIDTH - 2f * MARGIN) / layout.getWidth();
            page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH,
                    (int) (layout.getHeight() * scale) + 2 * MARGIN, document.getPages().size() + 1).create());
            Canvas canvas = page.getCanvas();
            canvas.translate(MARGIN, MARGIN);
            canvas.scale(scale, scale);
            layout.draw(canvas);
            document.finishPage(page);
        }
        document.writeTo(out);
        document.close();
    }
}
