/*
 * Appends result panel rows to the caller's LinearLayout. Captions come from the inherited
 * addValueRow, images are full width, and the stair's name is shown in bold. Every add puts its
 * view at the end, which addCaption relies on to find the view it just added.
 */
package app.legend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the drawings panel: the stair's name, captions, dividers and the rendered bitmaps.
 */
public final class StairResultRowView extends LegendView {
    public StairResultRowView(Context context) {
        super(context);
    }

    /**
     * An orange caption; a negative margin pulls it towards the drawing above or below.
     */
    public final void addCaption(LinearLayout lv, int resId, float topMarginDp, float bottomMarginDp) {
        // Sets the margins on the last child, so it requires addValueRow to have appended one view
        // whose layout params are margin params. Otherwise the cast throws.
        addValueRow(lv, resId);
        ((ViewGroup.MarginLayoutParams) lv.getChildAt(lv.getChildCount() - 1).getLayoutParams())
                .setMargins(0, dpToPx(topMarginDp), 0, dpToPx(bottomMarginDp));
    }

    /**
     * Kotlin default-argument bridge of addCaption. Both margins default to 0, which is also what
     * callers pass for the arguments their mask leaves out.
     */
    public static void addCaption(StairResultRowView view, LinearLayout lv, int resId, float top, float bottom, int mask, Object marker) {
        // Mask and marker are never read. Both margins go through exactly as passed.
        view.addCaption(lv, resId, top, bottom);
    }

    public static void addCaption$default(StairResultRowView view, LinearLayout lv, int resId, float top, float bottom, int mask, Object marker) {
        view.addCaption(lv, resId, top, bottom);
    }

    public static void addCaptionWithDefaults(StairResultRowView view, LinearLayout lv, int resId, float top, float bottom, int mask, Object marker) {
        view.addCaption(lv, resId, top, bottom);
    }

    public final void addImage(LinearLayout lv, Bitmap bitmap) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        // Matches the parent's width and wraps the height. With adjusted view bounds, the height
        // follows the bitmap's aspect ratio.
        lv.addView(image, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * The stair's name as the form's name view shows it; that view itself stays where it is.
     */
    public final void addNameLabel(LinearLayout lv, TextView nameView) {
        // Takes the name view's text at build time and makes a new bold text from it.
        TextView label = text(nameView.getText());
        label.setTypeface(Typeface.DEFAULT_BOLD);
        lv.addView(label, new LinearLayout.LayoutParams(-1, -2));
    }
}
