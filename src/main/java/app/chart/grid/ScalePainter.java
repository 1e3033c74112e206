/*
 * Forwards every call to one ArcCanvas built for the given canvas, scale and vertical offset.
 * Calls that take a point all draw drawArcOuter at it, and calls that take only x draw drawArcTop,
 * drawArcBottom or drawArcSide. Width getters all return getCenterOffset, and setters go to
 * setLeftPadding or setTopPadding. Many names therefore have identical effect, and which one a
 * caller uses changes nothing. Setters and drawing share that single ArcCanvas, so callers that
 * want spacing applied set it before the marks it should move.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.ScaledMetrics;

/**
 * Places the arc marks of a drawing's dimension lines through an {@link ArcCanvas}: at a given
 * point, or on the line above the stair (top, left and right marks, bodies), below its base
 * (bottom marks) or half-way down (middle marks). Horizontal setters shift every mark sideways,
 * vertical ones and the shifts move it down; the width getters tell how far a mark's centre sits
 * right of its point.
 */
public final class ScalePainter {
    /**
     * The only state: the painter keeps no position or padding of its own, so everything set
     * through it lives in this ArcCanvas.
     */
    private final ArcCanvas arc;

    public ScalePainter(ScaledMetrics convert, Canvas canvas, float offsetY, boolean mirrored) {
        // A painter is bound to one canvas and offsetY for its whole life; a new canvas or offset
        // needs a new painter.
        this.arc = new ArcCanvas(convert, canvas, offsetY);
    }

    /**
     * Shared body of all point marks, so changing the mark drawn here changes every one of the
     * aliases below.
     */
    private void mark(float x, float y) {
        arc.drawArcOuter(x, y);
    }

    /**
     * These point calls differ only in name: all place the outer arc at (x, y), with x and y
     * passed on exactly as given.
     */
    public final void addMarker(float x, float y) { mark(x, y); }
    public final void addDimension(float x, float y) { mark(x, y); }
    public final void addEdgeMarker(float x, float y) { mark(x, y); }
    public final void drawLeftCaption(float x, float y) { mark(x, y); }
    public final void drawTrailingLabel(float x, float y) { mark(x, y); }
    public final void drawAnchorLabel(float x, float y) { mark(x, y); }
    public final void drawBottomLabel(float x, float y) { mark(x, y); }
    public final void drawBreakLine(float x, float y) { mark(x, y); }
    public final void drawEndCap(float x, float y) { mark(x, y); }
    public final void drawLabel(float x, float y) { mark(x, y); }
    public final void drawLabelAt(float x, float y) { mark(x, y); }
    public final void drawLabelRow(float x, float y) { mark(x, y); }
    public final void drawMidLabel(float x, float y) { mark(x, y); }
    public final void drawMiddleTicks(float x, float y) { mark(x, y); }
    public final void drawRightCaption(float x, float y) { mark(x, y); }
    public final void drawScale(float x, float y) { mark(x, y); }
    public final void drawScaleLabel(float x, float y) { mark(x, y); }
    public final void drawSegment(float x, float y) { mark(x, y); }
    public final void drawSubLabel(float x, float y) { mark(x, y); }
    public final void drawTicks(float x, float y) { mark(x, y); }
    public final void placeAt(float x, float y) { mark(x, y); }
    public final void placeLabel(float x, float y) { mark(x, y); }

    /**
     * All of these, from drawTopEdge to drawStepBody, call drawArcTop, so left, right, narrow,
     * wide and body marks share one call with x as the only input.
     */
    public final void drawTopEdge(float x) { arc.drawArcTop(x); }
    public final void drawTopLabel(float x) { arc.drawArcTop(x); }
    public final void drawTopLine(float x) { arc.drawArcTop(x); }
    public final void drawTopMark(float x) { arc.drawArcTop(x); }
    public final void drawLeftEdge(float x) { arc.drawArcTop(x); }
    public final void drawLeftLine(float x) { arc.drawArcTop(x); }
    public final void drawLeftMark(float x) { arc.drawArcTop(x); }
    public final void drawLeftTick(float x) { arc.drawArcTop(x); }
    public final void drawRightMark(float x) { arc.drawArcTop(x); }
    public final void drawNarrowMark(float x) { arc.drawArcTop(x); }
    public final void drawWideMark(float x) { arc.drawArcTop(x); }
    public final void drawBody(float x) { arc.drawArcTop(x); }
    public final void drawBackBody(float x) { arc.drawArcTop(x); }
    public final void drawStepBody(float x) { arc.drawArcTop(x); }
    /**
     * The two bottom marks use drawArcBottom, and the three middle marks below use drawArcSide,
     * again with x as the only input.
     */
    public final void drawBottomEdge(float x) { arc.drawArcBottom(x); }
    public final void drawBottomLine(float x) { arc.drawArcBottom(x); }
    public final void drawCenterMark(float x) { arc.drawArcSide(x); }
    public final void drawMidLine(float x) { arc.drawArcSide(x); }
    public final void drawMiddleLabel(float x) { arc.drawArcSide(x); }

