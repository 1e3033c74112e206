/*
 * Wraps AlertDialog.Builder around a stored context so that callers pass only three string
 * resource ids; BaseStairsActivity.showInfo uses it for its warning.
 */
package app.units.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a one-button alert from string resources; the button only closes it.
 */
public final class AlertDialogBuilder {
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the dialog without showing it, so the caller must call show().
     */
    public final AlertDialog create(int title, int message, int button) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .create();
    }
}
