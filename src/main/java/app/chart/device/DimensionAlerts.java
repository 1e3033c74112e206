/*
 * Checks three dimension limits against values in the shared AppSettings singleton. When a check
 * fails, it shows a centred long Toast made of the field label, a "less or equal" phrase and the
 * limit. The limit is formatted with DecimalFormats.createSuffixFormat and passed through
 * DecimalSeparators.normalizeDecimalComma. Each public validate method runs its private predicate
 * first and shows the alert only on failure. Nothing is cached, so every call reads the current
 * settings.
 */
package app.chart.device;

import android.view.Gravity;
import android.widget.Toast;

import app.chart.config.AppSettings;
import app.format.DecimalFormats;
import app.format.DecimalSeparators;
import app.model.view.FormView;

import com.brivetor.stairscalculator.R;

public final class DimensionAlerts {

    /**
     * Only the view's Context is used, to resolve strings and create the Toast.
     */
    private final FormView view;

    public DimensionAlerts(FormView mView) {
        this.view = mView;
    }

    private void showWidthAlert() {
        final String label = this.view.getContext().getString(R.string.stringer_width);
        final String condition = this.view.getContext().getString(R.string.alert_less_or_equal);
        // The limit shown is getOpacity, the same value isWidthValid compares against, so the
        // message matches the check.
        final String maximum = DecimalFormats.createSuffixFormat()
                .format(AppSettings.instance.getOpacity());
        final Toast toast = Toast.makeText(this.view.getContext(),
                label
                        + " "
                        + condition
                        + " "
                        + DecimalSeparators.normalizeDecimalComma(
                        maximum
                ),
                Toast.LENGTH_LONG);
        toast.setGravity(
                Gravity.CENTER,
                0,
                0
        );
        toast.show();
    }

    private void showDepthAlert() {
        final String label = this.view.getContext().getString(R.string.tread_depth);
        final String condition = this.view.getContext().getString(R.string.alert_less_or_equal);
        final AppSettings lc = AppSettings.instance;
        // The displayed limit is the float sum of track height and tile spacing, matching the
        // right-hand side of isDepthValid.
        final String maximum = DecimalFormats.createSuffixFormat()
                .format(lc.getTrackHeight() + lc.getTileSpacing());
        final Toast toast = Toast.makeText(this.view.getContext(),
                label
                        + " "
                        + condition
                        + " "
                        + DecimalSeparators.normalizeDecimalComma(
                                maximum
                        ),
                Toast.LENGTH_LONG);
        toast.setGravity(
                Gravity.CENTER,
                0,
                0
        );
        toast.show();
    }

    private void showThicknessAlert() {
        final String label = this.view.getContext().getString(R.string.tread_thickness);
        final String condition = this.view.getContext().getString(R.string.alert_less_or_equal);
        // getTileSpacing is both the limit shown here and the bound isThicknessValid uses.
        final String maximum = DecimalFormats.createSuffixFormat()
                .format(AppSettings.instance.getTileSpacing());
        final Toast toast = Toast.makeText(this.view.getContext(),
                label
                        + " "
                        + condition
                        + " "
                        + DecimalSeparators.normalizeDecimalComma(
                                maximum
                        ),
                Toast.LENGTH_LONG);
        toast.setGravity(
                Gravity.CENTER,
                0,
                0
        );
        toast.show();
    }

    /**
     * Equality passes: tile spacing 5 against opacity 5 is valid. A NaN on either side makes the
     * comparison false, so the width counts as invalid.
     */
    private boolean isWidthValid() {
        final AppSettings lc = AppSettings.instance;
        return (double) lc.getTileSpacing()
                <= (double) lc.getOpacity();
    }

    private boolean isDepthValid() {
        final AppSettings lc = AppSettings.instance;
        // The sum is computed in float before the comparison. For example, margin right 12 against
        // track height 10 plus tile spacing 2 is valid, and 12.5 is not.
        return lc.getMarginRight()
                <= lc.getTrackHeight() + lc.getTileSpacing();
    }

    /**
     * Margin top may equal tile spacing but not exceed it. NaN fails, as in the other predicates.
     */
    private boolean isThicknessValid() {
        final AppSettings lc = AppSettings.instance;
        return (double) lc.getMarginTop()
                <= (double) lc.getTileSpacing();
    }

    /**
     * Returns true with no side effect when valid; otherwise it alerts and returns false. The same
     * pattern holds in validateDepth and validateThickness.
     */
    public boolean validateWidth() {
        if (isWidthValid()) {
            return true;
        }
        showWidthAlert();
        return false;
    }

    public boolean validateDepth() {
        if (isDepthValid()) {
            return true;
        }
        showDepthAlert();
        return false;
    }

    public boolean validateThickness() {
        if (isThicknessValid()) {
            return true;
        }
        showThicknessAlert();
        return false;
    }
}
