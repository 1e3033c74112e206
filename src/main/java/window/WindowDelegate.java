/*
 * Abstract window delegate for activities and dialogs. Factories return WindowDelegateImpl, and
 * abstract hooks cover content views, title, menus, features, the action bar host and lifecycle
 * events. A static registry holds weak references to delegates under one lock. registerDelegate
 * first prunes the same delegate and cleared entries and then adds it, while unregisterDelegate
 * only prunes.
 */
package window;

import util.WeakDelegateSet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class WindowDelegate {

    /**
     * Static, so one value is shared by every delegate; exposed through getDefaultNightMode.
     */
    private static int defaultNightMode = -100;

    /**
     * Every access to activeDelegates in this class happens while holding this lock.
     */
    private static final Object lock = new Object();

    // Weak references to the registered delegates
    private static final WeakDelegateSet activeDelegates = new WeakDelegateSet();

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    WindowDelegate() {
    }

    /**
     * Pruning before adding keeps a delegate registered twice to a single entry and drops
     * references to collected delegates on each registration.
     */
    static void registerDelegate(WindowDelegate delegate) {
        synchronized (lock) {
            pruneDelegates(delegate);
            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    public static WindowDelegate create(Activity activity, DelegateCallback callback) {
        return new WindowDelegateImpl(activity, callback);
    }

    public static WindowDelegate create(Dialog dialog, DelegateCallback callback) {
        return new WindowDelegateImpl(dialog, callback);
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    static void unregisterDelegate(WindowDelegate delegate) {
        synchronized (lock) {
            pruneDelegates(delegate);
        }
    }

    /**
     * Removes the given delegate and every reference that has already been cleared.
     */
    private static void pruneDelegates(WindowDelegate delegate) {
        // Java monitors are re-entrant, so taking the lock again when called from registerDelegate
        // or unregisterDelegate cannot deadlock.
        synchronized (lock) {
            Iterator iterator = activeDelegates.iterator();
            while (iterator.hasNext()) {
                WindowDelegate current = (WindowDelegate) ((WeakReference) iterator.next()).get();
                // A null referent means the delegate has already been garbage collected.
                if (current == delegate || current == null) {
                    iterator.remove();
                }
            }
        }
    }

    public abstract void setFeatureFlags(int featureFlags);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setContentView(int layoutResID);

    public abstract void setTitle(CharSequence title);

    public abstract void addContentView(View v, ViewGroup.LayoutParams params);

    /**
     * Gives subclasses the new base context through attachBaseContext, which does nothing here,
     * and returns the same context unchanged.
     */
    public Context wrapBaseContext(Context newBase) {
        attachBaseContext(newBase);
        return newBase;
    }

    public void attachBaseContext(Context context) {
    }

    public abstract View findViewById(int id);

    public abstract int getThemeResId();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBarHost getActionBarHost();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostResume();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void invalidateOptionsMenu();

    public abstract void onPause();

    public abstract boolean requestFeature(int featureId);
}
