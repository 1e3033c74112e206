/*
 * Contract for a form that reports validity and can be shown or dismissed.
 */
package app.model.view;

public interface FormController {
    boolean isValid();

    void show();
    void dismiss();
}
