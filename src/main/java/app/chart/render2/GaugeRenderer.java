/*
 * Draws a composite gauge onto a Canvas by creating short-lived helper painters for each element,
 * all sharing one ScaledMetrics and placed from the fixed top y and a left x of twice
 * FloatHolder's width scale. The constructor sizes those metrics from the larger of two
 * AppSettings-derived values and writes a font scale back into FloatHolder. draw, drawOverlay and
 * drawExtras each paint a separate group, and the caller chooses their order. Most offsets, counts
 * and branches read the AppSettings singleton at draw time, so output follows the current settings
 * rather than those at construction.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.decor.CornerDecorPainter;
import app.chart.decor.DecorPainter;
import app.chart.glyph.StairRenderer;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import kotlin.jvm.internal.Intrinsics;
import app.chart.label.BottomLabelPainter;
import app.chart.label.TopLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.math.MathUtil;

public final class GaugeRenderer {
    private final Context context;
    private final float top;
    /**
     * Horizontal origin for every element, fixed at twice the width scale read during
     * construction.
     */
    private float left;
    /**
     * The larger of icon size A and the spacing expression in the constructor; passed as the size
     * argument to the label painters.
     */
    private float size;
    /**
     * One metrics object shared by every helper painter this class creates, and returned as is by
     * getSettings.
     */
    private ScaledMetrics settings;

    public GaugeRenderer(Context context, float top) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.top = top;
        this.settings = new ScaledMetrics(context);
        FloatHolder holder = FloatHolder.instance;
        this.left = holder.getWidthScale() * 2;
        // This local shadows the field name, so inside the constructor only this.settings refers
        // to the ScaledMetrics.
        AppSettings settings = AppSettings.instance;
        float size = settings.getIconSizeA();
        // Spacing end plus spacing bottom minus slider max; for example 20 + 24 - 8 gives 36.
        float backval = settings.getSpacingEnd() + settings.getSpacingBottom() - settings.getSliderMax();
        // Keeps the larger value, so with icon size 40 and backval 36 the size is 40, and it is
        // never below icon size A.
        float larger = size > backval ? size : backval;
        this.size = larger;
        // Both loads receive the same value because this.size was just set to larger.
        this.settings.loadScaled(larger);
        this.settings.loadTertiary(this.size);
        // Must follow the loads, since spacingSmall comes from the metrics they fill; this updates
        // the global FloatHolder as a side effect of construction.
        holder.setFontScale(this.settings.getSpacingSmall());
    }

    private final void drawHeader(Canvas canvas) {
        BoardRenderer base = new BoardRenderer(this.settings);
        base.setX(this.left);
        base.setY(this.top);
        // The base extent is padding plus icon padding.
        base.drawBase(canvas, this.settings.getPadding() + this.settings.getIconPadding());
    }

    private final void drawValues(Canvas canvas) {
        float y = this.top;
        BoardRenderer base = new BoardRenderer(this.settings);
        SlopedMarker top = new SlopedMarker(this.settings);
        top.setX(this.left);
        // Top plus spacingSmall minus sliderWidth is the same vertical anchor drawFooter starts
        // from before subtracting lineSpacing.
        top.setY((y + this.settings.getSpacingSmall()) - this.settings.getSliderWidth());
        top.drawSlope(canvas, this.settings.getPaddingStart(), false);
        base.drawSideRail(canvas, this.left, y);
    }

    private final void drawSideLabels(Canvas canvas) {
        float y = this.top;
        float x = this.left + this.settings.getIconPadding();
        float m = this.settings.getMarginStart() + this.settings.getLineSpacing();
        HookMarker hook = new HookMarker(this.settings);
        // Shifted left of the icon-padded x by the border width.
        hook.setX((this.left + this.settings.getIconPadding()) - this.settings.getBorderWidth());
        // Stacks margin start, line spacing, gutter, small radius and button height below top;
        // placeLabels uses this chain without top and without line spacing.
        hook.setY((y + m) + this.settings.getGutter() + this.settings.getRadiusSmall() + this.settings.getButtonHeight());
        hook.drawHook(canvas, m, false);
        BoardRenderer chart = new BoardRenderer(this.settings);
        chart.setX(x + this.settings.getPadding());
        chart.setY(y);
        chart.drawRoofSection(canvas);
    }

    private final void drawFooter(Canvas canvas) {
        float y = this.top;
        ClassicStairDrawer stair = new ClassicStairDrawer(this.settings);
        stair.setX(this.left);
        // Stairs sit lineSpacing above the anchor used in drawValues.
        stair.setY(y + this.settings.getSpacingSmall() - this.settings.getLineSpacing() - this.settings.getSliderWidth());
        stair.drawStairs(canvas, AppSettings.instance.getScreenLayoutF(), false);
    }

    private final void drawMarker(Canvas canvas) {
        float y = this.top;
        StairRenderer step = new StairRenderer(this.settings);
        step.setX(this.left);
        // The footer's y plus one gutter, drawing one more step than drawFooter draws stairs: with
        // layout F of 3, the footer draws 3 and this draws 4, with the flag set to true.
        step.setY(y + this.settings.getSpacingSmall() - this.settings.getLineSpacing() - this.settings.getSliderWidth() + this.settings.getGutter());
        step.drawSteps(canvas, AppSettings.instance.getScreenLayoutF() + 1, true);
    }

    private final void drawTopLabels(Canvas canvas) {
        float y = this.top;
        float startX = this.left + this.settings.getIconPadding();
        float offsetY = this.settings.getMarginStart() + this.settings.getLineSpacing();
        StairRenderer step = new StairRenderer(this.settings);
        step.setX((startX - this.settings.getBorderWidth()) - this.settings.getElevation());
        // Adding offsetY then subtracting lineSpacing leaves top plus marginStart plus gutter.
        step.setY(y + offsetY - this.settings.getLineSpacing() + this.settings.getGutter());
        // Draws one more step than drawBottomLabels draws stairs, both counted from layout D.
        step.drawSteps(canvas, AppSettings.instance.getScreenLayoutD() + 1, false);
    }

    private final void drawBottomLabels(Canvas canvas) {
        float y = this.top;
        float x = this.left + this.settings.getIconPadding();
        float margin = this.settings.getMarginStart();
        ClassicStairDrawer stair = new ClassicStairDrawer(this.settings);
        stair.setX(x - this.settings.getElevation());
        // Starts lineSpacing above the top-plus-margin line; x is moved left by elevation only,
        // not by border width as in drawTopLabels.
        stair.setY(y + margin - this.settings.getLineSpacing());
        stair.drawStairs(canvas, AppSettings.instance.getScreenLayoutD(), true);
    }

    private final void drawLegend(Canvas canvas) {
        float y = this.top;
        ClassicStairDrawer icons = new ClassicStairDrawer(this.settings);
        icons.setX(this.left + this.settings.getRadiusLarge());
        icons.setY(y + this.settings.getMarginStart() + this.settings.getDividerHeight());
        // Step count is layout G plus one.
        icons.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG() + 1);
    }

    private final void drawAxis(Canvas canvas) {
        float y = this.top;
        AppSettings settings = AppSettings.instance;
        // With more than two columns the bar moves up by the scale factor; otherwise subtracting
        // the negated gutter moves it down by one gutter.
        float val = settings.getColumnCount() > 2 ? this.settings.getScaleFactor() : -this.settings.getGutter();
        BarMarker styles = new BarMarker(this.settings);
        styles.setX(this.left + this.settings.getRadiusLarge() + (this.settings.getMinSize() / 2));
        styles.setY((y + this.settings.getMarginStart() + this.settings.getDividerHeight()) - val);
        float size = (this.settings.getPaddingTop() + this.settings.getDividerHeight() + this.settings.getGutter() + this.settings.getRadiusSmall());
        // With 3 columns the length is size plus lineSpacing; with 2 it is size minus gutter, so
        // fewer columns give both a lower start and a shorter bar.
        styles.drawBar(canvas, settings.getColumnCount() > 2 ? size + this.settings.getLineSpacing() : size - this.settings.getGutter());
    }

    private final void drawMirrored(Canvas canvas) {
        float y = this.top;
        DecorPainter texts = new DecorPainter(this.context, this.settings, y);
        float x = this.left + this.settings.getRadiusLarge();
        float offsetY = this.settings.getMarginStart() + this.settings.getPaddingTop() + this.settings.getDividerHeight();

        // Mirror effect
        canvas.save();
        // Together with the translate below, the band from x to x plus minSize is reflected onto
        // itself: local x lands at x plus minSize on screen, and local x plus minSize lands at x.
        canvas.scale(-1, 1, x, 0);
        // Move the canvas back into place
        canvas.translate(-this.settings.getMinSize(), 0);
        // The true flag here contrasts with the false passed in drawCorner.
        texts.draw(canvas, x, offsetY, true);
        // Decorations are drawn inside the flipped state, so their x coordinates are reflected
        // too; restore ends the flip for everything drawn later.
        drawDecorations(canvas);
        canvas.restore();
    }

    private final void drawCorner(Canvas canvas) {
        CornerDecorPainter texts = new CornerDecorPainter(this.context, this.settings, this.top);
        // The y argument is marginStart alone, while top goes to the painter's constructor.
        texts.draw(canvas, this.left + this.settings.getRadiusLarge(), this.settings.getMarginStart(), false);
    }

    private final void placeLabels(ScalePainter frame) {
        // The label x adds the horizontal projection of the button height at half the
        // stair angle, which is in degrees.
        float x = this.left + this.settings.getRadiusLarge() + this.settings.getMinSize() + MathUtil.projectByAngle(this.settings.getButtonHeight(), Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // Measured from zero rather than from top, unlike the hook y in drawSideLabels.
        float y = this.settings.getMarginStart() + this.settings.getGutter() + this.settings.getRadiusSmall() + this.settings.getButtonHeight();
        AppSettings config = AppSettings.instance;
        // A layout D of 0 or 1 skips this placement, while drawGrid draws its angled part for any
        // D above 0.
        if (config.getScreenLayoutD() > 1) {
            frame.placeAt(x, y);
        }
        // Runs independently of the check above, so placeAt can be called twice on the same frame.
        if (config.getScreenLayoutF() > 1) {
            frame.placeAt(this.left + frame.getWidth(), this.settings.getSpacingSmall() - this.settings.getSliderWidth());
        }
    }

    private final void drawFrame(Canvas canvas, boolean shadows) {
        ScalePainter texts = new ScalePainter(this.settings, canvas, this.top, shadows);
        // Top, left and right margins are half of left; the bottom margin is set only when the
        // step size is positive.
        texts.setTopMargin(this.left / 2.0f);
        texts.setLeftMargin(this.left / 2.0f);
        texts.setRightMargin(this.left / 2.0f);
        if (AppSettings.instance.getStepSize() > 0) {
            texts.setBottomMargin(this.left);
        }
        texts.setInset(this.left);
        // The label x adds FloatHolder's height scale and subtracts two dp converted to pixels.
        texts.setLabelPosition(this.left + this.settings.getIconPadding() + this.settings.getPadding() + FloatHolder.instance.getHeightScale() - this.settings.dpToPx(2), 17);
        // The grid is drawn with the same shadows flag before the labels are placed on the frame
        // painter.
        this.drawGrid(canvas, shadows);
        this.placeLabels(texts);
    }

    private final void drawGrid(Canvas canvas, boolean shadows) {
        float y = this.top;
        TopLabelPainter white = new TopLabelPainter(this.settings, canvas, y, shadows);
        BottomLabelPainter black = new BottomLabelPainter(this.settings, canvas, y, shadows);
        float x = this.left + this.settings.getRadiusLarge();
        AppSettings prefs = AppSettings.instance;
        if (prefs.getColumnCount() == 3) {
            // The header appears only with exactly 3 columns, centred on half of minSize.
            white.drawHeader(x + (this.settings.getMinSize() / 2), this.settings.getLineSpacing(), this.size, false);
        }
        white.drawLeftSide(x, 0, this.size);
        white.drawRightSide(x, 0, this.size);
        // The same three-column test adds one lineSpacing to the angled right part's y.
        float width = (prefs.getColumnCount() == 3) ? this.settings.getLineSpacing() : 0;
        if (prefs.getScreenLayoutD() > 0) {
            black.drawAngledRight(x + this.settings.getMinSize(),
                    this.settings.getSpacingSmall() - this.settings.getSliderWidth() - this.settings.getMarginStart() - this.settings.getDividerHeight() + width, this.size, 18);
        }
        // The angled left part is drawn only for a positive Z rotation.
        if (prefs.getRotationZ() > 0) {
            black.drawAngledLeft(x + this.settings.getIconSize(), this.settings.getSpacingSmall(), this.size, 17);
        }
    }

    private final void drawDecorations(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Both painters take the shadows setting as stored, while draw passes its negation to
        // drawFrame.
        TopLabelPainter white = new TopLabelPainter(this.settings, canvas, this.top, settings.getShowShadows());
        BottomLabelPainter black = new BottomLabelPainter(this.settings, canvas, this.top, settings.getShowShadows());
        float x = this.left + this.settings.getRadiusLarge();
        float offsetY = this.settings.getPaddingTop() + this.settings.getDividerHeight();
        black.drawCenterRight(x, offsetY, this.size);
        // With layout F of 0 only the centre-right part is drawn.
        if (settings.getScreenLayoutF() > 0) {
            black.drawCenterLeft(x, offsetY, this.size);
            black.drawAngledRight(x + this.settings.dpToPx(16), this.settings.getPaddingStart(), this.size, 4);
        }
        if (settings.getColumnCount() == 3) {
            white.drawHeader(x + this.settings.getMinSize() / 2, offsetY + this.settings.getLineSpacing(), this.size, false);
        }
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Calls run in painting order, so each later group covers the earlier ones and the frame
        // ends on top.
        drawMirrored(canvas);
        drawMarker(canvas);
        drawValues(canvas);
        drawFooter(canvas);
        drawHeader(canvas);
        // The frame and grid receive the negated shadows setting.
        drawFrame(canvas, !AppSettings.instance.getShowShadows());
    }

    public final void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The axis bar is painted before the legend, so the legend covers it where they overlap.
        drawAxis(canvas);
        drawLegend(canvas);
    }

    public final void drawExtras(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The corner decor is painted last among these labels.
        drawTopLabels(canvas);
        drawSideLabels(canvas);
        drawBottomLabels(canvas);
        drawCorner(canvas);
    }

    /**
     * Returns the field itself, so changes made through it affect later draws.
     */
    public final ScaledMetrics getSettings() {
        return this.settings;
    }
}
