/*
 * Draws layered rows of boxes and bars whose number depends on the column count in AppSettings. A
 * count of 4 adds a full row, a count of 3 or more adds an end piece or inset row, and lower
 * counts draw the fewest rows. Every method reads and moves the shared Y from BaseDrawer, so calls
 * stack rows downward from wherever the caller left Y. Boxes are filled and then outlined; bars
 * are fill only.
 */
package app.chart.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

public final class LayerDrawer extends BaseDrawer {
    public LayerDrawer(ScaledMetrics scaledMetrics) {
        super(scaledMetrics);
    }

    /**
     * With 4 columns, the end box sits on row 0, a box on row 1 and the last box on row 2. With 3
     * columns, the end box is on row 0 and the last box on row 1. Below 3 columns nothing moves
     * and only the last box is drawn, on the starting row. In every case Y ends on the top of the
     * last box.
     */
    public final void drawLayerA(Canvas canvas, int layerCount) {
        drawExtraBox(canvas);

        if (AppSettings.instance.getColumnCount() == 4) {
            setY(getY() + getRowHeight());
            drawBox(canvas, "#ddd29f");
        }

        if (AppSettings.instance.getColumnCount() >= 3) {
            setY(getY() + getRowHeight());
        }

        drawBox(canvas, "#efe5b6");
    }

    /**
     * Y always advances after the first row (and after the optional second row). When fewer than 3
     * columns skip the inset row, the drawer still ends one row lower without drawing there.
     */
    public final void drawLayerD(Canvas canvas) {
        setPaint(Color.parseColor("#7f450f"), 2f, Paint.Style.FILL);
        canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());

        if (AppSettings.instance.getColumnCount() == 4) {
            setY(getY() + getRowHeight());

            setPaint(Color.parseColor("#683608"), 2f, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
        }

        setY(getY() + getRowHeight());

        if (AppSettings.instance.getColumnCount() >= 3) {
            setPaint(Color.parseColor("#683608"), 2f, Paint.Style.FILL);
            // The inset row starts at x plus the left inset and keeps the full-width right end.
            canvas.drawRect(getX() + getLeftInset(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
        }
    }

    private final void drawBox(Canvas canvas, String colorHex) {
        setPaint(Color.parseColor(colorHex), 2f, Paint.Style.FILL);
        // The fill comes first and the outline after it, so the outline stays visible.
        canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());

        setPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.7f), Paint.Style.STROKE);
        canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
    }

    private final void drawExtraBox(Canvas canvas) {
        if (AppSettings.instance.getColumnCount() >= 3) {
            setPaint(Color.parseColor("#ddd29f"), 2f, Paint.Style.FILL);
            // The end piece covers only the last endWidth of the row, from x + width - endWidth to
            // x + width.
            canvas.drawRect(getX() + (getWidth() - getEndWidth()), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());

            setPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx(0.7f), Paint.Style.STROKE);
            canvas.drawRect(getX() + (getWidth() - getEndWidth()), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
        }
    }

    /**
     * Unlike drawLayerA, each row here advances Y after it is drawn, so Y ends just below the last
     * bar. That is one row for fewer than 3 columns, two for 3 and three for 4.
     */
    public final void drawLayerC(Canvas canvas) {
        if (AppSettings.instance.getColumnCount() >= 3) {
            setPaint(Color.parseColor("#683608"), 2f, Paint.Style.FILL);
            canvas.drawRect(getX() + (getWidth() - getEndWidth()), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
            setY(getY() + getRowHeight());
        }

        if (AppSettings.instance.getColumnCount() == 4) {
            setPaint(Color.parseColor("#683608"), 2f, Paint.Style.FILL);
            canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
            setY(getY() + getRowHeight());
        }

        setPaint(Color.parseColor("#7f450f"), 2f, Paint.Style.FILL);
        canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getRowHeight(), getPaint());
        setY(getY() + getRowHeight());
    }

    public final void drawLayerB(Canvas canvas) {
        drawBox(canvas, "#efe5b6");
        setY(getY() + getRowHeight());

        if (AppSettings.instance.getColumnCount() == 4) {
            drawBox(canvas, "#ddd29f");
            setY(getY() + getRowHeight());
        }

        // The end box is drawn on the row below the last full box and does not advance Y
        // afterwards. It draws nothing below 3 columns.
        drawExtraBox(canvas);
    }
}
