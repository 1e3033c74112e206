/*
 * Passes the context, unit id, both extras bundles, test flag, location, gender, age range,
 * keywords and birth date straight to the c_2 constructor, and keeps the trailing ew config in its
 * own final field.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ew;

import app.ads.mediation.c_2;

public class AdRequestWrapper extends c_2 {
    private final ew adConfig;

    public AdRequestWrapper(Context context, String adUnitId, Bundle networkExtras, Bundle mediationExtras, boolean isTesting, Location location, int gender, int ageRange, String keywords, String birthDate, ew adConfig) {
        super(context, adUnitId, networkExtras, mediationExtras, isTesting, location, gender, ageRange, keywords, birthDate);
        this.adConfig = adConfig;
    }

}
