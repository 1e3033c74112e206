/*
 * Three builders each trace a four-vertex outline whose third vertex climbs up and to the right,
 * and each public draw method fills one of them and strokes it with a second color. They differ in
 * how the rise and the horizontal placement are set: buildNotchPath from extent, thickness, step
 * and a layout value; buildBandPath from a caller-given rise and line count; buildRowPath from a
 * caller-given radius less step, gutter and small radius. Every builder moves the inherited X/Y
 * cursor to its last vertex, so a second call on the same drawer starts from there unless the
 * caller resets the position.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

/**
 * Notched quadrilateral drawers with a slanted side
 */
public final class NotchedMarker extends BaseDrawer {
    public NotchedMarker(final ScaledMetrics convert) {
        super(convert);
    }

    /*quadrilateral with a slanted side rising to the right*/
    private Path buildNotchPath() {
        final AppSettings settings = AppSettings.instance;
        // Compact mode skips subtracting the step; e.g. extent 200, thickness 4, step 20, small
        // radius 6 gives 190 compact and 170 otherwise.
        final float baseRadius = settings.getCompactMode() ? (getExtent() - getThickness() - getMetrics().getRadiusSmall())
                : (getExtent() - getThickness() - getStep() - getMetrics().getRadiusSmall());
        // Horizontal run of the climb, ratioX scaled by cos(angle). It is subtracted from the
        // start and added back while climbing, so the top corner lands pitch times layout value B
        // plus offset right of the start.
        final float halfRadius_c = (getMetrics().getRatioX() * (float)Math.cos(getAngle()));
        final float halfColumnX = getPitch() * settings.getScreenLayoutB() + getOffset() - halfRadius_c;
        // halfHeight is the horizontal width of a button-height band cut at the angle and sets the
        // bottom edge; halfColumnWidth is the length of the final vertical edge.
        final float halfHeight = getMetrics().getButtonHeight() / (float)Math.sin(getAngle());
        final float halfColumnWidth = getMetrics().getButtonHeight() / (float)Math.cos(getAngle());
        final Path rlPath = new Path();
        setX(getX() + (halfColumnX + halfHeight));
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfHeight);
        rlPath.lineTo(getX(), getY());
        setX(getX() + halfRadius_c);
        // The rise is baseRadius while the run is halfRadius_c, so this edge's slope follows from
        // those two values rather than from getAngle().
        setY(getY() - baseRadius);
        rlPath.lineTo(getX(), getY());
        setY(getY() + halfColumnWidth);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    private Path buildBandPath(final float baseRadius, final int lineCount) {
        // The climb runs lineCount pitches across and baseRadius up; e.g. pitch 30, lineCount 3,
        // baseRadius 90 gives a 90 by 90 climb.
        final float halfColumnX = getPitch() * lineCount;
        final float halfHeight = getMetrics().getButtonHeight() / (float)Math.sin(getAngle());
        final float halfColumnWidth = getMetrics().getButtonHeight() / (float)Math.cos(getAngle());
        final Path rlPath = new Path();
        // The start is halfHeight right of the cursor and the next vertex is at the cursor's X, so
        // the bottom edge is halfHeight long.
        setX(getX() + halfHeight);
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfHeight);
        rlPath.lineTo(getX(), getY());
        setX(getX() + halfColumnX);
        setY(getY() - baseRadius);
        rlPath.lineTo(getX(), getY());
        setY(getY() + halfColumnWidth);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    private Path buildRowPath(final float baseRadius, final int lineCount) {
        final AppSettings settings = AppSettings.instance;
        // One step is taken off only outside compact mode, then gutter and small radius; e.g.
        // baseRadius 150, step 20, gutter 8, radius 6 gives 116 non-compact and 136 compact.
        final float cornerY = (!settings.getCompactMode() ? baseRadius - getStep() : baseRadius) - getMetrics().getGutter() - getMetrics().getRadiusSmall();
        // Run of that rise at getAngle(), so here the climb follows the angle; taking it off
        // halfColumnX makes the top corner land lineCount pitches plus offset right of the start.
        final float halfRadius_c = cornerY / (float)Math.tan(getAngle());
        final float halfColumnX = getPitch() * lineCount + getOffset() - halfRadius_c;
        final float halfHeight = getMetrics().getButtonHeight() / (float)Math.sin(getAngle());
        final float halfColumnWidth = getMetrics().getButtonHeight() / (float) Math.cos(getAngle());
        final Path rlPath = new Path();
        setX(getX() + (halfColumnX + halfHeight));
        rlPath.moveTo(getX(), getY());
        setX(getX() - halfHeight);
        rlPath.lineTo(getX(), getY());
        setX(getX() + halfRadius_c);
        setY(getY() - cornerY);
        rlPath.lineTo(getX(), getY());
        setY(getY() + halfColumnWidth);
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    /*drawer methods*/
    public void drawNotch(final Canvas canvas) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildNotchPath();
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }

    /**
     * baseRadius is the climb height and lineCount the number of pitches the climb spans.
     */
    public void drawBand(final Canvas canvas, final float baseRadius, final int lineCount) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildBandPath(baseRadius, lineCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }

    public void drawRow(final Canvas canvas, final float baseRadius, final int lineCount) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildRowPath(baseRadius, lineCount);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
