/*
 * Passes the stored payload to record on the service of the first argument, cast to
 * TelemetryServiceClient. It then calls c(null) on the second argument, cast to j_2. A failed cast
 * or a throwing record skips that last call.
 */
package app.telemetry;

import app.calls.ClientCall;
import app.parcel.TelemetryPayload;
import app.tasks.j_2;

public final class TelemetryCallback implements ClientCall {

    public final TelemetryPayload callback;

    public TelemetryCallback(TelemetryPayload deliver) {
        callback = deliver;
    }

    @Override
    public final void accept(Object object, Object object2) {
        TelemetryPayload deliver = callback;
        j_2 taskCompletionSource = (j_2) object2;
        int flags = TelemetryClient.NO_FLAGS;
        ((TelemetryService) ((TelemetryServiceClient) object).getService()).record(deliver);
        taskCompletionSource.c(null);
    }
}
