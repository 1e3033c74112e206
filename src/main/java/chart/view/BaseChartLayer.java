package chart.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

public abstract class BaseChartLayer {

    private final Context context;
    private ScaledMetrics converter;
    private float margin;
    private float textSize;


    /**
     * Metrics are loaded from the larger spacing before the font scale is published. This order
     * ensures getSpacingSmall reflects the loaded value.
     */
    public BaseChartLayer(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        converter = new ScaledMetrics(context);

        float widthScale = FloatHolder.INSTANCE.getWidthScale();
        margin = widthScale * 2;

        float spacingEnd = AppSettings.INSTANCE.getSpacingEnd();
        float spacingBottom = AppSettings.INSTANCE.getSpacingBottom();
        boolean isDepth = spacingEnd > spacingBottom;
        // On a tie, spacingBottom is used; it holds the same number.
        float value = isDepth ? spacingEnd : spacingBottom;
        this.textSize = value;

        converter.loadScaled(value);
        converter.loadTertiary(value);

        // Writes shared state, so each new layer overwrites the font scale.
        FloatHolder.INSTANCE.setFontScale(converter.getSpacingSmall());
    }



    public final Context getContext(){
        return context;
    }

    public final ScaledMetrics getConverter() {
        return converter;
    }

    public final float getMargin(){
        return margin;
    }

    public final float getTextSize(){
        return textSize;
    }


    public final void setMargin(float v) {
        margin = v;
    }
}
