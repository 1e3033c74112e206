package app.consent;

import android.app.Activity;

/** Interface to define consent-related responsibilities. */
public interface  ConsentManager {

  /**
   * Callers treat a true result as a reason to finish the form flow at once without showing it.
   */
  public boolean canRequestAds();


  /** Requests an update of the consent information. */
  public void requestInfoUpdate(Activity activity, ConsentRequest consentRequest, DismissCallback dismissCallback, InfoUpdateCallback infoUpdateCallback);

  /**
   * Clears the stored consent state held by the manager.
   */
  public void reset();

  public interface  InfoUpdateCallback {

    /** @param error the consent error. */
    void onInfoUpdated(ConsentError error);
  }

  public interface  DismissCallback {
    void onDismissed();
  }

  /**
   * UNKNOWN is the state before any information update has decided whether privacy options apply.
   */
  public enum  PrivacyOptionsRequirement {
    UNKNOWN,

    NOT_REQUIRED,

    REQUIRED
  }
}
