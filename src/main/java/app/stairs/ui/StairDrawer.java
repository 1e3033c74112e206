/*
 * Rebuilds a results layout as a stack of captioned drawings chosen by the stair type held in
 * StairSelection.instance. drawResults clears the layout, then adds a name label for non-bowstring
 * types and a first drawing under a side or front caption. It continues with an optional second
 * side drawing, the top view, one or two winder views for winder types, stringer length drawings
 * for stringer types, and an info drawing. The private helpers each add one such section, and the
 * label helpers pick caption strings from the same type. Images come from
 * DrawingRegistry.INSTANCE, and the stringer rows also depend on values in AppSettings.instance.
 */
package app.stairs.ui;

import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.legend.StairResultRowView;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

import com.brivetor.stairscalculator.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StairDrawer {

    /**
     * Used only to fetch the hint view for the name label.
     */
    private final FormView view;

    public StairDrawer(FormView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    /**
     * Single winder section using the fourth drawing, chosen for the L and U winder types listed
     * in drawResults.
     */
    private final void drawWinderView(LinearLayout lv, StairResultRowView resultView) {
        resultView.addDivider(lv, 5.0f, 0.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.winder_view, 0.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFourth());
    }

    /**
     * Two winder sections for the Z and C winder types: the fifth drawing under the upper caption,
     * then the fourth under the lower caption, so the fourth drawing appears in both winder
     * layouts.
     */
    private final void drawWinderViews(LinearLayout lv, StairResultRowView resultView) {
        resultView.addDivider(lv, 5.0f, 10.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.upper_winder_view, -16.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFifth());
        resultView.addCaption(lv, R.string.lower_winder_view, -22.0f, 0.0f);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFourth());
    }

    /**
     * Each of the three stringer rows is tested on its own, so zero to three rows are added. Upper
     * needs rotationZ above 0. Middle needs baseTextA above 0 or the ONE_STRINGER_WINDER_U type.
     * Lower needs screenLayoutF above getLowerThreshold().
     */
    private final void drawStringers(LinearLayout lv, StairResultRowView resultView) {
        resultView.addDivider(lv, 0.0f, 10.0f);
        AppSettings settings = AppSettings.instance;
        if (settings.getRotationZ() > 0.0f) {
            StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.upper_stringer_length, 0.0f, 0.0f, 8, null);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getSixth());
        }
        if (settings.getBaseTextA() > 0.0f || StairSelection.instance.getSelectedType() == StairType.ONE_STRINGER_WINDER_U) {
            resultView.addCaption(lv, R.string.middle_stringer_length, 0.0f, -5.0f);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getSeventh());
        }
        // Example: with screenLayoutF at 1, STRINGER_L has threshold 1 and skips the lower row,
        // while ONE_STRINGER_L has threshold 0 and shows it.
        if (settings.getScreenLayoutF() > getLowerThreshold()) {
            resultView.addCaption(lv, R.string.lower_stringer_length, 0.0f, -5.0f);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getEighth());
        }
    }

    /**
     * Second side drawing, captioned by getSideViewTitle so it pairs with the first drawing's
     * label from getSideViewLabel, e.g. upper and then lower for STRINGER_L.
     */
    private final void drawSideView(LinearLayout lv, StairResultRowView resultView) {
        resultView.addDivider(lv, 5.0f, 10.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, getSideViewTitle(), 2.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getSecond());
    }

    /**
     * Every branch reads StairSelection.instance, so the type to show must be set before this
     * runs. Calling it again replaces the previous contents because lv is emptied first.
     */
    public final void drawResults(LinearLayout lv, StairResultRowView resultView) {
        Intrinsics.checkNotNullParameter(lv, "lv");
        Intrinsics.checkNotNullParameter(resultView, "resultView");
        lv.removeAllViews();
        // The name label is added before the first divider; bowstring types skip it.
        addBowstringDimension(lv, resultView);
        resultView.addDivider(lv, 5.0f, 10.0f);
        // The mask argument marks which offsets fall back to the caption's defaults.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, getSideViewLabel(), 2.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFirst());
        StairSelection selection = StairSelection.instance;
        StairType stairType = selection.getSelectedType();
        // Side view section only for the listed types. Types not listed here, such as STRINGER_U
        // or BOWSTRING_U, go straight on to the top view.
        if (stairType == StairType.STRINGER_L || stairType == StairType.ONE_STRINGER_L || stairType == StairType.BOWSTRING_L || stairType == StairType.STRINGER_WINDER_L || stairType == StairType.ONE_STRINGER_WINDER_L || stairType == StairType.ZIGZAG_L || stairType == StairType.ZIGZAG_L_TREAD_IN || stairType == StairType.ZIGZAG_WINDER_L || stairType == StairType.ZIGZAG_WINDER_L_TREAD_IN || stairType == StairType.ZIGZAG_WINDER_U || stairType == StairType.ZIGZAG_Z || stairType == StairType.ZIGZAG_C || stairType == StairType.ZIGZAG_WINDER_Z || stairType == StairType.ZIGZAG_WINDER_C || stairType == StairType.STRINGER_Z || stairType == StairType.STRINGER_C || stairType == StairType.STRINGER_WINDER_Z || stairType == StairType.STRINGER_WINDER_C || stairType == StairType.ONE_STRINGER_C || stairType == StairType.ONE_STRINGER_WINDER_C || stairType == StairType.ONE_STRINGER_WINDER_U || stairType == StairType.ONE_STRINGER_Z || stairType == StairType.ONE_STRINGER_WINDER_Z) {
            drawSideView(lv, resultView);
        }
        resultView.addDivider(lv, 5.0f, 10.0f);
        // The top view is added for every type.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.top_view, 0.0f, 0.0f, 12, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getThird());
        StairSelection selection2 = StairSelection.instance;
        StairType stairType2 = selection2.getSelectedType();
        // At most one winder branch runs. The listed L and U winder types get one view, the Z and
        // C winder types get two, and non-winder types get none.
        if (stairType2 == StairType.STRINGER_WINDER_L || stairType2 == StairType.STRINGER_WINDER_U || stairType2 == StairType.ONE_STRINGER_WINDER_L || stairType2 == StairType.ONE_STRINGER_WINDER_U || stairType2 == StairType.ZIGZAG_WINDER_L || stairType2 == StairType.ZIGZAG_WINDER_U || stairType2 == StairType.ZIGZAG_WINDER_L_TREAD_IN || stairType2 == StairType.ZIGZAG_WINDER_U_TREAD_IN || stairType2 == StairType.STRINGER_WINDER_ANGLED_U) {
            drawWinderView(lv, resultView);
        } else if (stairType2 == StairType.STRINGER_WINDER_Z || stairType2 == StairType.STRINGER_WINDER_C || stairType2 == StairType.ONE_STRINGER_WINDER_C || stairType2 == StairType.ONE_STRINGER_WINDER_Z || stairType2 == StairType.ZIGZAG_WINDER_Z || stairType2 == StairType.ZIGZAG_WINDER_C) {
            drawWinderViews(lv, resultView);
        }
        StairSelection selection3 = StairSelection.instance;
        StairType stairType3 = selection3.getSelectedType();
        // Stringer rows only for the listed STRINGER, BOWSTRING and ONE_STRINGER types. No ZIGZAG
        // type is included, and ONE_STRINGER and ONE_STRINGER_LANDING, which getLowerThreshold
        // checks, are also left out.
        if (stairType3 == StairType.STRINGER_L || stairType3 == StairType.BOWSTRING_L || stairType3 == StairType.STRINGER_WINDER_L || stairType3 == StairType.STRINGER_WINDER_ANGLED_U || stairType3 == StairType.STRINGER_U || stairType3 == StairType.BOWSTRING_U || stairType3 == StairType.STRINGER_WINDER_U || stairType3 == StairType.STRINGER_Z || stairType3 == StairType.STRINGER_C || stairType3 == StairType.STRINGER_WINDER_Z || stairType3 == StairType.STRINGER_WINDER_C || stairType3 == StairType.ONE_STRINGER_L || stairType3 == StairType.ONE_STRINGER_U || stairType3 == StairType.ONE_STRINGER_Z || stairType3 == StairType.ONE_STRINGER_C || stairType3 == StairType.ONE_STRINGER_WINDER_L || stairType3 == StairType.ONE_STRINGER_WINDER_U || stairType3 == StairType.ONE_STRINGER_WINDER_Z || stairType3 == StairType.ONE_STRINGER_WINDER_C) {
            drawStringers(lv, resultView);
        }
        resultView.addDivider(lv, 5.0f, 10.0f);
        // The info section is added for every type, after all the others.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.info_view, 10.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getExtra());
    }

    /**
     * Caption for the first drawing: the seven L types in the first test get side_view_upper, and
     * the fourteen types in the second test get front_view. Everything else gets side_view; for
     * instance, ZIGZAG_L is in neither list and gets side_view.
     */
    private final int getSideViewLabel() {
        StairSelection selection = StairSelection.instance;
        StairType stairType = selection.getSelectedType();
        if (!(stairType == StairType.STRINGER_L || stairType == StairType.ONE_STRINGER_L) && stairType != StairType.BOWSTRING_L && stairType != StairType.STRINGER_WINDER_L && stairType != StairType.ONE_STRINGER_WINDER_L && stairType != StairType.ZIGZAG_WINDER_L && stairType != StairType.ZIGZAG_WINDER_L_TREAD_IN) {
            if ((stairType == StairType.STRINGER_Z || stairType == StairType.STRINGER_C) || stairType == StairType.ZIGZAG_Z || stairType == StairType.ZIGZAG_C || stairType == StairType.STRINGER_WINDER_Z || stairType == StairType.STRINGER_WINDER_C || stairType == StairType.ONE_STRINGER_WINDER_U || stairType == StairType.ONE_STRINGER_Z || stairType == StairType.ONE_STRINGER_WINDER_Z || stairType == StairType.ONE_STRINGER_C || stairType == StairType.ONE_STRINGER_WINDER_C || stairType == StairType.ZIGZAG_WINDER_U || stairType == StairType.ZIGZAG_WINDER_Z || stairType == StairType.ZIGZAG_WINDER_C) {
                return R.string.front_view;
            }
            return R.string.side_view;
        }
        return R.string.side_view_upper;
    }

    /**
     * Caption for the second side drawing. The same fourteen types that got front_view for the
     * first drawing now get side_view, and all others get side_view_lower.
     */
    private final int getSideViewTitle() {
        StairSelection selection = StairSelection.instance;
        StairType stairType = selection.getSelectedType();
        if ((stairType == StairType.STRINGER_Z || stairType == StairType.STRINGER_C) || stairType == StairType.STRINGER_WINDER_Z || stairType == StairType.STRINGER_WINDER_C || stairType == StairType.ZIGZAG_Z || stairType == StairType.ZIGZAG_C || stairType == StairType.ONE_STRINGER_WINDER_U || stairType == StairType.ONE_STRINGER_Z || stairType == StairType.ONE_STRINGER_WINDER_Z || stairType == StairType.ONE_STRINGER_C || stairType == StairType.ONE_STRINGER_WINDER_C || stairType == StairType.ZIGZAG_WINDER_U || stairType == StairType.ZIGZAG_WINDER_Z || stairType == StairType.ZIGZAG_WINDER_C) {
            return R.string.side_view;
        }
        return R.string.side_view_lower;
    }

    // Bowstring stairs get no label; returns null for them.
    private final Unit addBowstringDimension(LinearLayout lv, StairResultRowView resultView) {
        StairSelection selection = StairSelection.instance;
        StairType stairType = selection.getSelectedType();
        // true ^ x is the negation of x, so the label is added for every type except BOWSTRING_L
        // and BOWSTRING_U.
        if (true ^ (stairType == StairType.BOWSTRING_L || stairType == StairType.BOWSTRING_U)) {
            resultView.addNameLabel(lv, this.view.getHintView());
            return Unit.INSTANCE;
        }
        return null;
    }

    // 0 for bowstring and single-stringer stairs, 1 for all others.
    private final int getLowerThreshold() {
        StairSelection selection = StairSelection.instance;
        StairType stairType = selection.getSelectedType();
        // drawStringers compares against this with a strict greater-than. So 0 lets any positive
        // screenLayoutF show the lower row, while 1 needs a value above 1.
        if ((stairType == StairType.BOWSTRING_L || stairType == StairType.ONE_STRINGER || stairType == StairType.ONE_STRINGER_LANDING || stairType == StairType.ONE_STRINGER_L || stairType == StairType.ONE_STRINGER_U || stairType == StairType.ONE_STRINGER_Z || stairType == StairType.ONE_STRINGER_C || stairType == StairType.ONE_STRINGER_WINDER_L || stairType == StairType.ONE_STRINGER_WINDER_U || stairType == StairType.ONE_STRINGER_WINDER_Z || stairType == StairType.ONE_STRINGER_WINDER_C) || stairType == StairType.BOWSTRING_U) {
            return 0;
        }
        return 1;
    }
}
