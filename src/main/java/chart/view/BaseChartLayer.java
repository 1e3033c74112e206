/*
 * Holds the state each chart layer starts from: a ScaledMetrics built from the context, a left
 * edge at twice the shared width scale, and a text size equal to the larger of SpacingEnd and
 * SpacingBottom. The constructor loads the metrics with that size and then writes their small
 * spacing into FloatHolder as the process-wide font scale, so building a layer changes shared
 * state. The many getters are aliases that each return one of four fields.
 */
package chart.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

public abstract class BaseChartLayer {

    protected final Context context;
    protected final ScaledMetrics convert;
    /** The layer's left edge, where its parts start. */
    protected float baseX;
    private float textSize;


    public BaseChartLayer(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        convert = new ScaledMetrics(context);

        float widthScale = FloatHolder.INSTANCE.getWidthScale();
        baseX = widthScale * 2;

        float spacingEnd = AppSettings.INSTANCE.getSpacingEnd();
        float spacingBottom = AppSettings.INSTANCE.getSpacingBottom();
        // On a tie both spacings are equal, so choosing SpacingBottom changes nothing.
        boolean isDepth = spacingEnd > spacingBottom;
        float value = isDepth ? spacingEnd : spacingBottom;
        this.textSize = value;

        convert.loadScaled(value);
        convert.loadTertiary(value);

        // This runs after both loads, so the spacing it reads comes from metrics already loaded
        // with the text size.
        FloatHolder.INSTANCE.setFontScale(convert.getSpacingSmall());
    }



    public final Context getContext(){
        return context;
    }

    public final Context context() {
        return context;
    }

    public final ScaledMetrics getConverter() {
        return convert;
    }

    public final ScaledMetrics getMetrics() {
        return convert;
    }

    public final ScaledMetrics metrics() {
        return convert;
    }

    public final ScaledMetrics getConfig() {
        return convert;
    }

    public final ScaledMetrics getSettings() {
        return convert;
    }

    public final ScaledMetrics getDimensions() {
        return convert;
    }

    public final float getMargin(){
        return baseX;
    }

    public final float getBaseX() {
        return baseX;
    }

    public final float getX() {
        return baseX;
    }

    public final float startX() {
        return baseX;
    }

    public final float getStartX() {
        return baseX;
    }

    public final float getOriginX() {
        return baseX;
    }

    public final float getPadding() {
        return baseX;
    }

    /**
     * The larger of the two spacings, which the metrics were loaded with; the labels scale their
     * values by it.
     */
    public final float getTextSize(){
        return textSize;
    }

    public final float labelStyle() {
        return textSize;
    }

    public final float getRatio() {
        return textSize;
    }


    /**
     * setMargin and setSpacing both write baseX, the field that every X getter returns. textSize
     * has no setter and stays fixed for the life of the layer.
     */
    public final void setMargin(float v) {
        baseX = v;
    }

    public final void setSpacing(float v) {
        baseX = v;
    }
}
