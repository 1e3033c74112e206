/*
 * Lays out and draws a stair of up to four flights with dimension labels. The constructor reads
 * AppSettings once, projects each flight's length onto the slope and picks one reference length,
 * landingY. It then scales the four lengths against that reference into topY, leftY, midY and
 * rightY, and turns step counts into flight heights. Each public drawXFlight method draws its
 * slope marker under a temporary translate, mirror and rotate, then an optional landing line, then
 * a row of labels for one scaled length. All fields are fixed after construction; values such as
 * the stair angle are still read from AppSettings on each draw call.
 */
package app.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.labels.BeveledMarker;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;

import app.chart.math.MathUtil;

public final class StairFlightRenderer {
    private final Context context;
    /**
     * Holds the scale reference loaded in the constructor. Every scaled length and every dp
     * conversion goes through this object, and getRenderer hands out the same instance.
     */
    private ScaledMetrics renderer;
    /**
     * Unscaled flight lengths in slope units. Only the constructor reads them, to pick landingY
     * and to feed the scaled fields below.
     */
    private float xTop;
    private float xLeft;
    private float xMid;
    private float xRight;

    /**
     * Scaled lengths from renderer.scaleValue. midY, leftY, topY and rightY belong to the first,
     * second, third and fourth flights, and the public getters return these values.
     */
    private float topY;
    private float leftY;
    private float midY;
    private float rightY;
    /**
     * Holds the reference length rather than a scaled value: either the x value of whichever
     * flight projects longest or a fixed four-step length.
     */
    private float landingY;
    /**
     * Marker heights built as step counts times line spacing. rightHeight drives the first flight,
     * midHeight the second and leftHeight the third.
     */
    private float leftHeight;
    private float midHeight;
    private float rightHeight;

    private final float sideMargin = (2 * FloatHolder.instance.getWidthScale());
    private final float innerMargin = (2 * FloatHolder.instance.getWidthScale());

    /**
     * Seven when shadows are shown, otherwise zero. Each side passes it negated, through dpToPx,
     * to its first label.
     */
    private final float offsetPad = AppSettings.instance.getShowShadows() ? 7F : 0;

    /**
     * Read in field initializers, which Java runs before the constructor body, so the
     * constructor's branches can already test these counts.
     */
    private final int leftStringerCount = AppSettings.instance.getScreenLayoutF();
    private final int rightStringerCount = AppSettings.instance.getScreenLayoutH();
    private final int centerStringerCount = AppSettings.instance.getScreenLayoutD();

