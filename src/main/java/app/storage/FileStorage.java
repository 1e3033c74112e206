package app.storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Reads and writes text files in the app's private storage.
 */
public abstract class FileStorage {

    /**
     * Opens the file with the given name and reads its contents as a String.
     *
     * @param context the context to access the file with
     * @return the contents of the file, or the default value if an error occurs
     */
    public static final String readFile(Context context, String file, String defaultData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(defaultData, "defaultData");
        try {
            FileInputStream fileInput = context.openFileInput(file);
            // If reading throws, close is skipped and the stream stays open until it is collected.
            byte[] fileData = ByteStreamsKt.readBytes(fileInput);
            fileInput.close();
            return new String(fileData, Charsets.UTF_8);
        } catch (Exception ex) {
        }
        return defaultData;
    }



    /**
     * Writes the given string to the specified file, replacing its contents.
     *
     * @param context the context to access the file with
     * @param data the data to be written to the file
     */
    public static final void writeFile(Context context, String file, String data) {
        try {

            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(data, "data");

            // MODE_PRIVATE truncates an existing file, so a failed write can leave it empty or
            // partial.
            FileOutputStream fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            fos.write(data.getBytes(Charsets.UTF_8));
            System.out.println("file is saved");
            fos.close();
        } catch (Throwable thrown) {
            // Failures, including the null checks above, propagate unchanged without being
            // wrapped. The file may be left half written.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
