/*
 * Draws a basic dial from one ScaledMetrics loaded with the corner size. The constructor also
 * copies the small spacing into the global FloatHolder font scale. Its four public methods paint
 * the base, the frames used as ticks, the stairs used as hands, and the grid centre. Each method
 * is independent and draws at zero horizontal offset except for the title-size shift, so callers
 * choose the order and therefore the stacking.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

public final class SimpleDialLayer {

    private ScaledMetrics settings;

    public SimpleDialLayer(Context context) {
        settings = new ScaledMetrics(context);
        settings.loadScaled(AppSettings.INSTANCE.getCornerSize());
        // Must follow loadScaled, since it reads the spacing that call loads, and it changes state
        // shared with other layers.
        FloatHolder.INSTANCE.setFontScale(settings.getSpacingSmall());
    }

    public final void drawBase(Canvas canvas) {
        ArrowShapeRenderer arrow = new ArrowShapeRenderer(settings);
        arrow.setOffsetY(settings.getSpacingSmall() - settings.getSliderWidth());
        arrow.drawUpArrow(canvas, settings.getOrientation());

        BoardRenderer board = new BoardRenderer(settings);
        board.setOffsetX(settings.getLeadingSpace());
        board.drawRoofSection(canvas);
        // One board draws the roof at the leading space and then the base at 0, so its offset is
        // reset in between.
        board.setOffsetX(0f);
        board.drawBase(canvas, settings.getLeadingSpace());
    }

    public final void drawTicks(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(settings);
        frame.setOffsetX(settings.getTitleSize());
        frame.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing()
                + settings.getGutter() - settings.getSliderWidth());
        // The frame count comes from the size class here, while the arrows and stairs use the
        // orientation.
        frame.drawFrames(canvas, settings.getSizeClass(), true);
    }

    public final void drawHands(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(settings);
        stairs.setOffsetX(settings.getTitleSize());
        stairs.setOffsetY(settings.getSpacingSmall() - settings.getLineSpacing() - settings.getSliderWidth());
        ClassicStairDrawer.drawStairs$default(stairs, canvas, settings.getOrientation(), false, 4, null);
    }

    public final void drawCenter(Canvas canvas) {
        GridTicksPainter grid = new GridTicksPainter(settings, canvas);
        grid.drawTop(0f, 0f);
        grid.drawBottom(0f, 0f);

        if (AppSettings.INSTANCE.getScreenLayoutB() > 1) {
            // Unlike the short and text dials, this centre line starts at the grid's start X, and
            // only when layout B is at least 2.
            grid.drawCenterLine(grid.getStartX(), settings.getSpacingSmall() - settings.getSliderWidth());
        }
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }
}
