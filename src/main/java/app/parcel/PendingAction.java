/*
 * Subclasses put their deferred work in execute.
 */
package app.parcel;

/**
 * An action kept to run later, e.g. when a dialog button is pressed.
 */
abstract class PendingAction {
    public abstract void execute();
}
