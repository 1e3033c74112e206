package app.fonts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Holds the given context after a non-null check on it. Sends the stair report as a PDF through
 * the share chooser, e.g. to an email app.
 */
public final class ContextHolder {
    private final Context appContext;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
    }

    /**
     * Writes the PDF into the cache folder the file provider serves and offers it, named and
     * titled after the stair, to the apps that take a PDF.
     */
    public final void sendPdf(List<? extends View> layouts, String stairName) {
        File file = new File(appContext.getCacheDir(), "pdf/" + stairName + ".pdf");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            new FontSettings(appContext).writePdf(layouts, out);
        } catch (IOException e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, stairName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.startActivity(Intent.createChooser(intent, stairName));
    }
}