    /**
     * Every width getter returns the same getCenterOffset value, so a caller that adds
     * getLabelWidth() and getSpan() adds that offset twice.
     */
    public final float getCaptionWidth() { return arc.getCenterOffset(); }
    public final float getCenterX() { return arc.getCenterOffset(); }
    public final float getExtent() { return arc.getCenterOffset(); }
    public final float getEndX() { return arc.getCenterOffset(); }
    public final float getLabelWidth() { return arc.getCenterOffset(); }
    public final float getMarkWidth() { return arc.getCenterOffset(); }
    public final float getSegmentWidth() { return arc.getCenterOffset(); }
    public final float getSpan() { return arc.getCenterOffset(); }
    public final float getWidth() { return arc.getCenterOffset(); }

    /**
     * Every horizontal setter, including the right-hand, end and width names, calls
     * setLeftPadding, so setRightMargin(10) has the same effect as setLeftMargin(10).
     */
    public final void setBarWidth(float value) { arc.setLeftPadding(value); }
    public final void setEndMargin(float value) { arc.setLeftPadding(value); }
    public final void setFullWidth(float value) { arc.setLeftPadding(value); }
    public final void setGutter(float value) { arc.setLeftPadding(value); }
    public final void setGutterWidth(float value) { arc.setLeftPadding(value); }
    public final void setInnerSpacing(float value) { arc.setLeftPadding(value); }
    public final void setInset(float value) { arc.setLeftPadding(value); }
    public final void setLeftInset(float value) { arc.setLeftPadding(value); }
    public final void setLeftMargin(float value) { arc.setLeftPadding(value); }
    public final void setLeftOffset(float value) { arc.setLeftPadding(value); }
    public final void setLeftPadding(float value) { arc.setLeftPadding(value); }
    public final void setLeftSpacing(float value) { arc.setLeftPadding(value); }
    public final void setOuterSpacing(float value) { arc.setLeftPadding(value); }
    public final void setRightInset(float value) { arc.setLeftPadding(value); }
    public final void setRightMargin(float value) { arc.setLeftPadding(value); }
    public final void setRightOffset(float value) { arc.setLeftPadding(value); }
    public final void setRightPadding(float value) { arc.setLeftPadding(value); }
    public final void setRightSpacing(float value) { arc.setLeftPadding(value); }
    public final void setStartMargin(float value) { arc.setLeftPadding(value); }
    public final void setStartPadding(float value) { arc.setLeftPadding(value); }
    /**
     * Vertical setters, including the bottom and size names, all call setTopPadding with the value
     * unchanged.
     */
    public final void setBarHeight(float value) { arc.setTopPadding(value); }
    public final void setBottomMargin(float value) { arc.setTopPadding(value); }
    public final void setBottomOffset(float value) { arc.setTopPadding(value); }
    public final void setBottomPadding(float value) { arc.setTopPadding(value); }
    public final void setBottomSpacing(float value) { arc.setTopPadding(value); }
    public final void setLabelGap(float value) { arc.setTopPadding(value); }
    public final void setTickSize(float value) { arc.setTopPadding(value); }
    public final void setTopMargin(float value) { arc.setTopPadding(value); }
    public final void setTopOffset(float value) { arc.setTopPadding(value); }
    public final void setTopPadding(float value) { arc.setTopPadding(value); }
    public final void setTopSpacing(float value) { arc.setTopPadding(value); }
    /**
     * Sets both paddings in one call, left first, then top.
     */
    public final void setCaption(float x, float y) { arc.setLeftPadding(x); arc.setTopPadding(y); }
    /**
     * The only call that passes a row number; x and row go to ArcCanvas.setLabelPosition as given.
     */
    public final void setLabelPosition(float x, int row) { arc.setLabelPosition(x, row); }
    public final void shiftBy(float value) { arc.shiftBy(value); }
    /**
     * Same as shiftBy: both forward the value to arc.shiftBy.
     */
    public final void shiftTop(float value) { arc.shiftBy(value); }
}
