/*
 * Builds legend content into a LinearLayout that the caller supplies: headings, thin coloured
 * dividers, highlighted value rows, and horizontal rows of cells made with text(). Sizes given in
 * dp become pixels for the current display through dpToPx.
 */
package app.legend;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class LegendView extends View {
    /**
     * A LinkedHashMap, so iteration follows insertion order.
     */
    public Map rowsByKey;

    public LegendView(Context context) {
        super(context);
        this.rowsByKey = new LinkedHashMap();
    }

    protected final int dpToPx(float dp) {
        // applyDimension scales dp by the display density, and the cast drops the fraction: 7 dp
        // at density 2.625 is 18.375, so 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void addHeading(LinearLayout lv, int resId) {
        TextView label = new TextView(getContext());
        label.setText(resId);
        label.setTextColor(Color.parseColor("#657682"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the heading spans the full width.
        label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        label.setPadding(0, 0, 0, dpToPx(7f));
        lv.addView(label);
    }

    public final void addDivider(LinearLayout lv, float topMarginDp, float bottomMarginDp) {
        // The divider is an empty TextView, 1 dp tall and full width, shown only through its
        // background colour.
        View line = new TextView(getContext());
        ViewGroup.MarginLayoutParams llp = new LinearLayout.LayoutParams(-1, dpToPx(1.0f));
        llp.setMargins(0, dpToPx(topMarginDp), 0, dpToPx(bottomMarginDp));
        line.setLayoutParams(llp);
        line.setBackgroundColor(Color.parseColor("#0EBBCF"));
        lv.addView(line);
    }

    public final void addValueRow(LinearLayout lv, int resId) {
        TextView tv = new TextView(getContext());
        ViewGroup.MarginLayoutParams llp = new LinearLayout.LayoutParams(-2, -2);
        llp.setMargins(0, dpToPx(5f), 0, 0);
        tv.setLayoutParams(llp);
        tv.setText(resId);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tv.setTextColor(Color.parseColor("#E15200"));
        lv.addView(tv);
    }

    /**
     * Returns a view with no parent yet, ready to be passed to addLine as a cell.
     */
    protected final TextView text(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#657682"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        return tv;
    }

    /**
     * Adds one horizontal row: the first cell takes the free width, the others their own. A cell
     * still held by an earlier row (a form field reused on rebuild) is taken off it first.
     */
    protected final void addLine(LinearLayout lv, View... cells) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].getParent() instanceof ViewGroup) ((ViewGroup) cells[i].getParent()).removeView(cells[i]);
            // Width 0 with weight 1 makes LinearLayout give the first cell all the width left
            // after the wrap-content cells, which keep weight 0.
            row.addView(cells[i], new LinearLayout.LayoutParams(i == 0 ? 0 : -2, -2, i == 0 ? 1f : 0f));
        }
        lv.addView(row, new LinearLayout.LayoutParams(-1, -2));
    }
}
