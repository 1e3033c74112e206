/*
 * Builds a rate-this-app dialog whose three buttons open the app's store page, do nothing, or stop
 * future prompts, with the choice recorded through the rated preferences.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.brivetor.stairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import app.rating2.RatedPreferences;

public final class RatingDialog {

    private final Context context;
    private final RatedPreferences preferences;

    public RatingDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        preferences = new RatedPreferences(context);
    }

    /**
     * Tries the store app's market link first. If starting that activity throws, for example when
     * no app handles it, the web page for the same app opens instead. The rated flag is set only
     * after one of the two starts returns, so a failing fallback leaves it unset.
     */
    private final void openStore() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.brivetor.stairscalculator")));
        } catch (Exception e2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.stairscalculator")));
        }
        preferences.setRated(true);
    }

    private void disableRatingPrompt() {
        preferences.setRated(true);
    }

    public final AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rateTitle);
        builder.setMessage(R.string.rateMessage);
        builder.setPositiveButton(R.string.alert_yes, (DialogInterface dlg, int which) -> this.openStore());
        // "Later" closes the dialog without touching the preferences, so the prompt can appear
        // again.
        builder.setNeutralButton(R.string.alert_later, (DialogInterface dlg, int which) -> {});
        builder.setNegativeButton(R.string.alert_never, (DialogInterface dlg, int which) -> this.disableRatingPrompt());
        // This only builds the dialog; the caller must still show it.
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "alert.create()");
        return dialog;
    }

}
