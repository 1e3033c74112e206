/*
 * Holds the state shared by the chart drawers: a pen position, one reusable paint and the part
 * sizes. Every size getter reads the ScaledMetrics on each call, and the angle and tread style are
 * read from the AppSettings and StairSelection singletons. Many getters are aliases for the same
 * few values: the pen has about thirty names for x and y, and each size has several names that
 * subclasses choose to fit the part they draw. A typical subclass first moves the pen, then calls
 * setPaint, then draws with getPaint().
 */
package app.chart.core;

import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.pattern.StairSelection;

/**
 * Base of the chart drawers: a pen position (x, y) that the drawers move between calls, one
 * paint, and the part sizes, all read from the metrics the owning layer has loaded. The
 * subclasses name the pen and the sizes in their own words, so one value has several getters.
 */
public class BaseDrawer {
    /**
     * Kept as a reference; nothing is cached, so every size reflects the metrics at the time of
     * the call.
     */
    protected final ScaledMetrics convert;
    /**
     * One paint per drawer. It is reconfigured before each part, so a draw must follow its own
     * setPaint call, or it inherits the previous part's colour and stroke.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The pen position in pixels, starting at (0, 0); subclasses move it between parts.
     */
    private float x;
    private float y;
    /**
     * Stored separately from y and set only by setDepth.
     */
    private float bottom;

    public BaseDrawer(ScaledMetrics convert) {
        this.convert = convert;
    }

    /**
     * All three accessors return the same metrics object.
     */
    public final ScaledMetrics getMetrics() { return convert; }
    public final ScaledMetrics getConvert() { return convert; }
    public final ScaledMetrics metrics() { return convert; }

    /**
     * Returns the live paint, not a copy, so changes made through it carry over into later draws
     * by this drawer.
     */
    public final Paint getPaint() { return paint; }
    public final Paint paint() { return paint; }

