/*
 * Draws the right-hand scale section onto a Canvas, shifted down by offsetY, in drawFront and
 * drawBack passes made of private helpers that each build a fresh marker, board or painter.
 * Positions come from metrics(), startX(), offsetY and two widths fixed at construction. A column
 * count above two adds a header label and stretches the left indicator bar to meet it. The label
 * painters run last in each pass so their text paints over the shapes.
 */
package app.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowLimb;
import chart.view.BaseChartLayer;
import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.decor.CornerDecorPainter;
import app.chart.decor.DecorPainter;
import app.chart.glyph.StairRenderer;
import app.chart.label.BottomLabelPainter;
import app.chart.label.TopLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.layers.AxisLayer;

import app.chart.math.MathUtil;

public final class ScaleRightRenderer extends BaseChartLayer {

    private final float offsetY;
    /**
     * Both widths are set once, after the base constructor runs: innerWidth is columnWidth less
     * cornerInset (50 - 6 = 44), and outerWidth, topMargin + stepHeight, is used as a vertical
     * distance.
     */
    private final float innerWidth = metrics().columnWidth() - metrics().cornerInset();
    private final float outerWidth = metrics().topMargin() + metrics().stepHeight();

    public ScaleRightRenderer(Context context, float offsetY) {
        super(context);
        this.offsetY = offsetY;
    }

    private void drawMainLayer(Canvas canvas) {
        AppSettings cfg = AppSettings.INSTANCE;
        TopLabelPainter painter = new TopLabelPainter(metrics(), canvas, offsetY, cfg.getShowShadows());
        BottomLabelPainter dst = new BottomLabelPainter(metrics(), canvas, offsetY, cfg.getShowShadows());
        if (cfg.getColumnCount() > 2) painter.drawHeader(startX() + metrics().columnWidth()/2f, metrics().stepHeight(), labelStyle(), true);
        painter.drawLeftSide(startX(), 0, labelStyle());
        painter.drawRightSide(startX(), 0, labelStyle());
        float arcOffset = MathUtil.arcOffset(metrics().barWidth(), Math.toRadians(cfg.getStairAngle() / 2.0)); // 절반 각도에 대한 호 보정 길이
        // The header added for more than two columns moves the angled right label down by one stepHeight.
        float headerOffset = cfg.getColumnCount() > 2 ? metrics().stepHeight() : 0;

        // Unlike the left renderer, this angled right label is drawn whatever the F layout value
        // is, and it drops by headerOffset when the header is present.
        dst.drawAngledRight(startX() + metrics().columnWidth() + arcOffset, metrics().columnHeight() + headerOffset, labelStyle(), 5);
        if (cfg.getRotationZ() > 0)
            dst.drawAngledLeft(startX() + metrics().innerOffset(), metrics().slopeOffset(), labelStyle(), 4);
    }

    private void drawOverlayLayer(Canvas canvas, BowLimb limb) {
        limb.drawLimbArc(canvas);
        AppSettings cfg = AppSettings.INSTANCE;
        TopLabelPainter painter = new TopLabelPainter(metrics(), canvas,offsetY, cfg.getShowShadows());
        BottomLabelPainter dst = new BottomLabelPainter(metrics(), canvas, offsetY, cfg.getShowShadows());
        dst.drawCenterRight(startX(),  0, labelStyle());

        if (cfg.getScreenLayoutF() > 0) {
            dst.drawCenterLeft(startX(), 0, labelStyle());
            dst.drawAngledRight(startX(), metrics().columnHeight(), labelStyle(), 3);
        }

        // This checks for more than two columns, the same condition drawMainLayer uses, so
        // the two passes agree.
        if (cfg.getColumnCount() > 2) painter.drawHeader(startX() + metrics().columnWidth()/2f, metrics().stepHeight(), labelStyle(), true);
    }

    private void drawLabels(Canvas canvas) {
        HookMarker marker = new HookMarker(metrics());
        marker.setX(startX() + innerWidth);
        // The hook sits outerWidth + spacing + baseGap + barWidth below offsetY, and outerWidth is
        // also its size argument.
        marker.setY(offsetY + outerWidth + (metrics().spacing() + metrics().baseGap() + metrics().barWidth()));
        marker.drawHook(canvas, outerWidth, false);

        BoardRenderer board = new BoardRenderer(metrics());
        board.setX(startX() + metrics().columnWidth() + metrics().wedgeWidth());
        board.setY(offsetY);
        board.drawRoofSection(canvas);
    }

