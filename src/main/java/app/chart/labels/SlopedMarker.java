/*
 * Draws a slanted four-vertex outline whose rise comes from step_z, shifting its start so the top
 * of the climb sits at a layout-based column position unless opp is set, then fills it and strokes
 * it with a second color. The two-argument drawSlope uses opp false. The builder moves the
 * inherited X/Y cursor to its last vertex.
 */
package app.chart.labels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

/**
 * Sloped marker drawer
 */
public final class SlopedMarker extends BaseDrawer {
    public SlopedMarker(final ScaledMetrics convert) {
        super(convert);
    }

    private Path buildSlopePath(final float step_z, boolean opp) {
        // Thickness and small radius are subtracted unless opp is set and layout value F exceeds
        // 3; e.g. step_z 120, thickness 4, radius 6 gives 110, or 120 with opp and F 4.
        final float slantRise = (!opp || AppSettings.instance.getScreenLayoutF() <= 3) ? (step_z - getThickness() - getMetrics().getRadiusSmall())
                : step_z;
        final float base = slantRise / (float) Math.tan(getAngle());
        final float vh = getMetrics().getButtonHeight() / (float) Math.sin(getAngle());
        // (F + 1) pitches plus offset; with bevelX = indent - base the climb's top lands indent
        // right of the start, e.g. pitch 30, F 2, offset 5 gives 95. With opp true bevelX is 0.
        float indent = (getPitch() * (AppSettings.instance.getScreenLayoutF() + 1) + getOffset());
        float bevelX = opp ? 0 : indent - base;
        final float halfSide = MathUtil.multiplyByTan(getMetrics().getButtonHeight(), Math.toRadians((double)AppSettings.instance.getStairAngle()/2));
        final Path rlPath = new Path();
        setX(getX() + (bevelX + vh));
        rlPath.moveTo(getX(), getY());
        setX(getX() - vh);
        rlPath.lineTo(getX(), getY());
        setX(getX() + base);
        setY(getY() - slantRise);
        rlPath.lineTo(getX(), getY());
        // The last edge goes halfSide right and one button height down before close.
        setX(getX() + halfSide);
        setY(getY() + getMetrics().getButtonHeight());
        rlPath.lineTo(getX(), getY());
        rlPath.close();
        return rlPath;
    }

    public void drawSlope(final Canvas canvas, final float step_z) {
        drawSlope(canvas, step_z, false);
    }

    public void drawSlope(final Canvas canvas, final float step_z, boolean opp) {
        configurePaint(Color.parseColor("#bfbfbf"), 2, Paint.Style.FILL);
        final Path rlPath = buildSlopePath(step_z, opp);
        canvas.drawPath(rlPath, getPaint());
        configurePaint(Color.parseColor("#9c9c9c"), getMetrics().dpToPx(0.60f), Paint.Style.STROKE);
        canvas.drawPath(rlPath, getPaint());
    }
}
