/*
 * Defers an activity launch until execute runs: it starts the stored intent for a result from the
 * stored activity with the stored request code, and does nothing when the intent is null.
 */
package app.parcel;

import android.app.Activity;
import android.content.Intent;

final class ActivityStarter extends PendingAction {
    final Intent intent;
    final Activity activity;
    final int requestCode;

    ActivityStarter(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        if (intent != null)
            activity.startActivityForResult(intent, requestCode);
    }
}
