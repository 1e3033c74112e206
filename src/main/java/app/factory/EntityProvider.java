/*
 * Adapts a pa4 to ba4: each call to b() builds a new EntityWrapper around the pa4's result.
 */
package app.factory;

import com.google.android.gms.internal.ads.ba4;
import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.pa4;

public final class EntityProvider implements ba4 {
    private final pa4 provider;

    @Override
    public final Object b() {
        // Throws ClassCastException if that result is not an er1.
        return new EntityWrapper((er1) provider.b());
    }

    public EntityProvider(pa4 provider) {
        this.provider = provider;
    }
}
