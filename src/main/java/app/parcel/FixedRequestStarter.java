package app.parcel;

import android.content.Intent;

import lifecycle.ActivityHost;

/**
 * Like ActivityStarter but always launches with request code 2; the constructor's requestCode is
 * ignored.
 */
final class FixedRequestStarter extends PendingAction {
    final Intent intent;
    final ActivityHost host;

    FixedRequestStarter(Intent intent, ActivityHost host, int requestCode) {
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void execute() {
        // Null intent means nothing is started.
        if (intent != null)
            host.startActivityForResult(intent, 2);
    }
}
