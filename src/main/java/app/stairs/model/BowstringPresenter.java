/*
 * Shows or hides the bowstring input panel from the useSystemFont setting, recording the flag in
 * bowstring.txt on each call. When the panel is hidden, its two text fields are emptied and both
 * unit spinners go back to their first entry.
 */
package app.stairs.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.storage.FileStorage;
import app.model.view.FormView;

public final class BowstringPresenter {
    private final FormView view;
    private final StairInputs inputs;

    public BowstringPresenter(FormView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    public final void updateVisibility(LinearLayout layout) {
        boolean show = AppSettings.instance.getUseSystemFont();
        Context context = view.getContext();
        String fileName = "bowstring.txt";
        // The flag is saved as the text true or false whichever branch follows, and the write
        // happens before the layout changes.
        FileStorage.writeFile(context, fileName, String.valueOf(show));
        if (show) {
            layout.setVisibility(View.VISIBLE);
        } else {
            clearInputs();
            layout.setVisibility(View.GONE);
        }
    }
    public final void clearInputs() {
        inputs.getStringerTopInput().setText(null);
        inputs.getStringerBottomInput().setText(null);
        inputs.getStringerTopUnitSpinner().setSelection(0);
        inputs.getStringerBottomUnitSpinner().setSelection(0);
    }
}
