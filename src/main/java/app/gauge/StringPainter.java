/*
 * Draws the stacked bars, end marks and center line of a stair stringer from a ScaledMetrics whose
 * loaded size depends on the selected stair type. The constructor picks that size once. Each draw
 * method then creates its own drawer from config, so they can be called in any order.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.grid.GridTicksPainter;
import app.chart.grid.WindowDimensions;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;
import app.pattern.StairSelection;
import app.pattern.StairType;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StringPainter {

    @NotNull
    private final Context context;
    private ScaledMetrics config;

    public StringPainter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.config = new ScaledMetrics(context);
        float cornerSize;
        // Every type except BOWSTRING adds elevation to the corner size: cornerSize 200 with
        // elevation 25 loads 225, while BOWSTRING loads 200.
        if (StairSelection.INSTANCE.getSelectedType() != StairType.BOWSTRING) {
            cornerSize = AppSettings.INSTANCE.getCornerSize();
            cornerSize += AppSettings.INSTANCE.getElevation();
        } else {
            cornerSize = AppSettings.INSTANCE.getCornerSize();
        }
        config.loadScaled(cornerSize);
    }

    public final void drawMainLine(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StackedBars relBlockDrawer = new StackedBars(config);
        // Bars start at elevation plus card padding, while end marks start at card padding alone.
        relBlockDrawer.setX(config.getElevation() + config.getCardPadding());
        // Row counts come from config (sizeClass here, orientation for the end marks), not
        // directly from AppSettings.
        relBlockDrawer.drawStackedRowsInPlace(canvas,  config.getSizeClass());
    }

    public final void drawEndMarks(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockMarks shapeRepeatDrawer = new BlockMarks(config);
        shapeRepeatDrawer.setX(config.getCardPadding());
        shapeRepeatDrawer.drawRepeatedRows(canvas, config.getOrientation());
        shapeRepeatDrawer.drawRow(canvas, AppSettings.INSTANCE.getCompactMode());
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    public final void drawCenterLine(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        GridTicksPainter ticksPainter = new GridTicksPainter(config, canvas);

        // STRINGER and ZIGZAG shift both the top ticks and the step label right by elevation;
        // every other type draws them at 0.
        float offset = 0;
        boolean isStringerOrZigzag = StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER ||
                        StairSelection.INSTANCE.getSelectedType() == StairType.ZIGZAG;
        if (isStringerOrZigzag) {
            offset = config.getElevation();
        }

        ticksPainter.drawTop(offset, 0f);
        WindowDimensions infoOverlayRenderer = new WindowDimensions(config, canvas);
        infoOverlayRenderer.drawStepLabel(offset, 0);
    }
}
