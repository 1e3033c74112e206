/*
 * Draws one composite gauge face from many small drawing helpers, each placed at an offset built
 * from a shared ScaledMetrics and the fixed offsetY given to the constructor. The constructor
 * loads the metrics for the corner size and also writes the small spacing into the global
 * FloatHolder font scale, so creating an instance changes shared state. drawTop paints the text,
 * ticks and centre ring. drawMarks paints the marks and ends by calling drawHub. What gets drawn,
 * and how many items, depends on the screen-layout values and flags read from AppSettings on every
 * call.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ArcCanvas;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.labels.SlopedMarker;
import app.chart.text.FrameDrawer;

public final class ComplicationLayer {

    private final Context context;
    /**
     * Loaded in the constructor; every helper below reads all of its offsets and sizes from this
     * one object.
     */
    private ScaledMetrics settings;
    private final float offsetY;
    private float offsetX;
    /**
     * One checker reused by both stair-drawing paths to pick between partial and full stairs.
     */
    private final ZigzagChecker tickHelper;

    public ComplicationLayer(Context context, float offsetY) {
        this.context = context;
        this.offsetY = offsetY;
        settings = new ScaledMetrics(context);
        tickHelper = new ZigzagChecker();
        // Horizontal base offset of two width scales; drawHub also halves it for the hub's radii.
        offsetX = FloatHolder.INSTANCE.getWidthScale() * 2;

        float size = AppSettings.INSTANCE.getCornerSize();
        // Both loads use the same corner size and run before the font scale is taken from the
        // loaded spacing.
        settings.loadScaled(size);
        settings.loadTertiary(size);
        // Sets global state read elsewhere; it depends on loadScaled having run first.
        FloatHolder.INSTANCE.setFontScale(settings.getSpacingSmall());
    }

    private void drawRightText(Canvas canvas) {
        SlopedMarker slope = new SlopedMarker(settings);
        slope.setOffsetX(offsetX);
        // The slope sits one slider width above offsetY, while the board below it uses offsetY
        // unchanged.
        slope.setOffsetY(offsetY - settings.getSliderWidth());
        slope.drawSlope(canvas, AppSettings.INSTANCE.getScreenLayoutF());

        BoardRenderer board = new BoardRenderer(settings);
        board.setOffsetX(offsetX);
        board.setOffsetY(offsetY);
        board.drawBase(canvas, settings.getLeadingSpace());
    }

    private void drawLeftText(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(settings);
        frame.setOffsetX(offsetX - settings.getElevation());
        // When layout F is positive the frames are pushed down by one gutter and also drawn
        // scaled; when it is zero or negative, neither happens.
        float yOffset = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? settings.getGutter() : 0f;
        frame.setOffsetY(offsetY + settings.getSpacingSmall() - settings.getLineSpacing() - settings.getSliderWidth() + yOffset);
        boolean scale = AppSettings.INSTANCE.getScreenLayoutF() > 0;
        frame.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutE(), scale);
    }

    /**
     * Later calls paint over earlier ones, so the centre ring is drawn on top of the text and
     * ticks.
     */
    public final void drawTop(Canvas canvas) {
        drawRightText(canvas);
        drawLeftText(canvas);
        drawBottomTicks(canvas);
        drawCenterRing(canvas);
    }

    private void drawCenterRing(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(settings, canvas);
        beam.setOffsetX(settings.getRadiusLarge() + offsetX);
        beam.setOffsetY(offsetY + settings.getMarginStart());
        beam.drawBoardBase(canvas);
    }

    private void drawBottomTicks(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(settings);
        stairs.setOffsetX(offsetX - settings.getElevation());
        stairs.setOffsetY(offsetY + settings.getSpacingSmall() - settings.getLineSpacing() - settings.getSliderWidth());

        // Partial stairs are used only for the zigzag type with animated transitions off, and they
        // get one more than the layout direction. For example, direction 3 gives 4 here but 3 in
        // the full-stairs branch.
        if (tickHelper.isZigzagType() && !AppSettings.INSTANCE.getAnimatedTransitions()) {
            ClassicStairDrawer.drawPartialStairs$default(stairs, canvas, settings.getLayoutDirection() + 1, false, 4, null);
        } else {
            ClassicStairDrawer.drawStairs$default(stairs, canvas, settings.getLayoutDirection(), false, 4, null);
        }
    }

    private void drawRightMarks(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(settings);
        // Places the frames right of the large radius and list item, pulled back by the stroke
        // width and elevation.
        frame.setOffsetX(settings.getRadiusLarge() + settings.getListItemHeight() - settings.getStrokeWidth() - settings.getElevation() + offsetX);
        frame.setOffsetY(offsetY + settings.getMarginStart() - settings.getLineSpacing() + settings.getGutter());
        frame.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutC(), false);
    }

    private void drawLeftMarks(Canvas canvas) {
        RidgeMarker ridge = new RidgeMarker(settings);
        ridge.setOffsetX(settings.getRadiusLarge() + settings.getListItemHeight() + offsetX);
        ridge.setOffsetY(offsetY);

        // The ridge is skipped when layout D is zero or negative; the roof section below is always
        // drawn.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            ridge.drawRidge(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        }

        BoardRenderer board = new BoardRenderer(settings);
        board.setOffsetX(offsetX + settings.getLeadingSpace());
        board.setOffsetY(offsetY);
        board.drawRoofSection(canvas);
    }

    private void drawBottomMarks(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(settings);
        stairs.setOffsetX(settings.getRadiusLarge() + settings.getListItemHeight()
                - settings.getElevation() - settings.getStrokeWidth() + offsetX);
        stairs.setOffsetY(offsetY + settings.getMarginStart() - settings.getLineSpacing());

        // An eligible layout drops one stair: D = 4 gives 3. The zigzag branch ignores this and
        // passes D unchanged.
        int stairCount = new LayoutEligibility().isEligible()
                ? AppSettings.INSTANCE.getScreenLayoutD() - 1
                : AppSettings.INSTANCE.getScreenLayoutD();

        boolean useZigzag = tickHelper.isZigzagType();
        if (useZigzag && !AppSettings.INSTANCE.getAnimatedTransitions()) {
            ClassicStairDrawer.drawPartialStairs$default(stairs, canvas, AppSettings.INSTANCE.getScreenLayoutD(), false, 4, null);
        } else {
            stairs.drawStairs(canvas, stairCount, true);
        }
    }

    /**
     * drawHub is public and already included here, so a caller that uses drawMarks does not need
     * to call it again.
     */
    public final void drawMarks(Canvas canvas) {
        drawLeftMarks(canvas);
        drawBottomMarks(canvas);
        drawRightMarks(canvas);
        drawHub(canvas);
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }

    public final void drawHub(Canvas canvas) {
        ArcCanvas arc = new ArcCanvas(settings, canvas, offsetY);
        // Both radii are half of offsetX, so the hub is circular and scales with the width scale.
        arc.setRadiusX(offsetX / 2);
        arc.setRadiusY(offsetX / 2);

        // The caption appears only when layout D is at least 2.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 1) {
            arc.drawCaption(offsetX + settings.getLeadingSpace() - settings.getPadding(),
                    settings.getMarginStart() + settings.getLineSpacing() + settings.getGutter());
        }

        GridTicksPainter grid = new GridTicksPainter(settings, canvas);
        grid.drawTop(offsetX, offsetY);
        grid.drawBottom(offsetX, offsetY);

        // The centre line appears only when layout F is at least 3, and it is shifted right by the
        // arc's centre offset.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 2) {
            grid.drawCenterLine(offsetX + arc.getCenterOffset(), offsetY
                    + settings.getSpacingSmall() - settings.getSliderWidth());
        }
    }
}
