/*
 * Draws the short dial variant from one ScaledMetrics that the constructor sets up through the
 * Scalable default scaling with the corner size. drawShort paints a flipped zigzag and then a roof
 * and base from one board renderer. drawShortTicks adds grid ticks and an optional centre line.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.grid.GridTicksPainter;
import app.chart.labels.ZigzagMarker;
import app.scale.Scalable;

public final class ShortDialLayer implements Scalable {

    private final Context context;
    private ScaledMetrics settings;

    public ShortDialLayer(Context context) {
        this.context = context;
        settings = new ScaledMetrics(context);
        initShortLayout(settings, AppSettings.INSTANCE.getCornerSize());
    }

    public void drawShort(Canvas canvas) {
        ZigzagMarker zigzag = new ZigzagMarker(settings);
        zigzag.setOffsetY(settings.getSpacingSmall() - settings.getSliderWidth());
        // The zigzag count comes from the metrics' orientation, not from a layout setting.
        zigzag.drawZigzagFlipped(canvas, settings.getOrientation());

        BoardRenderer board = new BoardRenderer(settings);
        board.setOffsetX(settings.getLeadingSpace());
        board.drawRoofSection(canvas);
        // The same board is reused, so its X offset has to be reset to 0 before the base is drawn.
        board.setOffsetX(0f);
        board.drawBase(canvas, settings.getLeadingSpace());
    }

    public void drawShortTicks(Canvas canvas) {
        GridTicksPainter grid = new GridTicksPainter(settings, canvas);
        float offset = settings.getElevation();
        grid.drawTop(offset, 0f);
        grid.drawBottom(offset, 0f);

        // The centre line, at the grid's end X, is drawn only when layout B is at least 2.
        if (AppSettings.INSTANCE.getScreenLayoutB() > 1) {
            grid.drawCenterLine(grid.getEndX(), settings.getSpacingSmall() - settings.getSliderWidth());
        }
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }

    public void initShortLayout(ScaledMetrics config, float size) {
        // Delegates to the interface's shared default scaling, so this class keeps no scaling
        // logic of its own.
        Scalable.DefaultImpls.applyScale(this, config, size);
    }
}