    private void drawMirrorIcon(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(metrics());
        SlopedMarker marker = new SlopedMarker(metrics());
        marker.setX(startX());
        marker.setY(offsetY + metrics().slopeOffset() - metrics().slopeRise());

        canvas.save();
        canvas.translate(metrics().railOffset(), 0);
        // The flip pivots on the marker's centre x, read after setX; restore ends both the shift
        // and the mirroring before the badge is drawn.
        canvas.scale(-1, 1, marker.getCenterX(), 0); // 좌우 반전

        // 마지막 플래그는 기본값 사용
        marker.drawSlope(canvas, metrics().columnHeight());
        board.drawSideRail(canvas, startX(), offsetY);

        canvas.restore();
    }

    private void drawBadgeLeft(Canvas canvas) {
        StairRenderer badge = new StairRenderer(metrics());
        badge.setX(startX() + metrics().railOffset());
        badge.setY(offsetY + metrics().slopeOffset() - metrics().stepHeight() - metrics().slopeRise() + metrics().spacing());

        canvas.save();
        canvas.scale(-1, 1, badge.getCenterX(), badge.getCenterY()); // 좌우 반전
        // One more than the F layout value is passed, in the same way that drawCaptionRight adds
        // one to D.
        badge.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutF() + 1, true);
        canvas.restore();
    }

    private void drawCaptionRight(Canvas canvas) {
        StairRenderer caption = new StairRenderer(metrics());
        caption.setX(startX() + innerWidth - metrics().stepInset());
        caption.setY(offsetY + outerWidth - metrics().stepHeight() + metrics().spacing());

        // 마지막 플래그는 기본값 사용
        StairRenderer.drawStepsDefault(caption, canvas, AppSettings.INSTANCE.getScreenLayoutD() + 1, false, 4, null);
    }

    private void drawIndicatorLeft(Canvas canvas) {
        AppSettings cfg = AppSettings.INSTANCE;
        // The header case raises the bar's top by headerHeight; otherwise the top drops by
        // spacing. y and length move by the same amount in opposite directions, so y + length
        // stays offsetY + topMargin + bottomMargin + columnHeight: headerHeight 12 lifts the top
        // by 12 and adds 12 to the length.
        float dstOffset = cfg.getColumnCount() > 2 ? metrics().headerHeight() : -metrics().spacing();

        BarMarker bar = new BarMarker(metrics());
        bar.setX(startX() + metrics().columnWidth()/2f);
        bar.setY(offsetY + metrics().topMargin() + metrics().bottomMargin() - dstOffset);
        bar.drawBar(canvas, metrics().columnHeight() + dstOffset);
    }

    private void drawSummaryText(Canvas canvas) {
        BarMarker bar = new BarMarker(metrics());
        bar.setX(startX() + metrics().columnWidth()/2f);
        AppSettings cfg = AppSettings.INSTANCE;

        // The non-compact start is one stepHeight lower and the length one stepHeight shorter, so
        // the bar ends at the same y in both modes; the length also removes stepHeight - (baseGap
        // + barWidth).
        bar.setY(cfg.getCompactMode() ? offsetY + metrics().spacing() : offsetY + metrics().spacing() + metrics().stepHeight());
        bar.drawBar(canvas, (cfg.getCompactMode() ? outerWidth + metrics().bottomMargin() : outerWidth + metrics().bottomMargin() - metrics().stepHeight()) - ( metrics().stepHeight() - (metrics().baseGap() + metrics().barWidth())));
    }

    private void drawGraphLeft(Canvas canvas) {
        // The front uses the corner decoration; drawGraphRight draws the back with DecorPainter
        // and the same arguments.
        CornerDecorPainter painter = new CornerDecorPainter(context(), metrics(), offsetY);
        painter.draw(canvas, startX(), metrics().topMargin(), true);
    }

    private void drawGraphRight(Canvas canvas) {
        DecorPainter painter = new DecorPainter(context(), metrics(), offsetY);
        painter.draw(canvas, startX(), metrics().topMargin(), true);
    }

    /* ===========PUBLIC=========== */

    public final void drawFront(Canvas canvas) {
        // The tick marks are drawn before the corner decoration and indicator bar, and the axis
        // base after them, so the base covers them; the labels come last.
        AxisLayer axis = new AxisLayer(context(), offsetY);

        drawLabels(canvas);
        drawCaptionRight(canvas);
        axis.drawTickMarks(canvas);
        drawGraphLeft(canvas);
        drawIndicatorLeft(canvas);
        axis.drawBase(canvas);
        drawMainLayer(canvas);
    }

    public final void drawBack(Canvas canvas) {
        // The same limb draws its number and mark here and its arc in drawOverlayLayer.
        BowLimb bow = new BowLimb(context(), offsetY);

        drawSummaryText(canvas);
        bow.drawLimbMark(canvas);
        drawGraphRight(canvas);
        drawMirrorIcon(canvas);
        drawBadgeLeft(canvas);
        bow.drawLimbNumber(canvas);
        drawOverlayLayer(canvas, bow);
    }
}
