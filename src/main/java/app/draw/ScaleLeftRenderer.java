/*
 * Draws one scale section of a chart onto a Canvas, shifted down by offsetY, in two passes:
 * drawFront and drawBack. Each pass calls private helpers that build a fresh marker, bar or
 * painter, place it from metrics(), startX() and offsetY, and draw it. AppSettings flags decide
 * which optional pieces appear. The BowFrame or BowLimb made at the start of a pass is shared by
 * that pass's helpers, and the label painters run last so their text paints over the shapes.
 */
package app.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowFrame;
import app.bow.BowLimb;
import chart.view.BaseChartLayer;
import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.StairLayoutTypes;
import app.chart.glyph.StairRenderer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.BottomLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.SlopedMarker;
import app.chart.labels.WedgeMarker;

import app.chart.math.MathUtil;

public final class ScaleLeftRenderer extends BaseChartLayer {

    /**
     * Vertical shift added to every y position and passed to the painters and bow parts, so the
     * whole section moves down by this amount.
     */
    private final float offsetY;
    /**
     * Computed once, after the base constructor has run, so later changes to StairLayoutTypes do
     * not alter it; several helpers centre on itemSize / 2.
     */
    private final float itemSize =
            StairLayoutTypes.isUType() ? metrics().narrowWidth() : metrics().columnWidth();

    public ScaleLeftRenderer(Context context, float offsetY) {
        super(context);
        this.offsetY = offsetY;
    }

    private void drawFirstLayer(Canvas canvas, BowFrame frame) {
       frame.drawGrid(canvas);

        AppSettings cfg = AppSettings.INSTANCE;
        BottomLabelPainter painter = new BottomLabelPainter(metrics(), canvas,offsetY, cfg.getShowShadows());
        painter.drawLowerRight(startX(),  0, labelStyle());
        painter.drawLowerLeft(startX(), 0, labelStyle());
        // Shifts the angled right label sideways by the arc length for half of getStairAngle,
        // taken as degrees and turned into radians first.
        float arcOffset = MathUtil.arcOffset(metrics().barWidth(), Math.toRadians(cfg.getStairAngle() / 2.0)); // 절반 각도에 대한 호 보정 길이

        // The angled right label (last argument 5) appears only when screen layout F is positive;
        // drawSecondLayer draws another one (argument 3) under the same test, at startX with no
        // arc offset.
        if (cfg.getScreenLayoutF() > 0)
            painter.drawAngledRight(startX() + metrics().columnWidth() + arcOffset, metrics().columnHeight(), labelStyle(), 5);
        if (cfg.getRotationZ() > 0)
            painter.drawAngledLeft(startX() + metrics().innerOffset(), metrics().slopeOffset(), labelStyle(), 4);
    }

    private void drawSecondLayer(Canvas canvas, BowLimb limb) {
        limb.drawLimbArc(canvas);
        AppSettings cfg = AppSettings.INSTANCE;
        BottomLabelPainter painter = new BottomLabelPainter(metrics(), canvas,offsetY, cfg.getShowShadows());
        painter.drawCenterRight(startX(),  0, labelStyle());

        if (cfg.getScreenLayoutF() > 0) {
            painter.drawCenterLeft(startX(), 0, labelStyle());
            painter.drawAngledRight(startX(), metrics().columnHeight(), labelStyle(), 3);
        }
    }

    /**
     * Starts the bar half a bar width right of the item centre, while drawHeader starts half a bar
     * width left of it: with itemSize 40 and barWidth 6 this x is startX + 23, the length argument
     * is 20 - 3 = 17, and drawHeader's x is startX + 17.
     */
    private void drawValue(Canvas canvas) {
        BeamRenderer bar = new BeamRenderer(metrics(), canvas);
        bar.setX(startX() + itemSize / 2.0f + metrics().barWidth() / 2.0f);
        bar.setY(offsetY + metrics().topMargin());
        bar.drawShadowBar(canvas, 0, itemSize / 2.0f - metrics().barWidth() / 2.0f);
    }

    private void drawUnit(Canvas canvas) {
        WedgeMarker marker = new WedgeMarker(metrics());
        marker.setX(startX() + metrics().narrowWidth());
        // The marker sits spacing + baseGap + barWidth below the top margin, which is where
        // drawSummary's bar ends.
        marker.setY(offsetY + metrics().topMargin() + (metrics().spacing() + metrics().baseGap() + metrics().barWidth()));

        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            marker.drawWedge(canvas, metrics().wedgeWidth());
        }

