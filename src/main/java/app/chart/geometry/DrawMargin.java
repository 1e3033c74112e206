/*
 * An immutable pair of margins, set once in the constructor and only read after that.
 */
package app.chart.geometry;

/** The left and top margins a drawing keeps free around its parts. */
public final class DrawMargin {
    private final float left;
    private final float top;

    public DrawMargin(float left, float top) {
        this.left = left;
        this.top = top;
    }

    public final float getLeft() {
        return left;
    }

    public final float getTop() {
        return top;
    }
}