    /**
     * Only colour, stroke width and style change. The anti-alias flag set at construction, and
     * anything else set through getPaint, stay as they were.
     */
    public final void setPaint(int color, float strokeWidth, Paint.Style style) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }
    /**
     * configurePaint and setupPaint both forward to setPaint.
     */
    public final void configurePaint(int color, float strokeWidth, Paint.Style style) { setPaint(color, strokeWidth, style); }
    public final void setupPaint(int color, float strokeWidth, Paint.Style style) { setPaint(color, strokeWidth, style); }

    /**
     * Every pen getter and setter below reads or writes the same two fields. For example, after
     * setOriginX(5f), getCursorX() and getLeft() both return 5f.
     */
    public final float getX() { return x; }
    public final float getY() { return y; }
    public final void setX(float x) { this.x = x; }
    public final void setY(float y) { this.y = y; }
    /**
     * The move methods set an absolute position; they do not add to the current one.
     */
    public final void moveX(float x) { this.x = x; }
    public final void moveY(float y) { this.y = y; }
    public final float currentX() { return x; }
    public final float currentY() { return y; }
    public final float getCurrentX() { return x; }
    public final float getCurrentY() { return y; }
    public final void setCurrentX(float x) { this.x = x; }
    public final void setCurrentY(float y) { this.y = y; }
    public final float getOriginX() { return x; }
    public final float getOriginY() { return y; }
    public final void setOriginX(float x) { this.x = x; }
    public final void setOriginY(float y) { this.y = y; }
    public final float getCursorX() { return x; }
    public final float getCursorY() { return y; }
    public final void setCursorX(float x) { this.x = x; }
    public final void setCursorY(float y) { this.y = y; }
    public final float getLeft() { return x; }
    public final float getTop() { return y; }
    public final void setLeft(float x) { this.x = x; }
    public final void setTop(float y) { this.y = y; }
    public final void setOffsetX(float x) { this.x = x; }
    public final void setOffsetY(float y) { this.y = y; }
    public final float getBaseX() { return x; }
    public final float getPivotX() { return x; }
    public final float getPivotY() { return y; }
    public final float getCenterX() { return x; }
    public final float getCenterY() { return y; }
    public final void setBaseX(float x) { this.x = x; }
    public final float getBaseY() { return y; }
    public final void setBaseY(float y) { this.y = y; }
    /** The lower edge of a part that reaches down from the pen. */
    public final void setDepth(float bottom) { this.bottom = bottom; }
    /**
     * Returns what setDepth stored, which is 0 until it is called. It is unrelated to getDepth,
     * which reads the riser depth from the metrics.
     */
    public final float bottomY() { return bottom; }

    /** The stair's pitch in radians; the calculators keep it in degrees. */
    public final float getAngle() { return (float) Math.toRadians(AppSettings.instance.getStairAngle()); }

    /** Tread-in stairs set the treads flush into the stringer, with no overhang. */
    public final boolean isFlush() { return StairSelection.instance.getSelectedType().name().endsWith("_TREAD_IN"); }

    /** Rise of one step (the riser height). */
    public final float getStepHeight() { return convert.getLineSpacing(); }
    /**
     * The step aliases all call getStepHeight, so they follow getLineSpacing.
     */
    public final float getStep() { return getStepHeight(); }
    public final float getStepRise() { return getStepHeight(); }
    public final float currentStep() { return getStepHeight(); }

    /** Run of one step (the tread's going). */
    public final float getStepWidth() { return convert.getBorderWidth(); }
    /**
     * The seven run aliases all return getBorderWidth.
     */
    public final float getTreadWidth() { return getStepWidth(); }
    public final float getPitch() { return getStepWidth(); }
    public final float getStepRun() { return getStepWidth(); }
    public final float getCellWidth() { return getStepWidth(); }
    public final float getRunOffset() { return getStepWidth(); }
    public final float currentWidth() { return getStepWidth(); }

    /** Thickness of a tread, board or band. */
    public final float getThickness() { return convert.getGutter(); }
    /**
     * getThickness and getGap both read getGutter, so a tread's thickness always equals the gaps
     * between parts.
     */
    public final float getHeight() { return getThickness(); }
    public final float getTopHeight() { return getThickness(); }
    public final float currentHeight() { return getThickness(); }

    /** Depth of a riser, and how far a tread reaches past it. */
    public final float getDepth() { return convert.getElevation(); }
    /**
     * The riser depth and the tread's reach past the riser are one value, getElevation.
     */
    public final float getRiserDepth() { return getDepth(); }
    public final float getNosing() { return getDepth(); }
    public final float getOverhang() { return getDepth(); }
    public final float getCapWidth() { return getDepth(); }

    /** Small gaps and insets between parts. */
    public final float getGap() { return convert.getGutter(); }
    public final float getBarGap() { return getGap(); }
    public final float getEndGap() { return getGap(); }
    public final float getInset() { return getGap(); }
    public final float getLeftInset() { return getGap(); }
    public final float getSideInset() { return getGap(); }
    public final float getEdgeOffset() { return getGap(); }
    public final float getTrim() { return getGap(); }
    public final float getStartOffset() { return getGap(); }
    public final float getOffset() { return getGap(); }
    /**
     * This is not the pen: getTop returns y, while getTopOffset returns the gutter.
     */
    public final float getTopOffset() { return getGap(); }
    public final float getBarOffset() { return getGap(); }

    /** Length of a part: a block, a span, a row or a stringer. */
    public final float getLength() { return convert.getRatioX(); }
    /**
     * All length aliases read getRatioX unless they halve it.
     */
    public final float getBlockSize() { return getLength(); }
    public final float getSpan() { return getLength(); }
    /**
     * Half of a length; a length of 120px gives 60px. getSplitWidth returns the same value.
     */
    public final float getShortSize() { return getLength() / 2; }
    public final float getUnit() { return getLength(); }
    public final float getExtent() { return getLength(); }
    public final float getWidth() { return getLength(); }
    public final float getRowWidth() { return getLength(); }
    public final float getEndWidth() { return getLength(); }
    /**
     * Reads the gap rather than the length, so it follows getGutter.
     */
    public final float getEdgeWidth() { return getGap(); }
    public final float getSplitWidth() { return getLength() / 2; }
    public final float getSlantLength() { return getLength(); }
    /**
     * Reads the thickness (the gutter), so a bar is as wide as a tread is thick.
     */
    public final float getBarWidth() { return getThickness(); }

    public final float getRowHeight() { return convert.getRowHeight(); }

    /** Leg and base of a winder's triangle (the start spacing and the bottom margin). */
    public final float getSize() { return convert.getEllipsisWidth(); }
    /**
     * getBaseWidth reads getBaselineOffset and getSize reads getEllipsisWidth, so the triangle's
     * base and leg can differ.
     */
    public final float getBaseWidth() { return convert.getBaselineOffset(); }
    public final float getColumnWidth() { return convert.getColumnWidth(); }
    public final float getOutlineWidth() { return convert.getOutlineWidth(); }
}
