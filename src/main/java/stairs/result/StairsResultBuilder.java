/*
 * Appends result sections to a caller's LinearLayout through the shared StairResultRowView, each
 * section being a divider, a caption and a drawing from DrawingRegistry. Caption titles, and which
 * stringer sections appear, depend on the stair type in StairSelection and on values in
 * AppSettings. All of these are read when each method runs, so the selection, settings and
 * drawings must be in place first. The add methods never clear the layout and only append, so a
 * caller that rebuilds must clear it first, as StairsResultLayouts does.
 */
package stairs.result;

import app.pattern.StairType;
import app.pattern.StairSelection;

import android.widget.LinearLayout;

import com.brivetor.stairscalculator.R;

import app.chart.config.DrawingRegistry;
import app.chart.config.AppSettings;
import app.legend.StairResultRowView;

public abstract class StairsResultBuilder {
    /**
     * Every section is added through this one helper, which is set once by the constructor and
     * never replaced.
     */
    private final StairResultRowView resultView;

    public StairsResultBuilder(StairResultRowView resultView) {
        this.resultView = resultView;
    }

    /**
     * Returns 0 for the bowstring and one-stringer types listed, and 1 for any other type, null
     * included. addStringerViews uses it as the threshold the lower-stringer setting must exceed:
     * with a setting of 1, ONE_STRINGER shows the lower stringer (1 > 0), while STRINGER_L does
     * not (1 > 1 fails).
     */
    private int isNotOneStringer() {
        Enum selectedStairElement = StairSelection.INSTANCE.getSelectedType();

        return (((((((((((selectedStairElement == StairType.BOWSTRING_L) ||
                (selectedStairElement == StairType.BOWSTRING_U)) ||
                (selectedStairElement == StairType.ONE_STRINGER)) ||
                (selectedStairElement == StairType.ONE_STRINGER_LANDING)) ||
                (selectedStairElement == StairType.ONE_STRINGER_L)) ||
                (selectedStairElement == StairType.ONE_STRINGER_U)) ||
                (selectedStairElement == StairType.ONE_STRINGER_Z)) ||
                (selectedStairElement == StairType.ONE_STRINGER_C)) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_L)) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_U)) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_Z)) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_C)
                ? 0 : 1;
    }

    /**
     * Picks the caption for the first drawing. The L-shaped types get side_view_upper; the Z, C
     * and zigzag types, plus ONE_STRINGER_WINDER_U, get front_view; every other type, or null,
     * gets side_view.
     */
    private int getFrontOrSideTitle() {
        Enum selectedStairElement = StairSelection.INSTANCE.getSelectedType();
        return ((selectedStairElement == StairType.STRINGER_L) ||
                (selectedStairElement == StairType.BOWSTRING_L) ||
                (selectedStairElement == StairType.STRINGER_WINDER_L) ||
                (selectedStairElement == StairType.ONE_STRINGER_L) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_L)) ? R.string.side_view_upper :
                (((selectedStairElement == StairType.STRINGER_Z) ||
                (selectedStairElement == StairType.STRINGER_C) ||
                (selectedStairElement == StairType.STRINGER_WINDER_Z) ||
                (selectedStairElement == StairType.STRINGER_WINDER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_Z) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_Z) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_U) ||
                (selectedStairElement == StairType.ZIGZAG_C) ||
                (selectedStairElement == StairType.ZIGZAG_Z) ||
                (selectedStairElement == StairType.ZIGZAG_WINDER_C) ||
                (selectedStairElement == StairType.ZIGZAG_WINDER_Z))
                ? R.string.front_view : R.string.side_view);
    }

    /**
     * Uses the same Z, C, zigzag and ONE_STRINGER_WINDER_U group as getFrontOrSideTitle: those
     * types get side_view, and all others, the L types included, get side_view_lower.
     */
    private int getSideViewTitle() {
        Enum selectedStairElement = StairSelection.INSTANCE.getSelectedType();
        return ((selectedStairElement == StairType.STRINGER_Z) ||
                (selectedStairElement == StairType.STRINGER_C) ||
                (selectedStairElement == StairType.STRINGER_WINDER_Z) ||
                (selectedStairElement == StairType.STRINGER_WINDER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_Z) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_C) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_Z) ||
                (selectedStairElement == StairType.ONE_STRINGER_WINDER_U) ||
                (selectedStairElement == StairType.ZIGZAG_C) ||
                (selectedStairElement == StairType.ZIGZAG_Z) ||
                (selectedStairElement == StairType.ZIGZAG_WINDER_C) ||
                (selectedStairElement == StairType.ZIGZAG_WINDER_Z))
                ? R.string.side_view : R.string.side_view_lower;
    }


    // Mask 8 leaves the last float argument of the caption at its default value.
    public final void addInfoView(LinearLayout lv) {
        resultView.addDivider(lv, 0.0f, 10.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.info_view, 10.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getExtra());
    }

    public final void addSideView(LinearLayout lv) {
        resultView.addDivider(lv, 5.0f, 10.0f);
        // The caption follows the stair type through getSideViewTitle, while the image is always
        // the registry's second drawing.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, getSideViewTitle(), 2.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getSecond());
    }

    public final void addFrontView(LinearLayout lv) {
        resultView.addDivider(lv, 5.0f, 10.0f);
        // Pairs the first drawing with a title that, for L types, names it the upper side view
        // instead of the front view.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, getFrontOrSideTitle(), 2.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFirst());
    }

    public final void addStringerViews(LinearLayout lv) {
        resultView.addDivider(lv, 0.0f, 10.0f);
        // The upper stringer section appears only for a positive getRotationZ(); zero or a
        // negative value skips both its caption and its image.
        if (AppSettings.INSTANCE.getRotationZ() > 0.0f) {
            StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.upper_stringer_length, 0.0f, 0.0f, 8, null);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getSixth());
        }
        // The middle stringer appears for a positive getBaseTextA(), and always for
        // ONE_STRINGER_WINDER_U whatever that value is.
        if ((AppSettings.INSTANCE.getBaseTextA() > 0.0f) ||
                (StairSelection.INSTANCE.getSelectedType() == StairType.ONE_STRINGER_WINDER_U)) {
            resultView.addCaption(lv, R.string.middle_stringer_length, 0.0f, -5.0f);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getSeventh());
        }
        // The threshold depends on the type: a bowstring or one-stringer type needs a value above
        // 0, and any other type needs a value above 1.
        if (AppSettings.INSTANCE.getScreenLayoutF() > isNotOneStringer()) {
            resultView.addCaption(lv, R.string.lower_stringer_length, 0.0f, -5.0f);
            resultView.addImage(lv, DrawingRegistry.INSTANCE.getEighth());
        }
    }

    public final void addTopView(LinearLayout lv) {
        resultView.addDivider(lv, 0.0f, 10.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.top_view, -10.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getThird());
    }

    public final void addWinderView(LinearLayout lv) {
        resultView.addDivider(lv, 0.0f, 10.0f);
        // The winder drawing is the registry's fourth, which addUpperWinderViews also reuses as
        // the lower winder.
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.winder_view, -16.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFourth());
    }

    public final void addUpperWinderViews(LinearLayout lv) {
        // A single divider covers both winder drawings: the fifth under upper_winder_view, then
        // the fourth (the same image addWinderView shows) under lower_winder_view.
        resultView.addDivider(lv, 0.0f, 10.0f);
        StairResultRowView.addCaptionWithDefaults(resultView, lv, R.string.upper_winder_view, -10.0f, 0.0f, 8, null);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFifth());
        resultView.addCaption(lv, R.string.lower_winder_view, -22.0f, 0.0f);
        resultView.addImage(lv, DrawingRegistry.INSTANCE.getFourth());
    }
}
