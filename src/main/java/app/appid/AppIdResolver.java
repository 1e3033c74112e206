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
    public static String getGoogleAppId(Context context, String ignored, String resourcePackage) {
        // The second argument is not read; only resourcePackage chooses the package.
        Preconditions.checkNotNull(context);
        return ResourceUtils.getStringResource(
                "google_app_id", context.getResources(), TextUtils.isEmpty(resourcePackage) ? ResourceUtils.getResourcePackageName(context) : resourcePackage);
    }
}
