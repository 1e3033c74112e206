/*
 * Draws one half-arc turn mark through a fresh ArcCanvas that shares this painter's offset, placed
 * to the right of the point or, when reversed, to the left.
 */
package app.chart.decor;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.ScaledMetrics;
import app.chart.grid.ArcCanvas;

/**
 * Marks where a flight turns: a half arc at a point given relative to the offset, left of the
 * point when drawn the other way round.
 */
public final class DecorPainter {
    private final ScaledMetrics metrics;
    private final float offset;

    public DecorPainter(Context context, ScaledMetrics metrics, float offset) {
        this.metrics = metrics;
        this.offset = offset;
    }

    public void draw(Canvas canvas, float x, float y, boolean reversed) {
        // A new ArcCanvas per draw means the default 4dp radius and no padding shift apply every
        // time.
        ArcCanvas arc = new ArcCanvas(metrics, canvas, offset);
        // drawArcOuter starts the arc at x and spans two radii. Moving x left by that full width
        // makes a reversed arc end at x instead of starting there; with an 8px radius it spans
        // x-16 to x.
        arc.drawArcOuter(reversed ? x - 2 * arc.getCenterOffset() : x, y);
    }
}