    public StairFlightRenderer(Context context) {
        this.context = context;
        this.renderer = new ScaledMetrics(context);

        // Compact mode gives the fixed third-flight height three treads instead of four. More than
        // one column gives the fixed second-flight height three rows instead of four and drops the
        // one-step deduction from the third flight's height.
        int landingTreadCount = AppSettings.instance.getCompactMode() ? 3 : 4;
        int topRubCount = AppSettings.instance.getColumnCount() > 1 ? 3 : 4;
        int sideStringerCount = AppSettings.instance.getColumnCount() > 1 ? 0 : 1;

        float margin = MathUtil.scaleByCos(
                AppSettings.instance.getTileSpacing(), (double) AppSettings.instance.getStairAngleRadians() / 2);
        // With four or more centre stringers the length is measured from step 4 on. The toLandingX
        // offsets cancel in the difference, leaving (footer - (C - 4) * scroll) / sin + margin.
        // For footer 300, C 6, scroll 20 and sin 0.5, that is 520 + margin. With fewer stringers,
        // rotationZ is used unprojected.
        xTop = centerStringerCount < 4
                ? AppSettings.instance.getRotationZ()
                : toLandingX(AppSettings.instance.getFooterSize()) - toLandingX((AppSettings.instance.getScreenLayoutC() - 4) * AppSettings.instance.getScrollSpeed()) + margin;
        // Same pattern with a threshold of three. The toUpperX offsets, including the column-count
        // step, cancel, leaving (caption - (G - 4) * scroll) / sin + margin.
        xLeft = rightStringerCount < 3
                ? toUpperX(AppSettings.instance.getCaptionSize())
                : margin + (toUpperX(AppSettings.instance.getCaptionSize()) - toUpperX((AppSettings.instance.getScreenLayoutG() - 4) * AppSettings.instance.getScrollSpeed()));

        xMid = toLowerX(AppSettings.instance.getBodySize());
        // The toLowerX offsets cancel too, so xMid becomes (body - (E - 4) * scroll) / sin, with
        // no margin added.
        if (leftStringerCount >= 4) {
            xMid -= toLowerX((AppSettings.instance.getScreenLayoutE() - 4) * AppSettings.instance.getScrollSpeed());
        }

        // getStepCountFlag is 0 or 1, so the input is zero or one scroll-speed step. toUpperX
        // still adds the tile spacing, and a scroll step for multiple columns, before projecting.
        xRight = toUpperX(getStepCountFlag() * AppSettings.instance.getScrollSpeed());

        land:
        {
            // The full, unshortened projections decide which flight is longest, but the winner's
            // possibly shortened x value is what gets kept.
            float topR = toLandingX(AppSettings.instance.getFooterSize());
            float topV = toUpperX(AppSettings.instance.getCaptionSize());
            float topRV = toLowerX(AppSettings.instance.getBodySize());
            // On ties, topR equal to topV still selects xTop. topR equal to topRV, with both above
            // topV, fails both strict tests and falls through to xMid.
            if ((topR >= topV) && (topR > topRV)) {
                landingY = xTop;
            } else if ((topV > topR) && (topV > topRV)) {
                landingY = xLeft;
            } else {
                landingY = xMid;
            }

            // Without any long flight the scale follows a fixed four-step length
            float fixedLanding = toLowerX(4 * AppSettings.instance.getScrollSpeed());

            // Any single flight past its threshold keeps the chosen longest length. These
            // thresholds match the ones that shortened xTop, xLeft and xMid.
            if (centerStringerCount >= 4 || rightStringerCount >= 3 || leftStringerCount >= 4) {
                fixedLanding = landingY;
            }
            landingY = fixedLanding;
        }

        // Loaded before any scaling, with the same reference that the four scaleValue calls below
        // and every DimensionUtil.scaleValue label call pass.
        renderer.loadScaled(landingY);

        topY = renderer.scaleValue(xTop, landingY);
        leftY = renderer.scaleValue(xLeft, landingY);
        midY = renderer.scaleValue(xMid, landingY);
        rightY = renderer.scaleValue(xRight, landingY);

        // Example with ScreenLayoutC 3 and a single column (sideStringerCount 1): (3 - 1) *
        // lineSpacing gives two rows. Four or more centre stringers use landingTreadCount instead.
        leftHeight = centerStringerCount < 4
                ? (AppSettings.instance.getScreenLayoutC() - sideStringerCount) * renderer.getLineSpacing()
                : (landingTreadCount) * renderer.getLineSpacing();

        midHeight = rightStringerCount < 3
                ? AppSettings.instance.getScreenLayoutG() * renderer.getLineSpacing()
                : (topRubCount) * renderer.getLineSpacing();

        rightHeight = leftStringerCount < 4
                ? AppSettings.instance.getScreenLayoutE() * renderer.getLineSpacing()
                : (4) * renderer.getLineSpacing();
    }

    /**
     * Projects a length onto the slope by dividing by sin of the stair angle in radians; a zero sine
     * would give infinity.
     */
    private float toLowerX(float x) {
        // Gutter size and icon size D are subtracted before the division, so an input below their
        // sum gives a negative length.
        return (x - AppSettings.instance.getGutterSize() - AppSettings.instance.getIconSizeD())
                / (float) Math.sin(AppSettings.instance.getStairAngleRadians());
    }

