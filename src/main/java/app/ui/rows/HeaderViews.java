/*
 * Groups the title, subtitle and icon views of one header row, each with a plain getter and
 * setter.
 */
package app.ui.rows;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to the views of a header row.
 */
public final class HeaderViews {
    private TextView title;
    private TextView subtitle;
    private ImageView icon;

    public final TextView getTitle() { return title; }
    public final void setTitle(TextView v) { title = v; }
    public final TextView getSubtitle() { return subtitle; }
    public final void setSubtitle(TextView v) { subtitle = v; }
    public final ImageView getIcon() { return icon; }
    public final void setIcon(ImageView v) { icon = v; }
}