        BoardRenderer board = new BoardRenderer(metrics());
        // The board is shifted by wedgeWidth even when the wedge above is skipped.
        board.setX(startX() + metrics().narrowWidth() + metrics().wedgeWidth());
        board.setY(offsetY);
        board.drawRoofSection(canvas);
    }

    private void drawHeader(Canvas canvas) {
        drawIndicator(canvas);
        float arcOffset = MathUtil.arcOffset(metrics().barWidth(), Math.toRadians(AppSettings.INSTANCE.getStairAngle() / 2.0)); // 절반 각도에 대한 호 보정 길이

        BeamRenderer bar = new BeamRenderer(metrics(), canvas);
        bar.setX(startX() + itemSize / 2.0f - metrics().barWidth() / 2.0f);
        bar.setY(offsetY + metrics().topMargin());
        // 마지막 플래그는 기본값 사용
        BeamRenderer.drawSlopeShadowDefaults(bar, 0, -arcOffset, itemSize / 2.0f + metrics().barWidth() / 2.0f - metrics().cornerInset(), false, 8, null);
    }

    private void drawMirroredIcon(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(metrics());
        SlopedMarker marker = new SlopedMarker(metrics());
        marker.setX(startX());
        marker.setY(offsetY + metrics().slopeOffset() - metrics().slopeRise());

        // save/restore brackets the shift and flip so later draws are not mirrored; Canvas
        // pre-concatenates, so points are first mirrored about the marker's centre x and then
        // moved right by railOffset, for both the slope and the side rail.
        canvas.save();
        canvas.translate(metrics().railOffset(), 0);
        canvas.scale(-1, 1, marker.getCenterX(), 0); // 좌우 반전

        // 마지막 플래그는 기본값 사용
        marker.drawSlope(canvas, metrics().columnHeight());
        board.drawSideRail(canvas, startX(), offsetY);

        canvas.restore();
    }

    private void drawIndicator(Canvas canvas) {
        ClassicStairDrawer guide = new ClassicStairDrawer(metrics());
        guide.setX(startX());
        guide.setY(offsetY + metrics().topMargin());
        guide.drawBase(canvas, itemSize);
    }

    private void drawBadge(Canvas canvas) {
        StairRenderer badge = new StairRenderer(metrics());
        badge.setX(startX() + metrics().railOffset());
        badge.setY(offsetY + metrics().slopeOffset() - metrics().stepHeight() - metrics().slopeRise() + metrics().spacing());

        canvas.save();
        canvas.scale(-1, 1, badge.getCenterX(), badge.getCenterY()); // 좌우 반전
        badge.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutF(), true);
        canvas.restore();
    }

    private void drawCaption(Canvas canvas) {
        StairRenderer caption = new StairRenderer(metrics());
        caption.setX(startX() + metrics().narrowWidth() - metrics().stepInset());
        caption.setY(offsetY + metrics().topMargin() - metrics().stepHeight() + metrics().spacing());

        caption.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutD(), false);
    }

    private void drawSubtitle(Canvas canvas) {
        BarMarker bar = new BarMarker(metrics());
        bar.setX(startX() + itemSize / 2.0f);
        bar.setY(offsetY + metrics().topMargin());
        bar.drawBar(canvas, metrics().columnHeight());
    }

    private void drawSummary(Canvas canvas) {
        BarMarker bar = new BarMarker(metrics());
        bar.setX(startX() + itemSize / 2.0f);
        AppSettings cfg = AppSettings.INSTANCE;

        // Outside compact mode the bar starts one stepHeight lower and is one stepHeight shorter,
        // so start plus length is offsetY + topMargin + spacing + baseGap + barWidth in both
        // modes.
        bar.setY(cfg.getCompactMode() ? offsetY : offsetY + metrics().stepHeight());
        bar.drawBar(canvas, cfg.getCompactMode() ? metrics().topMargin() + metrics().spacing() + metrics().baseGap() + metrics().barWidth() : metrics().topMargin() + metrics().spacing() + metrics().baseGap() + metrics().barWidth() - metrics().stepHeight());
    }

    /* ===========PUBLIC=========== */

    public final void drawFront(Canvas canvas) {
        // One frame serves the bar, badge and needle calls and the grid drawn in drawFirstLayer;
        // the canvas paints in call order, so the labels in drawFirstLayer come out on top.
        BowFrame bowGrid = new BowFrame(context(), offsetY);

        drawSubtitle(canvas);
        drawValue(canvas);
        drawUnit(canvas);
        drawCaption(canvas);
        bowGrid.drawBar(canvas);
        bowGrid.drawBadge(canvas);
        bowGrid.drawNeedle(canvas);
        drawFirstLayer(canvas, bowGrid);
    }

    public final void drawBack(Canvas canvas) {
        BowLimb bow = new BowLimb(context(), offsetY);
        drawSummary(canvas);

        drawHeader(canvas);

        // A positive F layout value swaps the plain limb line for the mirrored icon and slope
        // rail.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            drawMirroredIcon(canvas);
        } else {
            bow.drawLimbLine(canvas);
        }
        drawBadge(canvas);
        bow.drawLimbNumber(canvas);
        bow.drawLimbMark(canvas);
        drawSecondLayer(canvas, bow);
    }
}
