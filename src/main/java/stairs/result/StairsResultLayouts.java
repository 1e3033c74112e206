/*
 * Fills a result screen's LinearLayouts in one of several fixed arrangements, each method choosing
 * which StairsResultBuilder sections go into which layout. Every method clears each layout it is
 * given before appending to it, so calling it again replaces the earlier sections instead of
 * stacking duplicates. Layouts are cleared and filled one after another, so passing the same
 * LinearLayout for two parameters leaves only what the later one adds. Sections read the current
 * stair selection and settings when they are added, so both must be set before a layout method
 * runs.
 */
package stairs.result;

import android.widget.LinearLayout;

import app.legend.StairResultRowView;

public final class StairsResultLayouts extends StairsResultBuilder {

    public StairsResultLayouts(StairResultRowView resultView) {
        super(resultView);
    }

    /**
     * Puts the front and top views together in lvSide, with no separate side view.
     */
    public final void layoutStringerOnly(LinearLayout lvSide, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addTopView(lvSide);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * The front and side views share lvSide, and the top view gets its own layout.
     */
    public final void layoutSideTopStringer(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Here lvTop receives the winder drawing, not the top view, which goes into lvSides after the
     * front view.
     */
    public final void layoutSidesTopStringer(LinearLayout lvSides, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSides.removeAllViews();
        addFrontView(lvSides);
        addTopView(lvSides);
        lvTop.removeAllViews();
        addWinderView(lvTop);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * lvTop is cleared once, then gets the top view followed by the winder view.
     */
    public final void layoutSideTopMiddle(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        addWinderView(lvTop);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Builds the same sections, in the same layouts and order, as layoutSideTopStringer.
     */
    public final void layoutSideTopLower(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * lvTop holds the top view and then both winder drawings, upper first and lower second.
     */
    public final void layoutSideTopWinder(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvStringer, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        addUpperWinderViews(lvTop);
        lvStringer.removeAllViews();
        addStringerViews(lvStringer);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Like layoutSideTopWinder, except that the winder pair gets its own layout, lvTopWinder, and
     * no stringer sections are added.
     */
    public final void layoutSideTopWinderLower(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvTopWinder, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvTopWinder.removeAllViews();
        addUpperWinderViews(lvTopWinder);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Leaves out the stringer sections; layoutSideTopLowerInfo builds exactly the same result.
     */
    public final void layoutSideTopInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * The smallest arrangement: the front and top views in one layout, plus the info section.
     */
    public final void layoutSideOnly(LinearLayout lvSide, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addTopView(lvSide);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    public final void layoutSideTopLowerInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Adds only the single winder drawing to lvTop, while the top view stays with the front view
     * in lvSide.
     */
    public final void layoutSideWinderTop(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addTopView(lvSide);
        lvTop.removeAllViews();
        addWinderView(lvTop);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

    /**
     * Unlike layoutSideTopWinderLower, lvTopWinder gets the single winder drawing rather than the
     * upper and lower pair.
     */
    public final void layoutSideTopWinderInfo(LinearLayout lvSide, LinearLayout lvTop, LinearLayout lvTopWinder, LinearLayout lvInfo) {
        lvSide.removeAllViews();
        addFrontView(lvSide);
        addSideView(lvSide);
        lvTop.removeAllViews();
        addTopView(lvTop);
        lvTopWinder.removeAllViews();
        addWinderView(lvTopWinder);
        lvInfo.removeAllViews();
        addInfoView(lvInfo);
    }

}
