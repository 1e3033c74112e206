/*
 * Logs only the reference value, under the class's name, when draw runs.
 */
package app.debug;

/** Debug output of the values a drawing computed. */
public final class Overlay extends DebugReport {
    public Overlay(float reference) {
        super(reference);
    }

    public void draw() {
        write();
    }
}
