/*
 * Renders three tool bitmaps from three layer types, with several passes chosen at render time
 * from global settings and the current stair selection. The constructor fixes padding and the
 * shared width from AppSettings and FloatHolder. Each render method allocates an ARGB_8888 bitmap
 * and flips the canvas about its centre when getShowShadows is true. It then issues passes in a
 * fixed sequence, where some steps pick one of two or three draw methods. Each call replaces the
 * bitmap and canvas fields.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.bow.BowFace;
import app.bow.BowFrame;
import app.bow.BowLimb;
import app.pattern.StairSelection;
import app.pattern.StairType;
import kotlin.jvm.internal.Intrinsics;

public final class ToolBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin = (int) FloatHolder.instance.getWidthScale();
    private final int iconSize = AppSettings.instance.getMaxItems();
    private final int spacing = (int) FloatHolder.instance.getHeightScale();
    private final int padding;
    private final int totalWidth;

    public ToolBitmapRenderer() {
        // A layout value of 0 or 1 gives margin * 2, 2 gives margin, and 3 gives margin / 2 with
        // integer division. Any other value keeps 0, and this padding feeds both the layers and
        // the heights.
        int guard = AppSettings.instance.getScreenLayoutC();
        int gap = 0;
        if (guard != 0 && guard != 1) {
            if (guard != 2) {
                if (guard == 3) {
                    gap = this.margin / 2;
                }
            } else {
                gap = this.margin;
            }
        } else {
            gap = this.margin * 2;
        }
        this.padding = gap;
        // With iconSize 300, margin 10 and spacing 8 the width is 338, shared by all three
        // bitmaps.
        this.totalWidth = this.iconSize + (this.margin * 3) + this.spacing;
    }

    public final Bitmap renderStandard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BowLimb graph = new BowLimb(context, this.padding);
        int bs = (int) graph.getSettings().getBaseTextA();
        // Height is the truncated base text plus the truncated toPixels(22.0f) plus padding, for
        // example 200 + 30 + 20 = 250.
        int finishingHeight = bs + ((int) graph.getSettings().toPixels(22.0f)) + this.padding;
        Bitmap bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                // The pivot expression equals totalWidth, so x maps to totalWidth - x and the
                // flipped drawing stays inside the bitmap.
                it.scale(-1.0f, 1.0f, (float) (this.iconSize + (this.margin * 3) + this.spacing) / 2, 0.0f);
            }
        }
        // This is the first choice. A positive getMargin draws the limb value. Otherwise, a gutter
        // size of zero or less draws the limb text and a positive one draws the limb bar. Only one
        // of the three runs.
        boolean hasMargin = AppSettings.instance.getMargin() > 0.0f;
        boolean condition = 1 == (hasMargin ? 1 : 0);
        if (condition) {
            Canvas it2 = this.canvas;
            Intrinsics.checkNotNull(it2);
            graph.drawLimbValue(it2);
        } else {
            boolean noGutter = AppSettings.instance.getGutterSize() <= 0.0f;
            boolean condition2 = 1 == (noGutter ? 1 : 0);
            if (condition2) {
                Canvas it3 = this.canvas;
                Intrinsics.checkNotNull(it3);
                graph.drawLimbText(it3);
            } else {
                Canvas it4 = this.canvas;
                Intrinsics.checkNotNull(it4);
                graph.drawLimbBar(it4);
            }
        }
        // This is the second choice. A getScreenLayoutF of zero or less draws the limb line
        // whatever the selection is. Only when it is positive does the selected stair type matter:
        // STRINGER_L gives drawLimbIcon and any other type gives drawLimbBase.
        if (AppSettings.instance.getScreenLayoutF() <= 0) {
            Canvas it5 = this.canvas;
            Intrinsics.checkNotNull(it5);
            graph.drawLimbLine(it5);
        } else if (StairSelection.instance.getSelectedType() == StairType.STRINGER_L) {
            Canvas it6 = this.canvas;
            Intrinsics.checkNotNull(it6);
            graph.drawLimbIcon(it6);
        } else {
            Canvas it7 = this.canvas;
            Intrinsics.checkNotNull(it7);
            graph.drawLimbBase(it7);
        }
        // These five passes always run after both choices, and drawLimbArc is last, so it ends up
        // on top.
        Canvas it8 = this.canvas;
        Intrinsics.checkNotNull(it8);
        graph.drawLimbNumber(it8);
        Canvas it9 = this.canvas;
        Intrinsics.checkNotNull(it9);
        graph.drawLimbLabel(it9);
        Canvas it10 = this.canvas;
        Intrinsics.checkNotNull(it10);
        graph.drawInnerFrame(it10);
        Canvas it11 = this.canvas;
        Intrinsics.checkNotNull(it11);
        graph.drawLimbMark(it11);
        Canvas it12 = this.canvas;
        Intrinsics.checkNotNull(it12);
        graph.drawLimbArc(it12);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BowFrame body = new BowFrame(context, this.padding);
        int ws = (int) body.getSettings().getBaseTextA();
        // This uses the same height rule as renderStandard, built from the frame's own settings.
        int finishingHeight = ws + ((int) body.getSettings().toPixels(22.0f)) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        // The stair selection is read at render time: STRINGER_L draws digits and every other type
        // draws the scale. This pass comes first, under everything else.
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_L) {
            Canvas it2 = this.canvas;
            Intrinsics.checkNotNull(it2);
            body.drawDigits(it2);
        } else {
            Canvas it3 = this.canvas;
            Intrinsics.checkNotNull(it3);
            body.drawScale(it3);
        }
        boolean hasMargin = AppSettings.instance.getMargin() > 0.0f;
        boolean condition = 1 == (hasMargin ? 1 : 0);
        // This follows the same margin-then-gutter test as renderStandard. In the positive-gutter
        // case two passes run: drawDialFace with getScreenLayoutH from the frame's settings and
        // false, then drawRim over it.
        if (condition) {
            Canvas it4 = this.canvas;
            Intrinsics.checkNotNull(it4);
            body.drawTitle(it4);
        } else {
            boolean noGutter = AppSettings.instance.getGutterSize() <= 0.0f;
            boolean condition2 = 1 == (noGutter ? 1 : 0);
            Canvas it5 = this.canvas;
            Intrinsics.checkNotNull(it5);
            if (condition2) {
                body.drawHeaderText(it5);
            } else {
                body.drawDialFace(it5, body.getSettings().getScreenLayoutH(), false);
                Canvas it6 = this.canvas;
                Intrinsics.checkNotNull(it6);
                body.drawRim(it6);
            }
        }
        // These five passes run on every path, after the branches above.
        Canvas it7 = this.canvas;
        Intrinsics.checkNotNull(it7);
        body.drawBar(it7);
        Canvas it8 = this.canvas;
        Intrinsics.checkNotNull(it8);
        body.drawFooter(it8);
        Canvas it9 = this.canvas;
        Intrinsics.checkNotNull(it9);
        body.drawBadge(it9);
        Canvas it10 = this.canvas;
        Intrinsics.checkNotNull(it10);
        body.drawNeedle(it10);
        Canvas it11 = this.canvas;
        Intrinsics.checkNotNull(it11);
        body.drawGrid(it11);
        return this.bitmap;
    }

    public final Bitmap renderIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int guard = AppSettings.instance.getScreenLayoutD();
        // Top padding is margin * 2 when getScreenLayoutD is below 3 and 0 otherwise. With margin
        // 10, layout value 2, step size 200 and a toPixels(30.0f) result of 45, the height is 200
        // + 45 + 20 = 265.
        int topPadding = guard < 3 ? this.margin * 2 : 0;
        BowFace knob = new BowFace(context, topPadding);
        int miniWidth = (int) knob.getSettings().getStepSize();
        int outerHeight = (int) knob.getSettings().toPixels(30.0f);
        int finishingHeight = miniWidth + outerHeight + topPadding;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        boolean guard2 = AppSettings.instance.getShowShadows();
        if (guard2) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) (this.iconSize + (this.margin * 3) + this.spacing) / 2, 0.0f);
            }
        }
        // Six face passes run in a fixed order with no branching, and drawFaceMark is drawn last.
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        knob.drawFaceRing(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        knob.drawFaceText(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        knob.drawFaceTop(it4);
        Canvas it5 = this.canvas;
        Intrinsics.checkNotNull(it5);
        knob.drawFaceLabel(it5);
        Canvas it6 = this.canvas;
        Intrinsics.checkNotNull(it6);
        knob.drawFaceBase(it6);
        Canvas it7 = this.canvas;
        Intrinsics.checkNotNull(it7);
        knob.drawFaceMark(it7);
        return this.bitmap;
    }
}
