/*
 * Shows the form fields for straight and U-shaped zigzag, stringer and bowstring stairs and fills
 * in the two step counts. applyLayout clears the form, shows U or default fields, and computes the
 * counts from the current inputs. It then adds stringer, zigzag or tread groups, the center
 * stringer field and the bowstring fields as the settings and StairType allow. For the four U
 * types, the run is measured from the fifteenth input rather than the first. The other side gets
 * 15 in compact mode, else 14, minus the computed count.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class ZigzagPlan extends BasePlan {
    public ZigzagPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void applyLayout() {
        clearFields();

        if (isZigzagOrBowstringU()) {
            showUFields();
        } else {
            showDefaultFields();
        }

        showCommonFields();
        showUnitFields();

        if (isZigzagOrBowstringU()) {
            // The U offset field is shown before counts are computed; for U types the fifteenth
            // input is parsed next and must hold a number.
            showUOffsetField();
        }

        setStepCounts(getRightCount(), getLeftCount());

        if (getOptions().isZigzagType()) {
            showStringerFields();
        }

        AppSettings appSettings = AppSettings.instance;

        // The zigzag type also gates the stringer fields above.
        if (!appSettings.getAnimatedTransitions() && getOptions().isZigzagType()) {
            showZigzagFields();
            showZigzagTreadFields();
        } else {
            showTreadFields();
            showRiserFields();
            showNosingField();
        }

        // The center stringer field needs both auto layout and a U type; STRINGER_U and
        // BOWSTRING_U count here as well as the zigzag U types.
        if (appSettings.getAutoLayout() && isZigzagOrBowstringU()) {
            showCenterStringerField();
        }

        if (appSettings.getUseSystemFont()) {
            applyBowstringIfNeeded();
        }
    }

    private final boolean isZigzagOrBowstringU() {
        StairSelection sel = StairSelection.instance;
        StairType stairType = sel.getSelectedType();
        return stairType == StairType.STRINGER_U
            || stairType == StairType.BOWSTRING_U
            || stairType == StairType.ZIGZAG_U_TREAD_IN
            || stairType == StairType.ZIGZAG_U;
    }

    private final String computeSpacing() {
        float totalValue = Float.parseFloat(getView().getThirdInput().getText().toString());
        float firstValue = isZigzagOrBowstringU()
                ? Float.parseFloat(getView().getFifteenthInput().getText().toString())
                : Float.parseFloat(getView().getFirstInput().getText().toString());

        // For a U type, a third input of 280, a fifteenth input of 35 and a step height of 17.5
        // give 245 / 17.5 = 14. With compact mode off, the other side then gets 14 - 14 = 0.
        return String.valueOf((int) Math.rint((totalValue - firstValue) / Float.parseFloat(getStepHeight())));
    }

    private final int getMaxCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? 15 : 14;
    }

    private final String computeTotalCount() {
        return String.valueOf(getMaxCount() - Integer.parseInt(computeSpacing()));
    }

    private final String getRightCount() {
        AppSettings appSettings = AppSettings.instance;
        // With animations on, the right side takes the computed count and the left takes the
        // remainder; with them off, the sides swap. Each call parses the inputs again.
        return appSettings.getUseAnimations() ? computeSpacing() : computeTotalCount();
    }

    private final String getLeftCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getUseAnimations() ? computeTotalCount() : computeSpacing();
    }

    /**
     * This is reached only when the system-font flag is on. Of the U types, only BOWSTRING_U
     * matches here, along with BOWSTRING and BOWSTRING_L.
     */
    private final void applyBowstringIfNeeded() {
        StairSelection sel = StairSelection.instance;
        StairType stairType = sel.getSelectedType();

        if (
                stairType == StairType.BOWSTRING ||
                        stairType == StairType.BOWSTRING_L ||
                        stairType == StairType.BOWSTRING_U
        ) {
            showBowstringFields();
            showBowstringOffsetField();
        }
    }
}
