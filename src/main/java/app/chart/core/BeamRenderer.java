/*
 * Paints the beam, plank, board and shadow pieces of a stair drawing as rectangles and closed
 * paths placed relative to the origin kept by BaseDrawer. Most pieces are drawn twice over the
 * same geometry, first with a fill paint and then with a stroke paint, so each draw must follow
 * its own setPaint call. Sizes come from the shared ScaledMetrics and the BaseDrawer dimension
 * getters, and AppSettings.INSTANCE chooses between layout variants. Methods without a canvas
 * parameter draw on the canvas captured at construction, while drawBoardBase, drawShadowBar and
 * drawBottomBeam draw on the canvas passed to them.
 */
package app.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.math.MathUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BeamRenderer extends BaseDrawer {

    /**
     * Target of every method that takes no canvas argument; it is fixed for the life of the
     * renderer.
     */
    private final Canvas canvas;

    public BeamRenderer(ScaledMetrics convert, Canvas canvas) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.canvas = canvas;
    }

    // Button height, shortened by however far it reaches past the scale factor.
    private final float remainingSpan() {
        // Once the sum reaches the factor, the result equals getScaleFactor() - getRadiusSmall().
        // For example, radiusSmall 10, buttonHeight 20 and factor 25 give an overflow of 5 and
        // return 15, and a factor below radiusSmall gives a negative span.
        float smallRadius = getConvert().getRadiusSmall() + getConvert().getButtonHeight();
        float factor = getConvert().getScaleFactor();
        if (smallRadius < factor) {
            return getConvert().getButtonHeight();
        }
        float overflow = smallRadius - factor;
        return getConvert().getButtonHeight() - overflow;
    }

    // Applies the default width when bit 4 of the mask is set.
    public static void drawFillBarDefaults(BeamRenderer beamRenderer, float f, boolean z, float f2, int i, Object obj) {
        // Any other mask keeps the caller's width. ChartPainter passes mask 4 with 0.0f, so there
        // the thickness is always used.
        if ((i & 4) != 0) {
            f2 = beamRenderer.getThickness();
        }
        beamRenderer.drawFillBar(f, z, f2);
    }

    // Applies the default slope flag when bit 8 of the mask is set.
    public static void drawSlopeShadowDefaults(BeamRenderer beamRenderer, float f, float f2, float f3, boolean z, int i, Object obj) {
        // With bit 8 set, hasSlope becomes false, which forces the full button-height drop in
        // buildSlopePath whatever the caller asked for.
        if ((i & 8) != 0) {
            z = false;
        }
        beamRenderer.drawSlopeShadow(f, f2, f3, z);
    }

    /**
     * Builds a closed four-point outline that starts at the left edge, gutter + radiusSmall below
     * the origin. It runs right by zigzagHeight, slopes down by the drop over slopeWidth, runs on
     * the lower level to baseWidth, then closes diagonally back to the start.
     */
    private final Path buildSlopePath(float baseWidth, float slopeWidth, float zigzagHeight, boolean hasSlope) {
        // The drop is the full button height unless screenLayoutF is 0 and a slope was requested;
        // only then is the shortened remainingSpan() used.
        float extra = (AppSettings.INSTANCE.getScreenLayoutF() != 0 || !hasSlope) ? getConvert().getButtonHeight() : remainingSpan();
        float localY = getConvert().getGutter() + getConvert().getRadiusSmall();
        Path path = new Path();
        path.moveTo(getOriginX(), getOriginY() + localY);
        path.lineTo(getOriginX() + zigzagHeight, getOriginY() + localY);
        path.lineTo(getOriginX() + zigzagHeight + slopeWidth, getOriginY() + localY + extra);
        path.lineTo(getOriginX() + baseWidth, getOriginY() + localY + extra);
        path.close();
        return path;
    }

    /**
     * Six-vertex L outline. With T = thickness and D = depth, it is a post T + D wide and 2T + 2D
     * tall, whose lower band of height T extends right by overhang + capWidth. For example, T 4, D
     * 2, overhang 3 and cap 5 put the corners at x 6 and 14 and at heights 8 and 12.
     */
    private final Path buildPlankPath() {
        Path path = new Path();
        path.moveTo(getOriginX(), getOriginY());
        path.lineTo(getOriginX() + getThickness() + getDepth(), getOriginY());
        path.lineTo(getOriginX() + getThickness() + getDepth(), getOriginY() + getThickness() + (getDepth() * 2));
        path.lineTo(getOriginX() + getThickness() + getDepth() + getOverhang() + getCapWidth(), getOriginY() + getThickness() + (getDepth() * 2));
        path.lineTo(getOriginX() + getThickness() + getDepth() + getOverhang() + getCapWidth(), getOriginY() + (getDepth() * 2) + (getThickness() * 2));
        path.lineTo(getOriginX(), getOriginY() + (getDepth() * 2) + (getThickness() * 2));
        path.close();
        return path;
    }

    public final void drawPlank() {
        // The fill is drawn first and a 1 dp brown outline is traced over an identical path, so
        // the edge stays visible on top.
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        this.canvas.drawPath(buildPlankPath(), getPaint());
        setPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        this.canvas.drawPath(buildPlankPath(), getPaint());
    }

    public final void drawBoardBase(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        // With screenLayoutF 0 the body runs from topOffset down to originY + height; otherwise it
        // is a full height tall starting at topOffset. For example, height 100 and topOffset 20
        // put the bottom at 100 or at 120.
        float slack = AppSettings.INSTANCE.getScreenLayoutF() == 0 ? getHeight() - getTopOffset() : getHeight();
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + getWidth(), getOriginY() + getTopOffset() + slack, getPaint());
        setPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + getWidth(), getOriginY() + getTopOffset() + slack, getPaint());
        // The top band is drawn last and only filled. It reaches left past the origin by capWidth
        // + overhang, the same reach that drawBottomBeam uses.
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getOriginX() - getCapWidth() - getOverhang(), getOriginY(), getOriginX() + getWidth(), getOriginY() + getTopOffset(), getPaint());
    }

    public final void drawShadowBar(Canvas canvas, float startX, float endX) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Extra width for the bar's right end, computed by MathUtil.horizontalOffset from the
        // button height and half the stair angle in radians.
        float spacing = MathUtil.horizontalOffset(getConvert().getButtonHeight(), Math.toRadians((double) AppSettings.INSTANCE.getStairAngle() / 2));
        setPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        // Only the difference endX - startX is used, so the bar always starts at originX. It sits
        // radiusSmall below the top band and is one button height tall.
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset() + getConvert().getRadiusSmall(), getOriginX() + endX - startX + spacing, getOriginY() + getTopOffset() + getConvert().getRadiusSmall() + getConvert().getButtonHeight(), getPaint());
        setPaint(Color.parseColor("#9c9c9c"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset() + getConvert().getRadiusSmall(), getOriginX() + endX - startX + spacing, getOriginY() + getTopOffset() + getConvert().getRadiusSmall() + getConvert().getButtonHeight(), getPaint());
    }

    public final void drawFillBar(float szExt, boolean large, float width) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // large widens only the top band, to the right, by strokeWidth + elevation. The body below
        // keeps the plain width and is szExt tall.
        float extension = large ? getConvert().getStrokeWidth() + getConvert().getElevation() : 0.0f;
        canvas.drawRect(getOriginX(), getOriginY(), getOriginX() + width + extension, getOriginY() + getTopOffset(), getPaint());
        setPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + width, getOriginY() + getTopOffset() + szExt, getPaint());
        setPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + width, getOriginY() + getTopOffset() + szExt, getPaint());
    }

    public final void drawLeftBar(float szExt, boolean large) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // Works like drawFillBar for a column one thickness wide, but here the large extension
        // grows the top band to the left of the origin.
        float extension = large ? getConvert().getStrokeWidth() + getConvert().getElevation() : 0.0f;
        canvas.drawRect(getOriginX() - extension, getOriginY(), getOriginX() + getThickness(), getOriginY() + getTopOffset(), getPaint());
        setPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + getThickness(), getOriginY() + getTopOffset() + szExt, getPaint());
        setPaint(Color.parseColor("#9A9A7D"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX(), getOriginY() + getTopOffset(), getOriginX() + getThickness(), getOriginY() + getTopOffset() + szExt, getPaint());
    }

    public final void drawSlopeShadow(float baseWidth, float slopeWidth, float zigzagHeight, boolean hasSlope) {
        setPaint(Color.parseColor("#bfbfbf"), 2.0f, Paint.Style.FILL);
        canvas.drawPath(buildSlopePath(baseWidth, slopeWidth, zigzagHeight, hasSlope), getPaint());
        setPaint(Color.parseColor("#9c9c9c"), getConvert().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawPath(buildSlopePath(baseWidth, slopeWidth, zigzagHeight, hasSlope), getPaint());
    }

    public final void drawTopBeam() {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // As wide as the whole plank outline from buildPlankPath but only T + D tall, and outlined
        // in the same brown.
        canvas.drawRect(getOriginX(), getOriginY(), getOriginX() + getThickness() + getOverhang() + getCapWidth() + getDepth(), getOriginY() + getThickness() + getDepth(), getPaint());
        setPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX(), getOriginY(), getOriginX() + getThickness() + getOverhang() + getCapWidth() + getDepth(), getOriginY() + getThickness() + getDepth(), getPaint());
    }

    public final void drawBottomBeam(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        canvas.drawRect(getOriginX() - getCapWidth() - getOverhang(), getOriginY(), getOriginX() + getWidth(), getOriginY() + getThickness(), getPaint());
        setPaint(Color.parseColor("#B47946"), getConvert().dpToPx(1.0f), Paint.Style.STROKE);
        canvas.drawRect(getOriginX() - getCapWidth() - getOverhang(), getOriginY(), getOriginX() + getWidth(), getOriginY() + getThickness(), getPaint());
    }

    public final void drawCapBar(float width) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        // Filled only, with no outline. Its height is one gutter, the same gutter that
        // buildSlopePath adds to its starting depth.
        canvas.drawRect(getOriginX(), getOriginY(), getOriginX() + width, getOriginY() + getConvert().getGutter(), getPaint());
    }
}
