/*
 * Getter-only view of an ad request's targeting and test settings, with keywords as an untyped
 * Set.
 */
package app.ads.mediation;

import java.util.Date;
import java.util.Set;

public interface AdRequestOptions {
    boolean isTestMode();

    Date getBirthDate();

    int getAgeRange();

    int getGender();

    Set getKeywords();

    boolean isChildDirected();
}
