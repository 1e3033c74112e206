/*
 * Draws the stair, bar, tick and arc parts of one chart layer, reading sizes from the base layer's
 * metrics and the enabled sections from AppSettings on each call. The four public entry points
 * draw separate groups and share only innerWidth and topOffset, which are fixed in the constructor
 * from the column count. Mirrored pieces are drawn between canvas save and restore so their flips
 * and translations do not leak into later drawing. drawAll sets up an ArcCanvas, draws both bar
 * groups through TopLabelPainter and SideMarkRenderer, and then places optional badges on the arc.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import chart.view.BaseChartLayer;
import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.grid.ArcCanvas;
import app.chart.icon.BrickStairDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.TopLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.glyph.StairRenderer;
import app.chart.layers.AxisLayer;
import app.chart.math.MathUtil;
import app.chart.ticks.TickRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the stair, bar and arc parts of the label block. Spacing and the
 * enabled sections come from the app settings.
 */
public final class LabelBlock extends BaseChartLayer {
    /**
     * Min size less the border width above two columns, else the full min size; min size 40 and
     * border 4 give 36 or 40.
     */
    private final float innerWidth;
    /**
     * Margin start plus one line spacing above two columns, else the margin start alone.
     */
    private final float topOffset;
    private final float yOffset;

    public LabelBlock(Context context, float yOffset) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.yOffset = yOffset;
        AppSettings settings = AppSettings.instance;
        this.innerWidth = settings.getColumnCount() > 2
                ? this.getMetrics().getMinSize() - this.getMetrics().getBorderWidth()
                : this.getMetrics().getMinSize();
        float base = this.getMetrics().getMarginStart();
        if (settings.getColumnCount() > 2) {
            base += this.getMetrics().getLineSpacing();
        }
        this.topOffset = base;
    }

    /**
     * The canvas is shifted by the icon padding and then flipped horizontally about the sloped
     * marker's pivot, so the slope and side rail come out mirrored; restore undoes both
     * transforms.
     */
    private void drawMirroredScale(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(this.getMetrics());
        SlopedMarker drawBoard = new SlopedMarker(this.getMetrics());
        drawBoard.setX(this.getBaseX());
        drawBoard.setY(this.yOffset + this.getMetrics().getSpacingSmall() - this.getMetrics().getSliderWidth());
        canvas.save();
        canvas.translate(this.getMetrics().getIconPadding(), 0.0F);
        canvas.scale(-1.0F, 1.0F, drawBoard.getPivotX(), 0.0F);
        drawBoard.drawSlope(canvas, this.getMetrics().getPaddingStart());
        boardRenderer.drawSideRail(canvas, this.getBaseX(), this.yOffset);
        canvas.restore();
    }

    private void drawTopLabels(Canvas canvas) {
        TickRenderer lineRenderer = new TickRenderer(this.getContext(), this.getMetrics(), this.yOffset);
        lineRenderer.drawLeftTicks(canvas, this.getBaseX(), this.getMetrics().getMarginStart());
        // Right ticks sit one divider height below the left ticks.
        lineRenderer.drawRightTicks(canvas, this.getBaseX(), this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
    }

    private void drawValueRow(Canvas canvas) {
        BrickStairDrawer drawer = new BrickStairDrawer(this.getMetrics());
        drawer.setX(this.getBaseX());
        drawer.setY(this.yOffset + this.getMetrics().getMarginStart());
        drawer.drawStage(canvas, AppSettings.instance.getColumnCount());
    }

    private void drawRightLabels(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.getMetrics());
        // Starts past one min-size cell and one stroke width, with the step count taken from
        // layout F.
        drawer.setX(this.getBaseX() + this.getMetrics().getMinSize() + this.getMetrics().getStrokeWidth());
        drawer.setY(this.yOffset + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        drawer.drawSteps(canvas, AppSettings.instance.getScreenLayoutF());
    }

    private void drawMirroredBadge(Canvas canvas) {
        StairRenderer match = new StairRenderer(this.getMetrics());
        match.setX(this.getBaseX() + this.getMetrics().getIconPadding());
        match.setY(this.yOffset + this.getMetrics().getSpacingSmall() - this.getMetrics().getLineSpacing() - this.getMetrics().getSliderWidth()
                + this.getMetrics().getGutter());
        canvas.save();
        // The y scale is 1, so only the horizontal flip about the pivot x changes the drawing; the
        // pivot y has no effect.
        canvas.scale(-1.0F, 1.0F, match.getPivotX(), match.getPivotY());
        match.drawSteps(canvas, AppSettings.instance.getScreenLayoutF() + 1, true);
        canvas.restore();
    }

    private void drawLowerRow(Canvas canvas) {
        StairRenderer match = new StairRenderer(this.getMetrics());
        // Uses innerWidth, so above two columns the badge moves left by the border width as well
        // as the elevation.
        match.setX(this.getBaseX() + this.innerWidth - this.getMetrics().getElevation());
        match.setY(this.yOffset + this.topOffset - this.getMetrics().getLineSpacing() + this.getMetrics().getGutter());
        AppSettings path = AppSettings.instance;
        // Above two columns one extra step is drawn; layout D 2 gives three steps, otherwise two.
        int layout = path.getColumnCount() > 2 ? path.getScreenLayoutD() + 1 : path.getScreenLayoutD();
        match.drawSteps(canvas, layout, false);
    }

    /** Draws the hook when the D layout is enabled, then the roof section. */
    private void drawSubRow(Canvas canvas) {
        HookMarker shapes = new HookMarker(this.getMetrics());
        shapes.setX(this.getBaseX() + this.innerWidth);
        shapes.setY(this.yOffset + this.topOffset + (this.getMetrics().getGutter() + this.getMetrics().getRadiusSmall()
                + this.getMetrics().getButtonHeight()));
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            // The hook is skipped when layout D is zero or less, but the roof section below is
            // drawn in every case.
            shapes.drawHook(canvas, this.topOffset, false);
        }

        BoardRenderer boardRenderer = new BoardRenderer(this.getMetrics());
        boardRenderer.setX(this.getBaseX() + this.getMetrics().getMinSize() + this.getMetrics().getPadding());
        boardRenderer.setY(this.yOffset);
        boardRenderer.drawRoofSection(canvas);
    }

    private void drawSideText(Canvas canvas) {
        float spacing = 0.0F;
        if (AppSettings.instance.getColumnCount() > 2) {
            spacing = this.getMetrics().getLineSpacing();
        }
        BarMarker shape = new BarMarker(this.getMetrics());
        shape.setX(this.getBaseX() + this.getMetrics().getMinSize() / 2);
        shape.setY(this.yOffset + this.getMetrics().getMarginStart() + spacing + this.getMetrics().getGutter());
        // The start offset grows by the spacing while the length shrinks by it, so start plus
        // length stays margin start plus gutter plus divider height plus small radius for any
        // column count.
        shape.drawBar(canvas, this.getMetrics().getDividerHeight() - spacing + this.getMetrics().getRadiusSmall());
    }

    private void placeSecondaryMarks(ArcCanvas path) {
        float buttonHeight = this.getMetrics().getButtonHeight();
        AppSettings settings = AppSettings.instance;
        // The x offset comes from the button height and half the stair angle, converted from
        // degrees to radians.
        float offset = MathUtil.arcOffset(buttonHeight, Math.toRadians((double) settings.getStairAngle() / 2));
        float heightOffset = this.getMetrics().getGutter() + this.getMetrics().getRadiusSmall() + this.getMetrics().getButtonHeight();
        if (settings.getScreenLayoutD() > 1) {
            path.placeTopBadge(this.getBaseX() + this.getMetrics().getMinSize() + offset, this.getMetrics().getMarginStart() + heightOffset);
        }

        // Each badge needs its layout value above 1; the bottom badge is moved left by its own
        // width so it ends at the icon padding.
        if (settings.getScreenLayoutF() > 1) {
            path.placeBottomBadge(
                    this.getBaseX() + this.getMetrics().getIconPadding() - path.getBadgeWidth(),
                    this.getMetrics().getSpacingSmall() - this.getMetrics().getSliderWidth()
            );
        }
    }

    private void drawBarsWithFlag(Canvas canvas, boolean enableShadow, float offset) {
        TopLabelPainter marker = new TopLabelPainter(this.getMetrics(), canvas, this.yOffset, enableShadow);
        SideMarkRenderer sideMarker = new SideMarkRenderer(this.getMetrics(), canvas, this.yOffset);
        float x = this.getBaseX();
        if (AppSettings.instance.getColumnCount() > 4) {
            // The header only appears above four columns, one line spacing down; the right marks
            // follow in every case, with the given offset passed as their inset.
            marker.drawHeader(x + this.getMetrics().getMinSize() / 2, this.getMetrics().getLineSpacing(), this.getTextSize(), false);
        }
        sideMarker.drawRightMarks(x, offset, this.getTextSize());
    }

    private void drawBars(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        TopLabelPainter marker = new TopLabelPainter(this.getMetrics(), canvas, this.yOffset, settings.getShowShadows());
        SideMarkRenderer sideRenderer = new SideMarkRenderer(this.getMetrics(), canvas, this.yOffset);
        float x = this.getBaseX();
        float startY = this.getMetrics().getDividerHeight();
        if (settings.getColumnCount() > 4) {
            // Same header rule as drawBarsWithFlag, but one line spacing above the divider height
            // instead of below the top.
            marker.drawHeader(x + this.getMetrics().getMinSize() / 2, startY - this.getMetrics().getLineSpacing(), this.getTextSize(), false);
        }
        sideRenderer.drawLeftMarks(x, this.getTextSize());
    }

    public final void drawLeftStack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawMirroredScale(canvas);
        this.drawMirroredBadge(canvas);
        this.drawRightLabels(canvas);
    }

    public final void drawBottomAnnotations(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        AxisLayer axisRenderer = new AxisLayer(this.getContext(), this.yOffset);
        this.drawSubRow(canvas);
        this.drawLowerRow(canvas);
        axisRenderer.drawTickMarks(canvas);
    }

    public final void drawHeader(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawTopLabels(canvas);
        this.drawSideText(canvas);
        this.drawValueRow(canvas);
    }

    public final void drawAll(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Uses max size when it exceeds the icon padding, else icon padding less elevation: max 50
        // with padding 40 gives 50, while max 30, padding 40 and elevation 3 give 37.
        float arcRadius = this.getMetrics().getMaxSize() > this.getMetrics().getIconPadding() ? this.getMetrics().getMaxSize() : this.getMetrics().getIconPadding() - this.getMetrics().getElevation();
        ArcCanvas arcRenderer = new ArcCanvas(this.getMetrics(), canvas, this.yOffset);
        AppSettings settings = AppSettings.instance;
        // Top padding is set only when layout D is positive; bottom and right padding are always
        // set.
        if (settings.getScreenLayoutD() > 0) {
            arcRenderer.setTopPadding(this.getBaseX() / 2.0F);
        }

        arcRenderer.setBottomPadding(this.getBaseX() / 2.0F);
        arcRenderer.setLabelPosition(this.getBaseX() + arcRadius - this.getMetrics().dpToPx(4.0F), 0);
        arcRenderer.setRightPadding(this.getBaseX());
        this.drawBarsWithFlag(canvas, settings.getShowShadows(), arcRadius);
        this.drawBars(canvas);
        this.placeSecondaryMarks(arcRenderer);
    }
}
