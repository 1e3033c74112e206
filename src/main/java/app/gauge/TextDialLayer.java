/*
 * Draws the text dial variant from one ScaledMetrics scaled through the Scalable default, with the
 * corner size plus the elevation setting as input. Numbers, indicators, sub-dial stairs and grid
 * are separate public calls. Their counts come from layout A and B, and the horizontal positions
 * of the board and grid include the elevation.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.ZigzagMarker;
import app.chart.text.FrameDrawer;
import app.scale.Scalable;

public final class TextDialLayer implements Scalable {

    private final Context context;
    private ScaledMetrics settings;

    public TextDialLayer(Context context) {
        this.context = context;
        settings = new ScaledMetrics(context);
        // Scales with the corner size plus the elevation, so this dial comes out larger than the
        // short dial whenever the elevation is positive.
        initLayout(settings, AppSettings.INSTANCE.getCornerSize() + AppSettings.INSTANCE.getElevation());
    }

    public void drawNumbers(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(settings);
        frame.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing()
                + settings.getGutter() - settings.getSliderWidth());
        // Frame count is taken from layout A, while every other count in this class uses layout B.
        frame.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutA(), true);
    }

    public void drawIndicators(Canvas canvas) {
        ZigzagMarker zigzag = new ZigzagMarker(settings);
        zigzag.setOffsetY(settings.getSpacingSmall() - settings.getSliderWidth());
        zigzag.drawZigzagFlipped(canvas, AppSettings.INSTANCE.getScreenLayoutB());

        BoardRenderer board = new BoardRenderer(settings);
        // Roof and base are both shifted by the elevation, and the roof is shifted by the leading
        // space as well; the offset is reset between the two draws.
        board.setOffsetX(settings.getLeadingSpace() + settings.getElevation());
        board.drawRoofSection(canvas);
        board.setOffsetX(settings.getElevation());
        board.drawBase(canvas, settings.getLeadingSpace());
    }

    public void drawSubDial(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(settings);
        stairs.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing() - settings.getSliderWidth());
        // An eligible layout draws one fewer stair: B = 5 gives 4.
        int count = new LayoutEligibility().isEligible()
                ? AppSettings.INSTANCE.getScreenLayoutB() - 1
                : AppSettings.INSTANCE.getScreenLayoutB();
        stairs.drawStairs(canvas, count, true);
    }

    public void drawGrid(Canvas canvas) {
        GridTicksPainter grid = new GridTicksPainter(settings, canvas);
        float offset = settings.getElevation();
        grid.drawTop(offset, 0f);
        grid.drawBottom(offset, 0f);

        // The centre line, at the grid's end X, appears only when layout B is at least 2.
        if (AppSettings.INSTANCE.getScreenLayoutB() > 1) {
            grid.drawCenterLine(grid.getEndX(), settings.getSpacingSmall() - settings.getSliderWidth());
        }
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }

    public void initLayout(ScaledMetrics config, float size) {
        Scalable.DefaultImpls.applyScale(this, config, size);
    }
}
