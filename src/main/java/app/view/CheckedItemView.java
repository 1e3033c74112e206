/*
 * Adds check-marked text rows to a caller's layout. addCheckedLine creates a horizontal row,
 * appends it to the given layout, and then places a check icon followed by a styled label inside
 * it. The view's own Context and Resources are used to build the child widgets and to turn dp
 * sizes into pixels.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CheckedItemView is a [View] that adds rows to a given layout.
 * Each row features a check mark and a text label.
 */
public final class CheckedItemView extends View {

  public Map cache;

  public CheckedItemView(Context context) {
    super(context);

    this.cache = new LinkedHashMap();

  }

  /**
   * Converts dp to pixels with the display metrics and truncates the result. At a density of 1.5,
   * 1dp gives 1.5, which becomes 1px.
   */
  private final int dpToPx(float dp) {
    Resources res = this.getResources();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
  }
  private final void addLabel(LinearLayout row, int textRes) {

    TextView tv = new TextView(getContext());
    // The value -2 is WRAP_CONTENT for width and height. The 10dp left margin separates the label
    // from the icon before it.
    ViewGroup.MarginLayoutParams lpText = new LinearLayout.LayoutParams(-2, -2);
    lpText.setMargins(dpToPx(10.f), 0, 0, 0);
    tv.setLayoutParams(lpText);
    tv.setText(textRes);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.f);
    tv.setTextColor(Color.parseColor("#2A6F7E"));
    tv.setTypeface(Typeface.create(Typeface.DEFAULT, 1)); // 1 = BOLD
    row.addView(tv);
  }

  private final LinearLayout addRow(LinearLayout lv) {
    LinearLayout linearlayout = new LinearLayout(this.getContext());
    linearlayout.setOrientation(LinearLayout.HORIZONTAL);
    // The value -1 is MATCH_PARENT, so the row spans the layout's width while its height wraps its
    // content.
    linearlayout.setLayoutParams(
          new android.widget.LinearLayout.LayoutParams(-1, -2));
    linearlayout.setPadding(0, dpToPx(1.f), 0, dpToPx(1.f));
    lv.addView(linearlayout);
    return linearlayout;
  }
  private final void addCheckIcon(LinearLayout row) {
    ImageView iv = new ImageView(this.getContext());
    iv.setLayoutParams(
          new android.widget.LinearLayout.LayoutParams(-2, -2));

    iv.setImageResource(R.drawable.ic_check_circle);
    row.addView(iv);
  }


  public final void addCheckedLine(LinearLayout lv, int textRes) {
    // The row is attached before it is filled. The icon is added before the label, so it appears
    // on the left in the horizontal row.
    LinearLayout linearlayout = addRow(lv);
    addCheckIcon(linearlayout);
    addLabel(linearlayout, textRes);
  }
}
