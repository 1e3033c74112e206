/*
 * Paints board pieces beside the stair: a thin base band, a side rail placed in absolute
 * coordinates, and a roof column whose height depends on the stair layout type, compact mode and
 * the stair angle. drawRoofSection draws the column first and then two small side pieces over it.
 * A fresh LayoutEligibility check decides how far those pieces reach left.
 */
package app.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.LayoutEligibility;
import app.chart.device.StairLayoutTypes;
import app.chart.math.MathUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BoardRenderer extends BaseDrawer {

    public BoardRenderer(ScaledMetrics convert) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
    }

    private final void drawLeftShadow(Canvas canvas) {
        setPaint(Color.parseColor("#BCB491"), 2.0f, Paint.Style.FILL);
        // The right edge stays at originX + heightScale; eligibility only pushes the left edge out
        // by borderWidth.
        float extension = new LayoutEligibility().isEligible() ? getConvert().getBorderWidth() : 0.0f;
        float left = getOriginX() - extension;
        canvas.drawRect(left, getOriginY(), left + extension + FloatHolder.INSTANCE.getHeightScale(), getOriginY() + getConvert().getIconScale(), getPaint());
    }

    private final void drawRightShadow(Canvas canvas) {
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        float extension = getConvert().getStrokeWidth() + getConvert().getElevation();
        // A block strokeWidth + elevation wide and one gutter tall, ending at the origin. When
        // eligible, it moves a further rowHeight to the left.
        float offset = new LayoutEligibility().isEligible() ? getConvert().getRowHeight() : 0.0f;
        canvas.drawRect(getOriginX() - offset - extension, getOriginY(), getOriginX() - offset, getOriginY() + getConvert().getGutter(), getPaint());
    }

    public final void drawBase(Canvas canvas, float width) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#BCB491"), 2.0f, Paint.Style.FILL);
        // A band sliderWidth tall whose bottom sits spacingSmall below the origin. For example,
        // spacingSmall 12 and sliderWidth 4 cover y + 8 to y + 12.
        float offset = getConvert().getSpacingSmall() - getConvert().getSliderWidth();
        canvas.drawRect(getOriginX(), getOriginY() + offset, getOriginX() + width, getOriginY() + offset + getConvert().getSliderWidth(), getPaint());
    }

    public final void drawSideRail(Canvas canvas, float inset, float frameOffset) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#BCB491"), 2.0f, Paint.Style.FILL);
        // Uses the same vertical rule as drawBase, but inset and frameOffset are absolute
        // positions, so the inherited origin plays no part here.
        float offset = frameOffset + getConvert().getSpacingSmall() - getConvert().getSliderWidth();
        canvas.drawRect(inset, offset, inset + getConvert().getIconPadding() + getConvert().getLeadingSpace(), offset + getConvert().getSliderWidth(), getPaint());
    }

    public final void drawRoofSection(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        AppSettings settings = AppSettings.INSTANCE;
        float inset = 0.0f;
        // Only compact stringer layouts get the extra angled depth; every other case keeps inset
        // at 0.
        if (settings.getCompactMode() && StairLayoutTypes.isStringer()) {
            inset = MathUtil.horizontalOffset(getConvert().getStrokeWidth(), Math.toRadians(settings.getStairAngle()));
        }
        // Straight, stringer and bowstring types feed half the button height into the angled
        // conversion; all other types use the full height.
        float offset = MathUtil.verticalOffset((StairLayoutTypes.isStraightOrStringer() || StairLayoutTypes.isBowstring()) ? getConvert().getButtonHeight() / 2 : getConvert().getButtonHeight(), Math.toRadians(settings.getStairAngle()));
        // Zigzag types skip the angled offset and end one button height below topOffset.
        float bottomY = StairLayoutTypes.isZigzag() ? getTopOffset() + getConvert().getButtonHeight() : (getTopOffset() + getConvert().getRadiusSmall()) + offset;
        setPaint(Color.parseColor("#8A9BA7"), 2.0f, Paint.Style.FILL);
        // Compact mode measures from the origin plus the inset; otherwise the column also covers
        // the whole board height.
        float bottom = settings.getCompactMode() ? getOriginY() + bottomY + inset : getOriginY() + getHeight() + bottomY;
        canvas.drawRect(getOriginX(), getOriginY(), getOriginX() + FloatHolder.INSTANCE.getHeightScale(), bottom, getPaint());
        // The side pieces are drawn after the column, so they paint over it.
        drawLeftShadow(canvas);
        drawRightShadow(canvas);
    }
}
