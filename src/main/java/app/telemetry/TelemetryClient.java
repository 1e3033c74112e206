/*
 * An ApiClient whose instances all share one ApiDescriptor. That descriptor is built once at class
 * load from a new key and a TelemetryClientBuilder under the name "ClientTelemetry.API". send
 * builds a call through the c_2 builder with the feature list, a false flag and a
 * TelemetryCallback wrapping the payload. It hands that call to execute and returns the resulting
 * i_2.
 */
package app.telemetry;

import android.content.Context;

import app.api.ApiClient;
import app.api.ApiDescriptor;
import app.features.TelemetryFeatures;
import app.parcel.TelemetryOptions;
import app.parcel.TelemetryPayload;
import app.parcel.TelemetrySender;

import com.google.android.gms.common.api.internal.c_2;

import app.tasks.i_2;

public final class TelemetryClient extends ApiClient implements TelemetrySender {

    private static final ApiDescriptor.Key clientKey;

    private static final ApiDescriptor.ClientFactory clientBuilder;

    private static final ApiDescriptor telemetryApi;

    public static final int NO_FLAGS;

    static {
        // Zero, read by TelemetryCallback when it runs.
        NO_FLAGS = 0;

        ApiDescriptor.Key key = new ApiDescriptor.Key();
        clientKey = key;

        ApiDescriptor.ClientFactory builder = new TelemetryClientBuilder();
        clientBuilder = builder;

        ApiDescriptor api = new ApiDescriptor("ClientTelemetry.API", builder, key);
        telemetryApi = api;
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, telemetryApi, options, ApiClient.Options.DEFAULT);
    }

    @Override
    public final i_2 send(TelemetryPayload payload) {
        c_2.a_2 builder = c_2.a();
        builder.d(TelemetryFeatures.LIST);
        builder.c(false);
        builder.b(new TelemetryCallback(payload));
        return execute(builder.a());
    }
}
