/*
 * Base for list adapters that inflate one layout per row and leave filling it in to bind.
 */
package pl.draroza.photoviewer.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are inflated from one layout and bound by position.
 */
abstract class ItemsAdapter extends BaseAdapter {

    private final int layoutId;

    ItemsAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed, so subclasses read their data by position in bind.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so bind must set every field it shows or old values
        // stay on screen.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        bind(view, position);
        return view;
    }

    abstract void bind(View view, int position);
}
