/*
 * Looks up string resources by name at run time, resolving the identifier in a chosen package and
 * reading its value.
 */
package app.appid;

import android.content.Context;
import android.content.res.Resources;

import com.brivetor.stairscalculator.R;

public abstract class ResourceUtils {

    public static String getResourcePackageName(Context context) {
        try {
            // Uses the package that owns the app_name string, which can differ from the
            // application package; if that id cannot be resolved, getPackageName is used instead.
            return context.getResources().getResourcePackageName(R.string.app_name);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    public static final String getStringResource(String resourceName, Resources resources, String packageName) {
        int resId = resources.getIdentifier(resourceName, "string", packageName);
        // getIdentifier returns 0 when no such string exists; both that case and a later lookup
        // failure end in null.
        if (resId != 0) {
            try {
                return resources.getString(resId); // Ресурс найден, возвращаем его значение
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return null;
    }
}
