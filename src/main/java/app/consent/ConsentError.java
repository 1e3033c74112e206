package app.consent;

/**
 * The error a consent form load or an information update ends with; callers only pass it on.
 */
public class ConsentError {
}
