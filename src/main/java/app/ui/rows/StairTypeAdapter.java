/*
 * Fills each row of the stair-type list from a MenuItem2. A row is inflated from item_stair_type
 * only when there is none to recycle, and its four child views are kept in a DetailViews tag so
 * later calls skip the lookups. Every call rebinds the row: the item's image, title and
 * description names are looked up as drawable and string resources of the app's own package. The
 * item's level goes straight to setVisibility, so it must hold a View visibility constant.
 */
package app.ui.rows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivetor.stairscalculator.R;

import java.util.List;

import app.ids.ViewIds;
import app.menu.MenuItem2;

/**
 * Rows of the list of stairs: image, title and description found by their resource names, and the
 * lock overlay, whose visibility is the item's level (View.GONE for an open type, View.VISIBLE for
 * a locked one).
 */
public final class StairTypeAdapter extends ArrayAdapter<MenuItem2> {
    /**
     * Used only for its layout inflater; the resources and package name come from the adapter's
     * own context.
     */
    private final Activity activity;

    public StairTypeAdapter(Context context, Activity activity, List<MenuItem2> items) {
        super(context, R.layout.item_stair_type, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // The holder is built only on this branch, so every recycled row already carries one in
        // its tag for the cast below.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.item_stair_type, parent, false);
            DetailViews views = new DetailViews();
            views.setIconView(row.findViewById(R.id.rowImage));
            views.setPrimaryText(row.findViewById(R.id.rowTitle));
            views.setSecondaryText(row.findViewById(R.id.rowDescription));
            views.setFirstRow(row.findViewById(ViewIds.lockLayout));
            row.setTag(views);
        }
        DetailViews views = (DetailViews) row.getTag();
        MenuItem2 item = getItem(position);
        Resources res = getContext().getResources();
        String pkg = getContext().getPackageName();
        // A name with no matching resource gives identifier 0, so the names stored in MenuItem2
        // must match resource names exactly.
        views.getIconView().setImageResource(res.getIdentifier(item.getImage(), "drawable", pkg));
        views.getPrimaryText().setText(res.getIdentifier(item.getTitle(), "string", pkg));
        views.getSecondaryText().setText(res.getIdentifier(item.getDescription(), "string", pkg));
        views.getFirstRow().setVisibility(item.getLevel());
        return row;
    }
}
