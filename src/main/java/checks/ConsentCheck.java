/*
 * Answers whether the consent form may be shown by reading the stored ad load result, which
 * defaults to true when nothing has been stored yet.
 */
package checks;

import android.content.Context;

import consent.ConsentPreferences;

// The consent form is shown again after a failed load only once: when the previous load had succeeded.
public class ConsentCheck {
    public boolean canShow(Context context) {
        return new ConsentPreferences(context).isAdLoaded();
    }
}
