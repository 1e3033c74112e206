/*
 * The latest drawings are kept as static Bitmap references behind a singleton, so the screen that
 * draws and the screens that show or save the drawings read the same objects. Each setter replaces
 * one reference. Nothing here copies or recycles a bitmap. Every slot is null until it is first
 * set, so readers must handle null.
 */
package app.chart.config;

import android.graphics.Bitmap;

/**
 * Holds the drawings of the last calculation, so the result panel and the saving screen show the
 * same bitmaps. The simple screens fill the named views; the multi-flight screens fill the
 * numbered slots (main, side, top, winder, upper winder, upper, middle and lower stringer) and
 * the extra (info) slot.
 */
public final class DrawingRegistry {
    /**
     * The fields are static, so they live as long as the class is loaded and do not depend on an
     * instance. A bitmap set by an earlier calculation stays until that slot is set again.
     */
    private static Bitmap sideView;
    private static Bitmap topView;
    private static Bitmap stringerView;
    private static Bitmap lowerStringerView;
    private static Bitmap treadView;
    private static Bitmap infoView;
    /**
     * These are the numbered slots of the multi-flight screens. A calculation that fills fewer
     * slots leaves the others holding whatever an earlier calculation stored.
     */
    private static Bitmap first;
    private static Bitmap second;
    private static Bitmap third;
    private static Bitmap fourth;
    private static Bitmap fifth;
    private static Bitmap sixth;
    private static Bitmap seventh;
    private static Bitmap eighth;
    /**
     * This is the extra (info) slot of the multi-flight screens, separate from infoView, which the
     * simple screens use.
     */
    private static Bitmap extra;
    /**
     * instance and INSTANCE are one object; since the fields are static, any instance would reach
     * the same storage.
     */
    public static final DrawingRegistry instance = new DrawingRegistry();
    public static final DrawingRegistry INSTANCE = instance;

    private DrawingRegistry() {
    }

    public final Bitmap getSideView() {
        return sideView;
    }

    /**
     * The reference is stored as given; passing null clears the slot.
     */
    public final void setSideView(Bitmap bitmap) {
        sideView = bitmap;
    }

    public final Bitmap getTopView() {
        return topView;
    }

    public final void setTopView(Bitmap bitmap) {
        topView = bitmap;
    }

    public final Bitmap getStringerView() {
        return stringerView;
    }

    public final void setStringerView(Bitmap bitmap) {
        stringerView = bitmap;
    }

    public final Bitmap getLowerStringerView() {
        return lowerStringerView;
    }

    public final void setLowerStringerView(Bitmap bitmap) {
        lowerStringerView = bitmap;
    }

    public final Bitmap getTreadView() {
        return treadView;
    }

    public final void setTreadView(Bitmap bitmap) {
        treadView = bitmap;
    }

    public final Bitmap getInfoView() {
        return infoView;
    }

    public final void setInfoView(Bitmap bitmap) {
        infoView = bitmap;
    }

    public final Bitmap getFirst() {
        return first;
    }

    public final void setFirst(Bitmap bitmap) {
        // Overwrites the main drawing of a multi-flight calculation; a later call replaces it.
        first = bitmap;
    }

    public final Bitmap getSecond() {
        return second;
    }

    public final void setSecond(Bitmap bitmap) {
        second = bitmap;
    }

    public final Bitmap getThird() {
        return third;
    }

    public final void setThird(Bitmap bitmap) {
        third = bitmap;
    }

    public final Bitmap getFourth() {
        return fourth;
    }

    public final void setFourth(Bitmap bitmap) {
        fourth = bitmap;
    }

    public final Bitmap getFifth() {
        return fifth;
    }

    public final void setFifth(Bitmap bitmap) {
        fifth = bitmap;
    }

    public final Bitmap getSixth() {
        return sixth;
    }

    public final void setSixth(Bitmap bitmap) {
        sixth = bitmap;
    }

    public final Bitmap getSeventh() {
        return seventh;
    }

    public final void setSeventh(Bitmap bitmap) {
        seventh = bitmap;
    }

    public final Bitmap getEighth() {
        return eighth;
    }

    public final void setEighth(Bitmap bitmap) {
        eighth = bitmap;
    }

    public final Bitmap getExtra() {
        return extra;
    }

    public final void setExtra(Bitmap bitmap) {
        // Like every setter here, this stores the reference without copying the bitmap.
        extra = bitmap;
    }
}
