/*
 * bindView must run before bindInputs. bindView copies the stored unit into the AppSettings theme
 * name, and bindInputs reads that name back to pick the hint.
 */
package form;

import app.chart.config.AppSettings;
import app.model.view.FormView;
import locale.LanguageResolver;

/**
 * Hands the chosen unit to a new form: the form view's unit goes to AppSettings, where the
 * sections, formatters and reports read it, and the form's own fields get the matching hint.
 */
public final class ValueBinder {

    public final void bindView(FormView view) {
        AppSettings.instance.setThemeName(new LanguageResolver(view.getContext()).getUnit());
    }

    public final void bindInputs(StairInputs inputs) {
        // With "fr" the hint shows 0" so that an inch value is expected; any other unit, "in"
        // included, gets a plain 0. angleInput and middleStepsInput get no hint here.
        String hint = "fr".equals(AppSettings.instance.getThemeName()) ? "0\"" : "0";
        inputs.getHeightInput().setHint(hint);
        inputs.getBaseInput().setHint(hint);
        inputs.getTopMarginInput().setHint(hint);
        inputs.getRightMarginInput().setHint(hint);
        inputs.getExtraInput().setHint(hint);
        inputs.getStringerTopInput().setHint(hint);
        inputs.getStringerBottomInput().setHint(hint);
    }
}