    private float toUpperX(float x) {
        // Multi-column layouts add one scroll-speed step before projecting.
        x += AppSettings.instance.getColumnCount() > 1 ? AppSettings.instance.getScrollSpeed() : 0;
        // After the division, the MathUtil.scaleBySin value of the tile spacing is subtracted.
        // That term and the added offsets are the same for any two inputs, which is why the
        // difference of two calls reduces to (a - b) / sin.
        return (x + AppSettings.instance.getTileSpacing())
                / (float) Math.sin(AppSettings.instance.getStairAngleRadians())
                - MathUtil.scaleBySin(AppSettings.instance.getTileSpacing(), AppSettings.instance.getStairAngleRadians());
    }

    private float toLandingX(float x) {
        // Both branches add the tile spacing, and compact mode adds a scroll-speed step as well.
        // The division is done in double and cast back to float on return.
        if (AppSettings.instance.getCompactMode()) {
            x += AppSettings.instance.getTileSpacing();
            x += AppSettings.instance.getScrollSpeed();
        } else {
            x += AppSettings.instance.getTileSpacing();
        }
        return (float) ((x / Math.sin(AppSettings.instance.getStairAngleRadians())
                - MathUtil.scaleBySin(AppSettings.instance.getTileSpacing(), AppSettings.instance.getStairAngleRadians())));
    }

    /**
     * Labels the first flight's scaled length, midY. It draws a tile-spacing tag across the button
     * height, marks the whole length with spacingStart, and splits a lower row into three chained
     * segments.
     */
    private void drawLeftSide(Canvas canvas) {
        CanvasTextDrawer helper = new CanvasTextDrawer(renderer, canvas, false, 4, null);

        float step01 = renderer.getButtonHeight();
        // midLen1 applies scaleByCos at half the angle and midLen2 applies scaleBySin at the full
        // angle; they are the two end pieces trimmed from midY.
        float midLen1 = MathUtil.scaleByCos(step01, (double) AppSettings.instance.getStairAngleRadians() / 2);
        float midLen2 = MathUtil.scaleBySin(renderer.getButtonHeight(), AppSettings.instance.getStairAngleRadians());

        helper.setX(innerMargin - renderer.dpToPx(15f));
        helper.setY(sideMargin);
        // Kotlin default-argument bridges: parameters flagged in the mask take their defaults
        CanvasTextDrawer.drawHorizontal(helper, renderer.getButtonHeight(), helper.getFormatter().format(AppSettings.instance.getTileSpacing()), renderer.dpToPx(0f - offsetPad), renderer.dpToPx(3f), null, 16, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin - renderer.dpToPx(15f));
        CanvasTextDrawer.drawHorizontal(helper, midY, helper.getFormatter().format(AppSettings.instance.getSpacingStart()), renderer.dpToPx(-2f), 0f, null, 24, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(4f));
        CanvasTextDrawer.drawHorizontal(helper, midLen1, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(28f), 0f, null, 24, null);

        // The segments are chained by x. With midY 200, midLen1 10 and midLen2 8, they span 0-10,
        // 10-192 and 192-200 past innerMargin, adding up to midY.
        helper.setX(innerMargin + midLen1);
        // The middle label is spacingStart minus the scaled sum of both end pieces, not a scaled
        // pixel length.
        CanvasTextDrawer.drawHorizontal(helper, midY - midLen1 - midLen2, helper.getFormatter().format(
                AppSettings.instance.getSpacingStart() - DimensionUtil.scaleValue(midLen1 + midLen2, landingY)),
                renderer.dpToPx(20f), 0f, null, 24, null);

        helper.setX(innerMargin + midLen1 + (midY - midLen1 - midLen2));
        CanvasTextDrawer.drawHorizontal(helper, midLen2, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(28f), 0f, null, 24, null);
    }

