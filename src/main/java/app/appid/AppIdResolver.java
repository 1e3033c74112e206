package app.appid;

import android.content.Context;
import android.text.TextUtils;

import app.parcel.Preconditions;

/**
 * Helper class to resolve app id.
 */
public abstract class AppIdResolver {


    /**
     * Reads the "google_app_id" string resource from the given resource package, or from the
     * package holding the app's resources when none is given.
     */
    public static String getGoogleAppId(Context context, String packageName, String appId) {
        // The packageName argument is not read; only appId chooses the package.
        Preconditions.checkNotNull(context);
        return ResourceUtils.getStringResource(
                "google_app_id", context.getResources(), TextUtils.isEmpty(appId) ? ResourceUtils.getResourcePackageName2(context) : appId);
    }
}
