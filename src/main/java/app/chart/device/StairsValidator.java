/*
 * Checks measurements in two stages. isValidMeasurement first applies fixed bounds to three
 * arguments, then scans a long list of AppSettings float getters and rejects infinities and
 * negatives. The first bad value found ends the scan. showInvalidDialog runs the same scan but
 * only calls AnalyticsTracker.track when a bad value exists. showMeasureAlert is independent of
 * both and shows a title, message and OK dialog.
 */
package app.chart.device;

import android.content.Context;

import app.chart.config.AnalyticsTracker;
import app.chart.config.AppSettings;
import app.units.dialog.AlertDialogBuilder;

import com.brivetor.stairscalculator.R;

public final class StairsValidator {

    /**
     * No state is kept; each call builds a new builder and dialog on the given context.
     */
    public void showMeasureAlert(Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.create(
                R.string.alert_title_measure,
                R.string.alert_message_measure,
                R.string.alert_ok
        ).show();
    }

    /**
     * Fails when the length is above 6000, the zigzag count is above 100, or the riser height is
     * outside 10 to 70. Boundaries pass: a riser height of 70.0 passes and 70.1 fails. A NaN
     * argument makes every comparison false, so it passes this stage.
     */
    public boolean isValidMeasurement(float stairsProLength, int stairsProZigZag, float riserHeight) {
        if (
                (((double) stairsProLength > 6000.0))
                        || (stairsProZigZag > 100)
                        || ((double) riserHeight < 10.0)
                        || ((double) riserHeight > 70.0)
        ) {
            return false;
        } else {
            // The settings scan runs only when the argument bounds pass.
            return !hasInvalidValue();
        }
    }

    /**
     * Only infinities and values below zero are flagged. NaN and -0.0f both compare false here and
     * pass, while -0.5f is flagged.
     */
    private boolean isInvalidFloat(float value) {
        if (value == Float.POSITIVE_INFINITY) {
            return true;
        } else if (value == Float.NEGATIVE_INFINITY) {
            return true;
        } else if (value < 0.0f) {
            return true;
        }
        return false;
    }

    /**
     * Reads the settings in a fixed order and stops at the first invalid value. It returns false
     * only when every listed value passes.
     */
    private boolean hasInvalidValue() {
        final AppSettings lc = AppSettings.instance;
        if (isInvalidFloat(lc.getHeaderSize())) {
            return true;
        } else if (isInvalidFloat(lc.getFooterSize())) {
            return true;
        } else if (isInvalidFloat(lc.getBodySize())) {
            return true;
        } else if (isInvalidFloat(lc.getCaptionSize())) {
            return true;
        } else if (isInvalidFloat(lc.getGutterSize())) {
            return true;
        } else if (isInvalidFloat(lc.getMargin())) {
            return true;
        } else if (isInvalidFloat(lc.getElevation())) {
            return true;
        } else if (isInvalidFloat(lc.getScrollSpeed())) {
            return true;
        } else if (isInvalidFloat(lc.getDividerWidth())) {
            return true;
        } else if (isInvalidFloat(lc.getSliderMin())) {
            return true;
        } else if (isInvalidFloat(lc.getSliderMax())) {
            return true;
        } else if (isInvalidFloat(lc.getTrackHeight())) {
            return true;
        } else if (isInvalidFloat(lc.getThumbSize())) {
            return true;
        } else if (isInvalidFloat(lc.getCornerSize())) {
            return true;
        } else if (isInvalidFloat(lc.getStepSize())) {
            return true;
        } else if (isInvalidFloat(lc.getIndentSize())) {
            return true;
        } else if (isInvalidFloat(lc.getTickSpacing())) {
            return true;
        } else if (isInvalidFloat(lc.getOpacity())) {
            return true;
        } else if (isInvalidFloat(lc.getOffsetX())) {
            return true;
        } else if (isInvalidFloat(lc.getRotationX())) {
            return true;
        } else if (isInvalidFloat(lc.getRotationZ())) {
            return true;
        } else if (isInvalidFloat(lc.getSpacingEnd())) {
            return true;
        } else if (isInvalidFloat(lc.getSpacingBottom())) {
            return true;
        } else if (isInvalidFloat(lc.getIconSizeA())) {
            return true;
        } else if (isInvalidFloat(lc.getCardWidth())) {
            return true;
        } else if (isInvalidFloat(lc.getCardRadius())) {
            return true;
        } else if (isInvalidFloat(lc.getCardPadding())) {
            return true;
        } else if (isInvalidFloat(lc.getButtonSize())) {
            return true;
        } else if (isInvalidFloat(lc.getButtonRadius())) {
            return true;
        } else if (isInvalidFloat(lc.getButtonPadding())) {
            return true;
        } else if (isInvalidFloat(lc.getTileSize())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutA())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutB())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutC())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutD())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutE())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutF())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutG())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutH())) {
            return true;
        } else if (isInvalidFloat(lc.getScreenLayoutI())) {
            return true;
        } else if (isInvalidFloat(lc.getStairAngle())) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is displayed here; the only effect of an invalid setting is one call to track on a
     * new AnalyticsTracker.
     */
    public void showInvalidDialog() {
        if (hasInvalidValue()) {
            new AnalyticsTracker().track();
        }
    }
}
