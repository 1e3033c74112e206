package app.consent;

import android.app.Activity;
import android.content.Context;

import app.consent.impl.ConsentComponents;
import app.consent.impl.FormLoader;
import app.consent.impl.FormPresenter;
import app.consent.impl.LoadPreconditions;

/**
 * Helper class to load the consent information.
 */
public abstract class ConsentHelper {

  /**
   * Loads and shows the consent form.
   *
   * @param activity the instance of the activity that is loading the form.
   * @param listener the callback that receives the result.
   */
    public static void loadAndShowConsentForm(Activity activity, ConsentDialog.CompletionListener listener) {
        // Finish right away without an error when ads can already be requested
        if (ConsentComponents.from(activity).getConsentManager().canRequestAds()) {
            // A null error tells the listener the flow ended without failure even though no form
            // was shown.
            listener.onComplete(null);
            return;
        }
        // Load the form; failures go straight to the listener
        FormLoader consentLoader = ConsentComponents.from(activity).getFormLoader();
        // Runs before loading so a failed precondition stops the flow before any form is created.
        LoadPreconditions.verify();
        // The presenter handles a loaded form, and a load failure goes to the listener's
        // onComplete with the error.
        consentLoader.load(
                new FormPresenter(activity, listener),
                listener::onComplete);
    }

  /**
   * Gets the {@link ConsentManager} instance.
   *
   * @param context {@link Context} used to retrieve an instance of the {@link ConsentManager}.
   * @return An instance of {@link ConsentManager}.
   */
  public static ConsentManager getConsentManager(Context context) {
    // Each call looks the manager up again through the components of the given context.
    return ConsentComponents.from(context).getConsentManager();
  }


  /**
   * Receives null or the error once a form load ends.
   */
  public interface  FormLoadListener {

    /**
     * @param e the consent error.
     */
    void onFormLoaded(ConsentError e);
  }

  public interface FormDismissListener {
    void onDismissed(ConsentDialog consentForm);
  }


}
