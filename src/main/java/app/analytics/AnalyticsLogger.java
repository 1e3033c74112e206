/*
 * Wraps an AnalyticsSession and forwards every call to it, so callers log events, screens and user
 * properties through one object that holds only a session reference. The static create method does
 * not build a logger itself: it asks AnalyticsSession.getInstance for a session and returns that
 * session's logger. The public constructor wraps whatever session it is given. Most methods pass
 * their arguments through unchanged, but the two bundle-event methods and setUserProperty also add
 * a fixed boolean flag of their own.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsSession;

public class AnalyticsLogger {
    /**
     * The only state of the class. Every method delegates to it, so a null session given to the
     * constructor is not caught there and surfaces as a NullPointerException on the first call.
     */
    private final AnalyticsSession session;

    public AnalyticsLogger(final AnalyticsSession session) {
        this.session = session;
    }

    public static AnalyticsLogger create(final Context context,
                                         final String sessionId,
                                         final String origin,
                                         final String currentUserId,
                                         final Bundle sessionValues) {
        // Returns the logger the session hands out, so the result may not be a fresh
        // AnalyticsLogger. The five arguments reach getInstance in the order received.
        return AnalyticsSession.getInstance(context, sessionId, origin, currentUserId, sessionValues).getLogger();
    }

    public void endEvent(final String eventName) {
        session.endEvent(eventName);
    }

    public void logEvent(final String origin,
                         final String event,
                         final Bundle values) {
        session.logEvent(origin, event, values);
    }

    public void startEvent(final String eventName) {
        session.startEvent(eventName);
    }

    public long getTimestamp() {
        return session.getTimestamp();
    }

    public String getAppId() {
        return session.getAppId();
    }

    public String getAppName() {
        return session.getAppName();
    }

    public List getConditionalUserProperties(final String eventOrigin,
                                             final String propertyToLookFor) {
        return session.getConditionalUserProperties(eventOrigin, propertyToLookFor);
    }

    public String getOrigin() {
        return session.getOrigin();
    }

    public String getUserId() {
        return session.getUserId();
    }

    public String getSource() {
        return session.getSource();
    }

    public int getMaxUserProperties(final String nameOfPropery) {
        return session.getMaxUserProperties(nameOfPropery);
    }

    public Map getUserProperties(final String origin,
                                 final String metaTag,
                                 final boolean formatIt) {
        return session.getUserProperties(origin, metaTag, formatIt);
    }

    public void setConditionalProperty(final String origin,
                                       final String ignored,
                                       final Bundle values) {
        // The parameter named ignored is still forwarded to the session as its second argument.
        session.setConditionalProperty(origin, ignored, values);
    }

    public void logDefaultEvent(final Bundle defValues) {
        // Makes the same session call as logInternalEvent but with the flag false, and drops the
        // Bundle the session returns.
        session.logBundleEvent(defValues, false);
    }

    public Bundle logInternalEvent(final Bundle defValues) {
        return session.logBundleEvent(defValues, true);
    }

    public void clearConditionalProperty(final Bundle clearableProps) {
        session.clearConditionalProperty(clearableProps);
    }

    public void setDefaultParameters(final Bundle defValues) {
        session.setDefaultParameters(defValues);
    }

    public void setCurrentScreen(final Activity activity,
                                 final String screenName,
                                 final String screenClass) {
        session.setCurrentScreen(activity, screenName, screenClass);
    }

    public void setUserProperty(final String origin,
                                final String property,
                                final Object value) {
        // Always passes true as the fourth argument, so callers cannot choose another value
        // through this class.
        session.setUserProperty(origin, property, value, true);
    }
}
