/*
 * Binds each SavedItem to a list row. getView inflates the row layout only when no convertView is
 * offered and caches the image, title and description views in a HeaderViews tag. On every call it
 * then sets the image, title and date from the item at that position.
 */
package app.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivetor.stairscalculator.R;

import java.util.List;

import app.history.SavedItem;

/**
 * Rows of the saved stairs list: the item's image (its count holds the drawable id), title and
 * date, in the same row layout as the list of stairs.
 */
public final class SavedStairsAdapter extends ArrayAdapter<SavedItem> {

    public SavedStairsAdapter(Context context, List<SavedItem> items) {
        super(context, R.layout.item_stair_type, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflating with attachToRoot false leaves adding the row to the list. The tag set
            // below lets reused rows skip findViewById.
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_stair_type, parent, false);
            HeaderViews views = new HeaderViews();
            views.setIcon(row.findViewById(R.id.rowImage));
            views.setTitle(row.findViewById(R.id.rowTitle));
            views.setSubtitle(row.findViewById(R.id.rowDescription));
            row.setTag(views);
        }
        HeaderViews views = (HeaderViews) row.getTag();
        SavedItem item = getItem(position);
        views.getIcon().setImageResource(item.getCount());
        views.getTitle().setText(item.getTitle());
        views.getSubtitle().setText(item.getDate());
        return row;
    }
}
