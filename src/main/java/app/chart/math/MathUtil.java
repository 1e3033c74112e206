/*
 * Right-triangle helpers. Each of six formulas multiplies or divides a length v by the sine,
 * cosine or tangent of an angle a in radians, computes in double and returns the result cast to
 * float. Every other method is a one-line alias of one of these six, so a change to a base formula
 * changes all its aliases at once. The class holds no state and cannot be instantiated.
 */
package app.chart.math;

/**
 * Trigonometric helpers for the calculators and the drawings: each takes a length and an angle in
 * radians and returns the other side of the right triangle they define. The callers name the same
 * triangle side in several ways, so several names share one formula.
 */
public final class MathUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private MathUtil() {
    }

    // v * sin(a): the side opposite the angle, or a run projected across a slope.
    public static float multiplyBySin(double v, double a) { return (float) (v * Math.sin(a)); }
    /**
     * Aliases of multiplyBySin. Example: v = 10, a = π/6 gives 10 * 0.5 = 5.0. An angle in degrees
     * must go through Math.toRadians first, since Math.sin reads its argument as radians.
     */
    public static float scaleBySin(double v, double a) { return multiplyBySin(v, a); }
    public static float sinScaled(double v, double a) { return multiplyBySin(v, a); }
    public static float scaledSine(double v, double a) { return multiplyBySin(v, a); }
    public static float sineScale(double v, double a) { return multiplyBySin(v, a); }
    public static float sinOfArg(double v, double a) { return multiplyBySin(v, a); }
    public static float oppositeLeg(double v, double a) { return multiplyBySin(v, a); }
    public static float spanOffset(double v, double a) { return multiplyBySin(v, a); }
    public static float spanAtAngle(double v, double a) { return multiplyBySin(v, a); }
    /**
     * scale takes an angle and returns v * sin(a), like the rest of this group; it does not
     * compute a ratio.
     */
    public static float scale(double v, double a) { return multiplyBySin(v, a); }
    public static float projectOffset(double v, double a) { return multiplyBySin(v, a); }
    public static float angledSpan(double v, double a) { return multiplyBySin(v, a); }
    public static float projectAcross(double v, double a) { return multiplyBySin(v, a); }
    public static float projectVertical(double v, double a) { return multiplyBySin(v, a); }
    public static float projectY(double v, double a) { return multiplyBySin(v, a); }

    // v * cos(a): the side next to the angle.
    public static float multiplyByCos(double v, double a) { return (float) (v * Math.cos(a)); }
    /**
     * Aliases of multiplyByCos; cosOfSum adds nothing. v = 10, a = π/3 gives about 5.0. At a = π/2
     * the result is only near zero, since Math.cos there returns a tiny nonzero double.
     */
    public static float scaleByCos(double v, double a) { return multiplyByCos(v, a); }
    public static float cosScaled(double v, double a) { return multiplyByCos(v, a); }
    public static float cosOfArg(double v, double a) { return multiplyByCos(v, a); }
    public static float cosOfSum(double v, double a) { return multiplyByCos(v, a); }
    public static float adjacentLeg(double v, double a) { return multiplyByCos(v, a); }
    public static float baseLength(double v, double a) { return multiplyByCos(v, a); }
    public static float projectAlong(double v, double a) { return multiplyByCos(v, a); }
    public static float projectHorizontal(double v, double a) { return multiplyByCos(v, a); }
    public static float projectX(double v, double a) { return multiplyByCos(v, a); }
    public static float projection(double v, double a) { return multiplyByCos(v, a); }

    // v * tan(a): the rise over a run v, e.g. a winder's offset at its angle.
    public static float multiplyByTan(double v, double a) { return (float) (v * Math.tan(a)); }
    /**
     * Aliases of multiplyByTan: v = 10, a = π/4 gives about 10.0. Near a = π/2 the tangent grows
     * without bound, and a double beyond float range turns into infinity on the cast.
     */
    public static float tangentScale(double v, double a) { return multiplyByTan(v, a); }
    public static float spanTerm(double v, double a) { return multiplyByTan(v, a); }
    public static float depthAtAngle(double v, double a) { return multiplyByTan(v, a); }
    /**
     * scaleCenter and scaleBy multiply by tan, while scale multiplies by sin and scaleFactor
     * divides by cos, so the scale prefix says nothing about the formula.
     */
    public static float scaleCenter(double v, double a) { return multiplyByTan(v, a); }
    public static float scaleByAngle(double v, double a) { return multiplyByTan(v, a); }
    public static float scaleBy(double v, double a) { return multiplyByTan(v, a); }
    public static float angleOffset(double v, double a) { return multiplyByTan(v, a); }
    public static float angledDepth(double v, double a) { return multiplyByTan(v, a); }
    public static float angledOffset(double v, double a) { return multiplyByTan(v, a); }
    public static float arcOffset(double v, double a) { return multiplyByTan(v, a); }
    public static float heightAt(double v, double a) { return multiplyByTan(v, a); }
    public static float offsetAt(double v, double a) { return multiplyByTan(v, a); }
    public static float offsetForAngle(double v, double a) { return multiplyByTan(v, a); }
    public static float projectByAngle(double v, double a) { return multiplyByTan(v, a); }
    public static float verticalOffset(double v, double a) { return multiplyByTan(v, a); }
    public static float verticalRise(double v, double a) { return multiplyByTan(v, a); }
    public static float verticalSpan(double v, double a) { return multiplyByTan(v, a); }

    // v / cos(a): the slope length over a run v, e.g. one step of a stringer over its going.
    public static float divideByCos(double v, double a) { return (float) (v / Math.cos(a)); }
    /**
     * Aliases of divideByCos: v = 10, a = π/3 gives about 20.0, and a = 0 returns v. At a = π/2
     * Math.cos returns about 6e-17, so the quotient is far beyond float range and the cast gives
     * infinity.
     */
    public static float cosineScale(double v, double a) { return divideByCos(v, a); }
    public static float radiusAtAngle(double v, double a) { return divideByCos(v, a); }
    public static float scaleFactor(double v, double a) { return divideByCos(v, a); }
    public static float scaleRatio(double v, double a) { return divideByCos(v, a); }
    public static float scaleValue(double v, double a) { return divideByCos(v, a); }
    public static float baseScale(double v, double a) { return divideByCos(v, a); }
    /**
     * project divides by cos, while projectX, projectY and the other project names multiply, so
     * callers must pick by formula, not by prefix.
     */
    public static float project(double v, double a) { return divideByCos(v, a); }
    public static float offsetAtAngle(double v, double a) { return divideByCos(v, a); }
    public static float scaleOffset(double v, double a) { return divideByCos(v, a); }
    public static float padding(double v, double a) { return divideByCos(v, a); }
    public static float angledExtent(double v, double a) { return divideByCos(v, a); }
    public static float angledLength(double v, double a) { return divideByCos(v, a); }
    public static float lengthAt(double v, double a) { return divideByCos(v, a); }
    public static float projectLength(double v, double a) { return divideByCos(v, a); }
    public static float slopedLength(double v, double a) { return divideByCos(v, a); }

    // v / sin(a): the slope length over a rise v.
    public static float divideBySin(double v, double a) { return (float) (v / Math.sin(a)); }
    /**
     * Aliases of divideBySin; the clamp names do no clamping. v = 10, a = π/6 gives about 20.0. At
     * a = 0 the sine is exactly 0, so a nonzero v returns infinity with v's sign and v = 0 returns
     * NaN.
     */
    public static float clampValue(double v, double a) { return divideBySin(v, a); }
    public static float clampToRange(double v, double a) { return divideBySin(v, a); }
    public static float clampTo(double v, double a) { return divideBySin(v, a); }
    public static float slantOffset(double v, double a) { return divideBySin(v, a); }
    public static float slantedLength(double v, double a) { return divideBySin(v, a); }

    // v / tan(a): the run under a rise v.
    public static float divideByTan(double v, double a) { return (float) (v / Math.tan(a)); }
    /**
     * Aliases of divideByTan; limitValue, interpolate, fitScale and resolve do nothing beyond this
     * division. v = 10, a = π/4 gives about 10.0. At a = 0 the tangent is 0, so the result is
     * infinite, or NaN when v is 0.
     */
    public static float limitValue(double v, double a) { return divideByTan(v, a); }
    public static float offsetRatio(double v, double a) { return divideByTan(v, a); }
    public static float segmentOffset(double v, double a) { return divideByTan(v, a); }
    public static float horizontalOffset(double v, double a) { return divideByTan(v, a); }
    public static float horizontalRun(double v, double a) { return divideByTan(v, a); }
    public static float horizontalSpan(double v, double a) { return divideByTan(v, a); }
    public static float slantWidth(double v, double a) { return divideByTan(v, a); }
    public static float blendOffset(double v, double a) { return divideByTan(v, a); }
    public static float fitScale(double v, double a) { return divideByTan(v, a); }
    public static float interpolate(double v, double a) { return divideByTan(v, a); }
    public static float resolve(double v, double a) { return divideByTan(v, a); }
}
