/*
 * Writes text labels onto a given canvas at positions measured from a movable pen (x, y). Each
 * public draw method computes a centre point and a rotation, then calls write, which flips the
 * text on mirrored canvases and rotates it about that point inside a save/restore pair. The
 * default paint is black, centred, anti-aliased 12sp text. Variant labels work on copies of that
 * paint, so the default never changes. The static methods and the extra constructor take the
 * bitmasks that Kotlin default arguments produce.
 */
package app.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;
import fraction.FractionFormatter;

/**
 * Writes the dimension labels of a drawing: a text centred along a length that starts at the pen
 * position (x, y), set off across the length by one offset and along it by the other. On a
 * mirrored canvas the text is flipped back so it stays readable.
 */
public final class CanvasTextDrawer {
    /**
     * The canvas is held for the drawer's lifetime; every write restores the canvas state
     * afterwards, so no transform leaks to later drawing.
     */
    private final Canvas canvas;
    private final boolean mirrored;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final FractionFormatter formatter = new FractionFormatter();
    /**
     * The pen starts at (0, 0) and moves only through the setters; the draw methods never move it.
     */
    private float x;
    private float y;

    public CanvasTextDrawer(ScaledMetrics convert, Canvas canvas, boolean mirrored) {
        this.canvas = canvas;
        this.mirrored = mirrored;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(convert.spToPx(12f));
    }

    /** Kotlin default-argument form: bit 4 of the mask leaves the canvas unmirrored. */
    public CanvasTextDrawer(ScaledMetrics convert, Canvas canvas, boolean mirrored, int mask, Object marker) {
        // If bit 4 is set, mirrored becomes false whatever was passed; for example, mask 4 gives
        // an unmirrored drawer and mask 0 keeps the argument. marker is ignored.
        this(convert, canvas, (mask & 4) == 0 && mirrored);
    }

    public final FractionFormatter getFormatter() { return formatter; }
    public final float getX() { return x; }
    public final float getY() { return y; }
    public final void setX(float x) { this.x = x; }
    public final void setY(float y) { this.y = y; }
    public final void setLeft(float x) { this.x = x; }
    public final void setTop(float y) { this.y = y; }
    public final void setOffsetX(float x) { this.x = x; }
    public final void setOffsetY(float y) { this.y = y; }

    private void write(String text, float cx, float cy, float degrees, Paint textPaint) {
        // save and restore bracket the scale and rotate, so later drawing on the canvas is neither
        // flipped nor turned.
        canvas.save();
        if (mirrored) {
            // Scaling by -1 about the text point flips the text in place. On a canvas that is
            // already mirrored the two flips cancel, and the text reads left to right at the same
            // spot.
            canvas.scale(-1.0f, 1.0f, cx, cy);
        }
        // Rotates about the same point after the flip, so the label stays centred on (cx, cy).
        canvas.rotate(degrees, cx, cy);
        canvas.drawText(text, cx, cy, textPaint);
        canvas.restore();
    }

    /** A label along a horizontal length, offset below it (negative: above). */
    public final void drawHorizontal(float length, String text, float across, float along, Paint textPaint) {
        // The centre sits half-way along the length plus along; for example, x 10, length 100 and
        // along 5 put it at x 65. A null paint falls back to the default black paint.
        write(text, x + length / 2 + along, y + across, 0.0f, textPaint == null ? paint : textPaint);
    }

    /** A label along a vertical length, turned to read upwards, offset right of it. */
    public final void drawVertical(float length, String text, float across, float along, Paint textPaint) {
        // A rotation of -90 degrees turns the text so it reads bottom to top. Its centre sits
        // half-way down the length, at x + across.
        write(text, x + across, y + length / 2 + along, -90.0f, textPaint == null ? paint : textPaint);
    }

    /** A label along a horizontal length in the given colour, e.g. a white band under a grey one. */
    public final void drawOutline(float length, String text, float across, float along, String color) {
        // Copies the default paint so it stays black. Color.parseColor throws
        // IllegalArgumentException for an unknown colour string.
        Paint colored = new Paint(paint);
        colored.setColor(Color.parseColor(color));
        drawHorizontal(length, text, across, along, colored);
    }

    /** A label along a bar, in bold unless the bar is thin. */
    public final void drawBar(float length, String text, float across, boolean thin) {
        // A copy again, so bold does not carry over to later labels.
        Paint bar = new Paint(paint);
        bar.setFakeBoldText(!thin);
        drawHorizontal(length, text, across, 0.0f, bar);
    }

    /** An angle label at the given offset from the pen position, smaller on a thin bar. */
    public final void drawAngleText(float dx, float dy, String text, boolean thin) {
        Paint angle = new Paint(paint);
        // A thin bar gets 80% of the default size; for example, 30px becomes 24px.
        if (thin) angle.setTextSize(paint.getTextSize() * 0.8f);
        write(text, x + dx, y + dy, 0.0f, angle);
    }

    /**
     * The short forms pass no along offset and null, which selects the default paint.
     */
    public final void drawHorizontal(float length, String text, float across) {
        drawHorizontal(length, text, across, 0.0f, null);
    }

    public final void drawVertical(float length, String text, float across) {
        drawVertical(length, text, across, 0.0f, null);
    }

    // Kotlin default-argument forms: bit 8 of the mask drops the along offset, bit 16 the paint.

    public static void drawHorizontal(CanvasTextDrawer d, float length, String text, float across, float along, Paint textPaint, int mask, Object marker) {
        // For example, mask 24 sets both bits, giving along 0 and the default paint; mask 0 passes
        // both values through. marker is ignored.
        d.drawHorizontal(length, text, across, (mask & 8) != 0 ? 0.0f : along, (mask & 16) != 0 ? null : textPaint);
    }

    public static void drawVertical(CanvasTextDrawer d, float length, String text, float across, float along, Paint textPaint, int mask, Object marker) {
        d.drawVertical(length, text, across, (mask & 8) != 0 ? 0.0f : along, (mask & 16) != 0 ? null : textPaint);
    }
}
