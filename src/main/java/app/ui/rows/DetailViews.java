/*
 * Groups the two row layouts, two icons and three text views of one detail row, each set and read
 * through its own accessor. The tertiary text has a setter but no getter here.
 */
package app.ui.rows;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds references to the views of a detail row.
 */
public final class DetailViews {
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private ImageView iconView;
    private ImageView badgeIcon;
    private TextView primaryText;
    private TextView secondaryText;
    private TextView tertiaryText;

    public final LinearLayout getFirstRow() { return firstRow; }
    public final void setFirstRow(LinearLayout v) { firstRow = v; }
    public final LinearLayout getSecondRow() { return secondRow; }
    public final void setSecondRow(LinearLayout v) { secondRow = v; }
    public final ImageView getIconView() { return iconView; }
    public final void setIconView(ImageView v) { iconView = v; }
    public final ImageView getBadgeIcon() { return badgeIcon; }
    public final void setBadgeIcon(ImageView v) { badgeIcon = v; }
    public final TextView getPrimaryText() { return primaryText; }
    public final void setPrimaryText(TextView v) { primaryText = v; }
    public final TextView getSecondaryText() { return secondaryText; }
    public final void setSecondaryText(TextView v) { secondaryText = v; }
    public final void setTertiaryText(TextView v) { tertiaryText = v; }
}