    /**
     * Labels the second flight's length, leftY, with pivotY as the total. drawRightSide and
     * drawLowSide repeat this three-row layout.
     */
    private void drawMidSide(Canvas canvas) {
        CanvasTextDrawer helper = new CanvasTextDrawer(renderer, canvas, false, 4, null);

        float step01 = renderer.getButtonHeight();
        float midLen1 = MathUtil.scaleByCos(step01, Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));
        // Both end pieces use the same formula, so midLen1 and midLen2 are equal here.
        float midLen2 = MathUtil.scaleByCos(renderer.getButtonHeight(), Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));

        helper.setX(innerMargin - renderer.dpToPx(15f));
        helper.setY(sideMargin);
        CanvasTextDrawer.drawHorizontal(helper, renderer.getButtonHeight(), helper.getFormatter().format(AppSettings.instance.getTileSpacing()), renderer.dpToPx(0f - offsetPad), renderer.dpToPx(3f), null, 16, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin - renderer.dpToPx(15f));
        CanvasTextDrawer.drawHorizontal(helper, midLen1, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        // Top row: the short piece comes first, then the remainder leftY - midLen1, labelled
        // pivotY minus the piece's scaled length.
        helper.setX(innerMargin + midLen1);
        CanvasTextDrawer.drawHorizontal(helper, leftY - midLen1, helper.getFormatter().format(
                AppSettings.instance.getPivotY() - DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        // The second row reverses the order. The remainder comes first and the short piece follows
        // at innerMargin + leftY - midLen2, so both rows end at the same x.
        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(4f));
        CanvasTextDrawer.drawHorizontal(helper, leftY - midLen2, helper.getFormatter().format(
                AppSettings.instance.getPivotY() - DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(22f), 0f, null, 24, null);

        helper.setX(innerMargin + (leftY - midLen2));
        CanvasTextDrawer.drawHorizontal(helper, midLen2, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(22f), 0f, null, 24, null);

        helper.setX(innerMargin);
        // The full length sits on a third row, 30 dp below the button height.
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(30f));
        CanvasTextDrawer.drawHorizontal(helper, leftY, helper.getFormatter().format(AppSettings.instance.getPivotY()), renderer.dpToPx(22f), 0f, null, 24, null);
    }

    /**
     * Same three-row layout for the third flight, using topY and rotationZ as the total.
     */
    private void drawRightSide(Canvas canvas) {
        CanvasTextDrawer helper = new CanvasTextDrawer(renderer, canvas, false, 4, null);

        float step01 = renderer.getButtonHeight();
        float midLen1 = MathUtil.scaleByCos(step01, Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));
        // midLen2 is computed from the full stair angle while midLen1 uses half of it, so the two
        // rows' short pieces can differ in length.
        float midLen2 = MathUtil.scaleByCos(renderer.getButtonHeight(), Math.toRadians(AppSettings.instance.getStairAngle()));

        helper.setX(innerMargin - renderer.dpToPx(15f));
        helper.setY(sideMargin);
        CanvasTextDrawer.drawHorizontal(helper, renderer.getButtonHeight(), helper.getFormatter().format(AppSettings.instance.getTileSpacing()), renderer.dpToPx(0f - offsetPad), renderer.dpToPx(3f), null, 16, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin - renderer.dpToPx(15f));
        CanvasTextDrawer.drawHorizontal(helper, midLen1, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        helper.setX(innerMargin + midLen1);
        CanvasTextDrawer.drawHorizontal(helper, topY - midLen1, helper.getFormatter().format(
                AppSettings.instance.getRotationZ() - DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(4f));
        CanvasTextDrawer.drawHorizontal(helper, topY - midLen2, helper.getFormatter().format(
                AppSettings.instance.getRotationZ() - DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(20f), 0f, null, 24, null);

        helper.setX(innerMargin + (topY - midLen2));
        CanvasTextDrawer.drawHorizontal(helper, midLen2, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(26f), 0f, null, 24, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(30f));
        CanvasTextDrawer.drawHorizontal(helper, topY, helper.getFormatter().format(AppSettings.instance.getRotationZ()), renderer.dpToPx(22f), 0f, null, 24, null);
    }

    /**
     * Same layout for the fourth flight, using rightY. Every label here is a scaled pixel length
     * rather than a settings value.
     */
    private void drawLowSide(Canvas canvas) {
        CanvasTextDrawer helper = new CanvasTextDrawer(renderer, canvas, false, 4, null);

        float step01 = renderer.getButtonHeight();
        float midLen1 = MathUtil.scaleByCos(step01, Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));
        float midLen2 = MathUtil.scaleByCos(renderer.getButtonHeight(), Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));

        helper.setX(innerMargin - renderer.dpToPx(15f));
        helper.setY(sideMargin);
        CanvasTextDrawer.drawHorizontal(helper, renderer.getButtonHeight(), helper.getFormatter().format(AppSettings.instance.getTileSpacing()), renderer.dpToPx(0f - offsetPad), renderer.dpToPx(3f), null, 16, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin - renderer.dpToPx(15f));
        CanvasTextDrawer.drawHorizontal(helper, midLen1, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        helper.setX(innerMargin + midLen1);
        CanvasTextDrawer.drawHorizontal(helper, rightY - midLen1, helper.getFormatter().format(
                DimensionUtil.scaleValue(rightY - midLen1, landingY)),
                renderer.dpToPx(-2f), 0f, null, 24, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(4f));
        // midLen1 and midLen2 come from the same formula, so this label's rightY - midLen1 equals
        // the rightY - midLen2 segment it sits on.
        CanvasTextDrawer.drawHorizontal(helper, rightY - midLen2, helper.getFormatter().format(
                DimensionUtil.scaleValue(rightY - midLen1, landingY)),
                renderer.dpToPx(22f), 0f, null, 24, null);

        helper.setX(innerMargin + (rightY - midLen2));
        CanvasTextDrawer.drawHorizontal(helper, midLen2, helper.getFormatter().format(
                DimensionUtil.scaleValue(midLen2, landingY)),
                renderer.dpToPx(22f), 0f, null, 24, null);

        helper.setX(innerMargin);
        helper.setY(sideMargin + renderer.getButtonHeight() + renderer.dpToPx(30f));
        CanvasTextDrawer.drawHorizontal(helper, rightY, helper.getFormatter().format(DimensionUtil.scaleValue(rightY, landingY)), renderer.dpToPx(22f), 0f, null, 24, null);
    }

    private float getLandingHeight() {
        // One line spacing only for four or six columns, otherwise zero. When it is zero, the
        // fourth flight's upward shift becomes negative, which moves that flight down by one
        // button height.
        return AppSettings.instance.getColumnCount() == 4 || AppSettings.instance.getColumnCount() == 6
                ? renderer.getLineSpacing()
                : 0F;
    }

    private void drawLanding(Canvas canvas, float y) {
        StringLineDrawer stringerLine = new StringLineDrawer(renderer);

        // Centres the line on the flight: with midY 200 it sits at innerMargin + 100, 5 dp above
        // sideMargin.
        stringerLine.setX(innerMargin + y / 2);
        stringerLine.setY(sideMargin - renderer.dpToPx(5f));
        stringerLine.draw(canvas);
    }

    private int getStepCountFlag() {
        // Uses the same column-count condition as getLandingHeight, so the fourth flight's length
        // step and its height switch on together.
        return AppSettings.instance.getColumnCount() == 4 || AppSettings.instance.getColumnCount() == 6
                ? 1
                : 0;
    }

    public final void drawFirstFlight(Canvas canvas) {
        SlopedMarker slope = new SlopedMarker(renderer);

        slope.setX(innerMargin);
        slope.setY(sideMargin + rightHeight);
        float rotationAngle = rightHeight;
        float rotatePivotX = innerMargin;
        float rotatePivotY = sideMargin + rightHeight;
        canvas.save();
        // Canvas calls compose so that the last one applies to points first. The slope is rotated
        // by the stair angle in degrees about its own anchor, then mirrored about its pivot X,
        // then moved right by midY and up by rightHeight.
        canvas.translate(midY, -rotationAngle);
        canvas.scale(-1, 1, slope.getPivotX(), 0F);
        canvas.rotate(AppSettings.instance.getStairAngle(), rotatePivotX, rotatePivotY);
        slope.drawSlope(canvas, rightHeight, true);
        canvas.restore();

        // Four or more left stringers, the same threshold that shortened xMid, add a landing line
        // centred on midY.
        if (leftStringerCount > 3) {
            drawLanding(canvas, midY);
        }

        // The labels are drawn after restore, on the untransformed canvas.
        drawLeftSide(canvas);
    }

    /**
     * stepOffset indents the marker using scaleByCos of the button height at half the stair angle.
     * The rotation pivot sits one button height above the marker's base line.
     */
    public final void drawSecondFlight(Canvas canvas) {
        float stepOffset = MathUtil.scaleByCos(renderer.getButtonHeight(),
                Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));

        BeveledMarker slope = new BeveledMarker(renderer);
        slope.setX(innerMargin + stepOffset);
        slope.setY(sideMargin + midHeight);
        float rotationAngle = midHeight - renderer.getButtonHeight();
        float rotatePivotX = innerMargin + stepOffset;
        float rotatePivotY = sideMargin + midHeight - renderer.getButtonHeight();
        canvas.save();
        // No mirror here; the canvas is only lifted by midHeight minus one button height before
        // rotating.
        canvas.translate(0F, -rotationAngle);
        canvas.rotate(AppSettings.instance.getStairAngle(), rotatePivotX, rotatePivotY);
        slope.drawBevel(canvas, midHeight);
        canvas.restore();

        // More than two right stringers, the same threshold that shortened xLeft, add a landing
        // line centred on leftY.
        if (rightStringerCount > 2) {
            drawLanding(canvas, leftY);
        }

        drawMidSide(canvas);
    }

    public final void drawThirdFlight(Canvas canvas) {
        float stepOffset = MathUtil.scaleByCos(renderer.getButtonHeight(),
                Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));

        // Same transform as the second flight, but with a hook marker and leftHeight.
        HookMarker slope = new HookMarker(renderer);
        slope.setX(innerMargin + stepOffset);
        slope.setY(sideMargin + leftHeight);
        float rotationAngle = leftHeight - renderer.getButtonHeight();
        float rotatePivotX = innerMargin + stepOffset;
        float rotatePivotY = sideMargin + leftHeight - renderer.getButtonHeight();
        canvas.save();
        canvas.translate(0F, -rotationAngle);
        canvas.rotate(AppSettings.instance.getStairAngle(), rotatePivotX, rotatePivotY);
        slope.drawHook(canvas, leftHeight, true);
        canvas.restore();

        // centerStringerCount above three matches the xTop threshold; the landing line is centred
        // on topY.
        if (centerStringerCount > 3) {
            drawLanding(canvas, topY);
        }

        drawRightSide(canvas);
    }

    /**
     * The only flight without a landing line. Its height comes from getLandingHeight, which is
     * called three times and gives the same result each time.
     */
    public final void drawFourthFlight(Canvas canvas) {
        float stepOffset = MathUtil.scaleByCos(renderer.getButtonHeight(),
                Math.toRadians(AppSettings.instance.getStairAngle() / 2.0));

        BeveledMarker slope = new BeveledMarker(renderer);
        slope.setX(innerMargin + stepOffset);
        slope.setY(sideMargin + getLandingHeight());
        float rotationAngle = getLandingHeight() - renderer.getButtonHeight();
        float rotatePivotX = innerMargin + stepOffset;
        float rotatePivotY = sideMargin + getLandingHeight() - renderer.getButtonHeight();
        canvas.save();
        canvas.translate(0F, -rotationAngle);
        canvas.rotate(AppSettings.instance.getStairAngle(), rotatePivotX, rotatePivotY);
        slope.drawBevel(canvas, getLandingHeight());
        canvas.restore();

        drawLowSide(canvas);
    }

    /**
     * Returns the shared instance, so callers see the scale reference loaded in the constructor.
     */
    public final ScaledMetrics getRenderer() {
        return renderer;
    }

    /**
     * Returns the scaled first-flight length midY, not the unscaled xLeft field. The getters below
     * likewise return leftY, topY and rightY.
     */
    public final float getXLeft() {
        return midY;
    }

    public final float getXMid() {
        return leftY;
    }

    public final float getXRight() {
        return topY;
    }

    public final float getLandingX() {
        return rightY;
    }

}
