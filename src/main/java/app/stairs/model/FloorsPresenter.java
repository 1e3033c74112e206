/*
 * Shows or hides the floors input panel from the useHaptics setting and stores that flag as true
 * or false in floors.txt. Hiding clears the ninth and nineteenth text fields held by the view and
 * resets the two spinners of the passed StairInputs to position 0.
 */
package app.stairs.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.storage.FileStorage;
import app.model.view.FormView;

public final class FloorsPresenter {
    private final FormView view;
    public FloorsPresenter(FormView view) {
        this.view = view;
    }

    public final void updateVisibility(LinearLayout layout, StairInputs inputs) {
        boolean show = AppSettings.instance.getUseHaptics();
        Context context = view.getContext();
        String fileName = "floors.txt";
        FileStorage.writeFile(context, fileName, String.valueOf(show));
        if (show) {
            layout.setVisibility(View.VISIBLE);
        } else {
            clearInputs(inputs);
            layout.setVisibility(View.GONE);
        }
    }
    /**
     * Text fields come from the FormView while spinners come from the argument, so the caller must
     * pass the inputs that match this view.
     */
    public final void clearInputs(StairInputs inputs) {
        view.getNinthInput().setText(null);
        view.getNineteenthInput().setText(null);
        inputs.getInput9().setSelection(0);
        inputs.getInput19().setSelection(0);
    }
}
