/*
 * Chart layer that draws the stringer view of a stair in three passes over a given canvas: the
 * front limb, the back frame, and the arcs with their axis labels. Each pass builds fresh helpers
 * per call with the layer's scale. The passes choose among alternatives by reading the selected
 * stair type from StairSelection and layout levels from AppSettings each time. In drawAxes the
 * arcs and baseline are drawn first, then the optional one-stringer labels, and the bottom and top
 * axis labels last, so the later text overlays the earlier drawing.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowFrame;
import app.bow.BowLimb;
import app.chart.config.AppSettings;
import app.chart.device.StairLayoutTypes;
import app.chart.grid.ArcCanvas;
import app.chart.label.BottomLabelPainter;
import app.pattern.StairSelection;
import app.pattern.StairType;

import chart.view.BaseChartLayer;

import app.chart.math.MathUtil;

public final class StringerChartLayer extends BaseChartLayer {

    /**
     * Passed to the limb, the frame and ArcCanvas, and used as the top coordinate of the bottom
     * label painter.
     */
    private final float scale;
    private final float width;

    public StringerChartLayer(Context context, float scale) {
        super(context);
        this.scale = scale;
        // Same rule as in BottomLabelPainter: list item height for U types, minimum size
        // otherwise.
        this.width = StairLayoutTypes.isUType() ? getMetrics().getListItemHeight() : getMetrics().getMinSize();
    }

    private void drawTopAxis(ArcCanvas arcCanvas) {
        // The inset depends on the layout type: bowstring, one-stringer, or the default.
        float innerTop = StairLayoutTypes.isBowstring() ? arcCanvas.getBowstringInset() :
                StairLayoutTypes.isOneStringer() ? arcCanvas.getOneStringerInset() : arcCanvas.getDefaultInset();
        // The top label appears only from layout F 3 upward.
        if (AppSettings.instance.getScreenLayoutF() > 2) {
            arcCanvas.drawTopLabel(getPadding() + getMetrics().getIconPadding() - innerTop, getMetrics().getSpacingSmall()
                    - getMetrics().getSliderWidth());
        }
    }

    private void drawBottomAxis(ArcCanvas arcCanvas) {
        float innerBottom = getMetrics().getButtonHeight();
        // Computed from the button height before innerBottom is overwritten below.
        float lineOffset = MathUtil.offsetForAngle(innerBottom,
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // Bowstring layouts subtract card padding, elevation and stroke from their inset;
        // one-stringer layouts use the angle shift; all others use half the border width.
        innerBottom = StairLayoutTypes.isBowstring() ?
                arcCanvas.getBowstringInset() - (getMetrics().getCardPadding() + getMetrics().getElevation() + getMetrics().getStrokeWidth())
                : StairLayoutTypes.isOneStringer() ? lineOffset : getMetrics().getBorderWidth() / 2;
        float lineSpacing = StairLayoutTypes.isBowstring() ? 0f :
                StairLayoutTypes.isOneStringer() ?
                        getMetrics().getRadiusSmall() + getMetrics().getButtonHeight() : getMetrics().getLineSpacing() / 2;
        // Only from layout D 3 upward; the label's x lies past the padding and the stair width.
        if (AppSettings.instance.getScreenLayoutD() > 2) {
            arcCanvas.drawBottomLabel(getPadding() + width + innerBottom, getMetrics().getMarginStart() + getMetrics().getGutter()
                    + lineSpacing);
        }
    }

    public void drawFront(Canvas canvas) {
        BowLimb limb = new BowLimb(getContext(), scale);
        // With layout F above 0, STRINGER_U shows the icon and other types show the base; at F 0
        // only a line is drawn. The frame, label and number that follow are drawn in every case.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            if (StairSelection.instance.getSelectedType() == StairType.STRINGER_U) {
                limb.drawLimbIcon(canvas);
            } else {
                limb.drawLimbBase(canvas);
            }
        } else {
            limb.drawLimbLine(canvas);
        }
        limb.drawInnerFrame(canvas);
        limb.drawLimbLabel(canvas);
        limb.drawLimbNumber(canvas);
    }

     public void drawBack(Canvas canvas) {
        BowFrame frame = new BowFrame(getContext(), scale);
        // STRINGER_U shows digits instead of a scale; the bar and footer are drawn either way.
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_U) {
            frame.drawDigits(canvas);
        } else {
            frame.drawScale(canvas);
        }
        frame.drawBar(canvas);
        frame.drawFooter(canvas);
    }

    public void drawAxes(Canvas canvas) {
        // Uses the icon size when it exceeds the icon padding; otherwise the padding minus the
        // elevation.
        float innerTop = (getMetrics().getIconSize() > getMetrics().getIconPadding()) ?
                getMetrics().getIconSize() : getMetrics().getIconPadding() - getMetrics().getElevation();
        ArcCanvas arcCanvas = new ArcCanvas(getMetrics(), canvas, scale);
        // The outer arc needs layout D above 0, while the inner arc, segments and baseline are
        // drawn in every case.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            arcCanvas.drawOuterArc(getPadding() / 2);
        }
        arcCanvas.drawInnerArc(getPadding() / 2);
        arcCanvas.drawArcSegments(getPadding() + innerTop, 1);
        arcCanvas.drawBaseline(getPadding());
        if (StairLayoutTypes.isOneStringer()) {
            // The shadows setting decides whether these labels are mirrored.
            BottomLabelPainter bottomLabels = new BottomLabelPainter(getMetrics(), canvas, scale,
                    AppSettings.instance.getShowShadows());
            // The right angled label and the centre left label need layout F above 0; the left
            // angled label needs a positive Z rotation.
            if (AppSettings.instance.getScreenLayoutF() > 0) {
                bottomLabels.drawAngledRight(getPadding(), getMetrics().getPaddingStart(), getRatio(), 2f);
                bottomLabels.drawCenterLeft(getPadding(), 0f, getRatio());
            }
            if (AppSettings.instance.getRotationZ() > 0f) {
                bottomLabels.drawAngledLeft(getPadding() + getMetrics().getIconSize(), getMetrics().getSpacingSmall(), getRatio(), 4f);
            }
        }
        drawBottomAxis(arcCanvas);
        drawTopAxis(arcCanvas);
    }
}
